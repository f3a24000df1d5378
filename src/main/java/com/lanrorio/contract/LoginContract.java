/*
 * Handles login. The Presenter and Model take the same six strings, and the Model's Flowable
 * yields a Result wrapping an ArrayList of UserVO, delivered to View.onSuccess.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface LoginContract {

    interface Model {

        /**
         * Besides mobile and password, the call carries a registration id, device type, app
         * version and device id, all as strings.
         */
        Flowable<Result<ArrayList<UserVO>>> login(String mobile, String password, String registrationId, String deviceType,String appVersion,String deviceId);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //登录成功
        void onSuccess(Result<ArrayList<UserVO>> userVOResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {

        void login(String mobile, String password, String registrationId, String deviceType,String appVersion,String deviceId);

    }
}
