/*
 * Drives the app start screen: it fetches the cover page list and performs a login through an
 * AppStartModel, and hands each outcome to the attached view. Both methods follow the same path.
 * They return early when no view is attached, build the model's stream and apply RxScheduler's
 * Flo_io_main transformer. They then bind the stream to the view with bindAutoDispose, which ends
 * it with the view's lifecycle, and route the result to a view success callback or turn the error
 * into a message through ExceptionPresenterUtil. Only login shows and hides a loading indicator.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.AppStartContract;
import com.lanrorio.model.AppStartModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.CoverpageVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.socks.library.KLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class AppStartPresenter extends BasePresenter<AppStartContract.View> implements AppStartContract.Presenter {

    /**
     * Created once in the constructor and reused for every request; nothing reassigns it
     * afterwards.
     */
    private AppStartContract.Model model;

    public AppStartPresenter() {
        this.model = new AppStartModel();
    }

    @Override
    public void getAllCoverpageVOs() {
        // Returns before mView is touched, because the chain below dereferences it; in that case
        // no request is made and no view callback fires.
        if (!isViewAttached()) return;
        // compose has to come before as, because as with the view's AutoDispose binding returns an
        // object that only offers subscribe.
        model.getAllCoverpageVOs()
                .compose(RxScheduler.<Result<ArrayList<CoverpageVO>>>Flo_io_main())
                .as(mView.<Result<ArrayList<CoverpageVO>>>bindAutoDispose())
                .subscribe(new Consumer<Result<ArrayList<CoverpageVO>>>() {
                    @Override
                    public void accept(Result<ArrayList<CoverpageVO>> result) throws Exception {
                        KLog.d("throwable", result.toString());
                        // The whole Result goes to the view as is; this presenter does not inspect
                        // its payload, so an empty list is delivered the same way.
                        mView.onCoverpageSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.d("throwable", throwable.getMessage());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void login(String mobile, String pwd, String versioncode, String type, String deviceId, String device_token) {
        if (!isViewAttached()) return;
        // The loading indicator is shown before the request starts, and both the success and the
        // error consumer hide it again after calling the view.
        mView.showLoading();
        model.login(mobile, pwd, versioncode, type, deviceId, device_token)
                .compose(RxScheduler.<Result<ArrayList<UserVO>>>Flo_io_main())
                .as(mView.<Result<ArrayList<UserVO>>>bindAutoDispose())
                .subscribe(new Consumer<Result<ArrayList<UserVO>>>() {
                    @Override
                    public void accept(Result<ArrayList<UserVO>> result) throws Exception {
                        mView.onLoginSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This error path passes true as a second argument to getMsg, unlike the
                        // other error path in this class.
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable,true));
                        mView.hideLoading();

                    }
                });
    }
}
