/*
 * Contract for loading advertisement entries: getAds on the Presenter pairs with the Model's
 * Flowable of AdVO lists, whose result fits the View's onAdSuccess, with failures going to
 * onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface StartVideoContract {

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        void onSuccess(Result result);

        void onAdSuccess(Result<ArrayList<AdVO>> result);
    }

    interface Presenter {
        void getAds();
    }

    /**
     * Model
     */
    interface Model {
        Flowable<Result<ArrayList<AdVO>>> getAds();
    }
}
