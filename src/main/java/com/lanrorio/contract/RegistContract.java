/*
 * Handles registration. Mobile, password, code, address, name and device id travel as strings from
 * Presenter to Model. The Model's untyped Result comes back to the View in onSuccess, or as text
 * in onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface RegistContract {

    interface Model {

        Flowable<Result> userRegist(String mobile, String psd, String code, String address, String name,String deviceId);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //注册成功
        void onSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {

        void userRegist(String mobile, String psd, String code, String address, String name, String deviceId);

    }
}
