/*
 * Declares the start-up screen's three roles. The Model returns RxJava Flowable streams for login
 * and for the full list of cover pages. The Presenter's void methods take the same arguments. The
 * View receives each outcome through its own success callback, or a message through onError. Login
 * yields a Result holding an ArrayList of UserVO, not a single user.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.CoverpageVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface AppStartContract{

    interface Model {

        //登陆
        Flowable<Result<ArrayList<UserVO>>> login(String mobile, String password, String registrationId, String deviceType, String appVersion, String deviceId);

        //获取所有的闪屏页
        Flowable<Result<ArrayList<CoverpageVO>>> getAllCoverpageVOs();

    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //登陆成功
        void onLoginSuccess(Result<ArrayList<UserVO>> userVOResult);
        //获取所有的闪屏页成功
        void onCoverpageSuccess(Result<ArrayList<CoverpageVO>> coverpageVOResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //登陆
        void login(String mobile, String password, String registrationId, String deviceType,String appVersion,String deviceId);

        //获取所有的闪屏页
        void getAllCoverpageVOs();

    }
}
