/*
 * Sends a registration request carrying mobile, password, code, invite code, recommend value and
 * college id through the model, and reports the outcome to the attached view. It calls no
 * showLoading before the request, and calls hideLoading only in the error callback.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.RegistContract;
import com.lanrorio.model.RegistModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class RegistPresenter extends BasePresenter<RegistContract.View>
        implements RegistContract.Presenter {

    private RegistContract.Model model = new RegistModel();


    @Override
    public void userRegist(String mobile, String password, String code, String inviteCode, String recommend, String collegeId) {
        // Without an attached view the method returns and no registration request is made.
        if (!isViewAttached()) return;
        model.userRegist(mobile, password, code, inviteCode, recommend, collegeId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The raw Result is handed over unchanged; whether the server accepted the
                        // registration is for the view to read from it.
                        mView.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // ExceptionPresenterUtil turns the Throwable into the message string the
                        // view receives.
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }
}
