/*
 * Resets a password. The Presenter hands a mobile number and the new password to the Model's
 * updatePsd, whose Flowable of an untyped Result is reported to the View through onSuccess or
 * onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface ForgetPsdContract {

    interface Model {
        //忘记密码界面调用的更改接口
        Flowable<Result> updatePsd(String mobile, String password);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //获取密码成果
        void onSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //忘记密码界面调用的更改接口
        void updatePsd(String mobile,String password);
    }
}
