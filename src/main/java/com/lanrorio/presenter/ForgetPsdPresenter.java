/*
 * Sends a password change for a mobile number through a ForgetPsdModel and reports the outcome to
 * the attached view. It skips the call when no view is attached, shows loading while the request
 * runs and turns any error into a message with ExceptionPresenterUtil.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.ForgetPsdContract;
import com.lanrorio.model.ForgetPsdModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class ForgetPsdPresenter extends BasePresenter<ForgetPsdContract.View>implements ForgetPsdContract.Presenter {
    private ForgetPsdContract.Model model;
    public ForgetPsdPresenter() {
        model=new ForgetPsdModel();
    }

    @Override
    public void updatePsd(String mobile, String psd) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // No check is made here on mobile or psd; both go to the model exactly as received, and
        // the stream passes through Flo_io_main before it is bound to the view.
        model.updatePsd(mobile,psd)
                .compose(RxScheduler.<Result>Flo_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The raw Result reaches the view unread; the presenter does not decide
                        // whether the change succeeded.
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();

                    }
                });
    }
}
