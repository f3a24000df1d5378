/*
 * Sends a login request with the user's credentials and device identifiers and reports the outcome
 * to the login view. The view's loading indicator is shown before the call and hidden on whichever
 * callback fires, success or error.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.LoginContract;
import com.lanrorio.model.LoginModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private LoginContract.Model model = new LoginModel();
    @Override
    public void login(String mobile, String psd, String code, String equipnum,String pushid,String registrationId) {
        if (!isViewAttached()) {
            return;
        }
            mView.showLoading();
            // All six arguments are passed to the model unchanged and in the same order.
            model.login(mobile, psd, code,equipnum,pushid,registrationId)
                    .compose(RxScheduler.Flo_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new Consumer<Result<ArrayList<UserVO>>>() {
                        @Override
                        public void accept(Result<ArrayList<UserVO>> result) throws Exception {
                            // The indicator is hidden before the view is told the outcome, so
                            // onSuccess runs with loading already dismissed.
                            mView.hideLoading();
                            mView.onSuccess(result);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mView.hideLoading();
                            // Unlike the other presenters, this error path passes true as a second
                            // argument to getMsg.
                            mView.onError(ExceptionPresenterUtil.getMsg(throwable,true));
                        }
                    });

    }
}
