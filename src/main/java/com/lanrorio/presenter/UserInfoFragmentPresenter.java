/*
 * Loads the profile of a driver, repair shop or accessories shop by mobile number and passes it to
 * the attached view. Each query runs the same steps: it returns early when no view is attached,
 * shows loading, gets a Flowable from the model and applies RxScheduler's Flo_io_main transformer.
 * It then binds the subscription through the view's bindAutoDispose. On success it logs and
 * delivers the Result, and on error it delivers a message; both branches hide loading.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.UserInfoFragmentContract;
import com.lanrorio.model.UserInfoFragmentModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class UserInfoFragmentPresenter extends BasePresenter<UserInfoFragmentContract.View> implements UserInfoFragmentContract.Presenter{

    /**
     * Each presenter creates its own model instance and uses it for all three queries.
     */
    private UserInfoFragmentContract.Model model = new UserInfoFragmentModel();

    @Override
    public void queryDriverByMobile(String mobile) {
        // The rest of the method dereferences mView, so without an attached view nothing is
        // requested and no loading indicator is shown.
        if (! isViewAttached()){
            return;
        }
        mView.showLoading();
        // The explicit type arguments on Flo_io_main and bindAutoDispose keep the chain typed as
        // Result<DriverVO>, so the Consumer below accepts it without casts.
        model.queryDriverByMobile(mobile).compose(RxScheduler.<Result<DriverVO>>Flo_io_main())
                .as(mView.<Result<DriverVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<DriverVO>>() {
                    @Override
                    public void accept(Result<DriverVO> results) throws Exception {
                        Log.d("DriverVO", results.toString());
                        mView.onQueryDriverByMobileSuccess(results);
                        // Loading is hidden after the view has the result. The error branch also
                        // hides it, so the indicator from showLoading is closed on either outcome.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view receives a message produced by ExceptionPresenterUtil.getMsg,
                        // not the Throwable itself.
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void queryRepairshopByMobile(String mobile) {
        if ( !isViewAttached()){
            return;
        }
        mView.showLoading();
        // Same steps as queryDriverByMobile; only the model call, the RepairshopVO type and the
        // success callback differ.
        model.queryRepairshopByMobile(mobile).compose(RxScheduler.<Result<RepairshopVO>>Flo_io_main())
                .as(mView.<Result<RepairshopVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<RepairshopVO>>() {
                    @Override
                    public void accept(Result<RepairshopVO> results) throws Exception {
                        Log.d("RepairshopVO", results.toString());
                        mView.onQueryRepairshopByMobileSuccess(results);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void queryAccessoriesshopByMobile(String mobile) {
        if ( !isViewAttached()){
            return;
        }
        mView.showLoading();
        // Same steps again, typed for AccessoriesshopVO and reporting to
        // onQueryAccessoriesshopByMobileSuccess.
        model.queryAccessoriesshopByMobile(mobile).compose(RxScheduler.<Result<AccessoriesshopVO>>Flo_io_main())
                .as(mView.<Result<AccessoriesshopVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<AccessoriesshopVO>>() {
                    @Override
                    public void accept(Result<AccessoriesshopVO> results) throws Exception {
                        Log.d("AccessoriesshopVO", results.toString());
                        mView.onQueryAccessoriesshopByMobileSuccess(results);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }
}
