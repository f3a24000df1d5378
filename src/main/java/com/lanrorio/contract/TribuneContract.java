/*
 * Contract for listing posts and deleting one by id, with results fitting the View's onSuccess and
 * onDeleteSuccess.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public interface TribuneContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        void onSuccess(Result<ArrayList<TribuneVO>> result);

        void onDeleteSuccess(Result result);
    }

    //presenter
    interface Presenter {
        void getTribunes(Map<String, String> params);

        void deleteTribuneById(String id);

        /**
         * Shares getTribunes' parameter and result types, so the View's single list callback,
         * onSuccess, fits the results of both queries.
         */
        void queryTribuneListByFollow(Map<String, String> params);
    }

    /**
     * Model
     */
    interface Model {
        Flowable<Result<ArrayList<TribuneVO>>> getTribunes(Map<String, String> params);

        /**
         * Returns a plain Result rather than a list, matching the View's onDeleteSuccess.
         */
        Flowable<Result> deleteTribuneById(String id);

        Flowable<Result<ArrayList<TribuneVO>>> queryTribuneListByFollow(Map<String, String> params);
    }
}
