/*
 * Backs a live viewing screen: it sends an order with video data, loads a user's details and loads
 * a product list, each through a LivePushViewerModel, with each result routed to its own view
 * callback. The order request uses RxScheduler's Obs_io_main transformer, while the two queries
 * use Flo_io_main. The product query reads the locally stored user through UserModelDao when it is
 * called, so a stored user is expected at that time.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.LivePushViewerContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.LivePushViewerModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class LivePushViewerPresenter extends BasePresenter<LivePushViewerContract.View> implements LivePushViewerContract.Presenter {
    private LivePushViewerContract.Model model;

    public LivePushViewerPresenter() {
        super();
        this.model = new LivePushViewerModel();
    }

    @Override
    public void sendOrderVideo(Map<String, String> data) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The data map goes to the model as given; nothing in it is checked or added here.
        model.sendOrderVideo(data)
                .compose(RxScheduler.<Result>Obs_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The view callback runs before the log line and before hideLoading.
                        mView.onSendOrderTextSuccess(result);
                        Log.d("sendOrder", result.toString());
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

    @Override
    public void getUserDetail(String mobile) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getUserDetail(mobile)
                .compose(RxScheduler.<Result<UserVO>> Flo_io_main())
                .as(mView.<Result<UserVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<UserVO>>() {
                    @Override
                    public void accept(Result<UserVO> result) throws Exception {
                        // User details reach the view through the generic onSuccess callback,
                        // while order and product results use their own callbacks.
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

    @Override
    public void queryProductByMobile(String mobile, String areaid) {
        if (!isViewAttached()) return;
        // Loading is shown before the stored user is read below; if queryUserVO returned null,
        // getType would throw before any request is built.
        mView.showLoading();
        // The stored user's type is sent instead of the second argument
        model.queryProductByMobile(mobile,UserModelDao.queryUserVO().getType())
                .compose(RxScheduler.<Result<List<ProductVO>>> Flo_io_main())
                .as(mView.<Result<List<ProductVO>>>bindAutoDispose())
                .subscribe(new Consumer<Result<List<ProductVO>>>() {
                    @Override
                    public void accept(Result<List<ProductVO>> result) throws Exception {
                        // The product list result is logged before it is handed to
                        // onQueryProductByMobile.
                        Log.d("productVO", result.toString());
                        mView.onQueryProductByMobile(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the product query are reported through the same onError
                        // callback as the other two requests.
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
