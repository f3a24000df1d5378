/*
 * Contract for posting a comment from a string map: the Presenter and Model take the same params,
 * and the Model returns an Observable whose untyped Result fits the View's onSendOrderTextSuccess.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface SendOrderTextContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        void onSendOrderTextSuccess(Result result);
    }

    interface Presenter {
        /*发送点评*/
        void sendOrderText(Map<String, String> params);
    }

    interface Model {
        /*发送点评*/
        Observable<Result> sendOrderText(Map<String, String> params);
    }
}
