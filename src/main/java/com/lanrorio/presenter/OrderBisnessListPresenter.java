/*
 * Handles the order list screen: it loads finished and unfinished order lists, posts a reply with
 * an optional attached file, and deletes either an order or a reply. Every method first checks
 * that a view is attached, then calls the shared model and routes the Result to a view callback or
 * an error message to onError. Both list queries report through the same callback and both deletes
 * through onDeleteSuccess, so the view must know which request it issued. The unfinished-list
 * query and the two deletes show and hide a loading indicator; the other two calls do not.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderBisnessListContract;
import com.lanrorio.model.OrderBisnessListModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.socks.library.KLog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderBisnessListPresenter extends BasePresenter<OrderBisnessListContract.View> implements OrderBisnessListContract.Presenter {
    /**
     * One model instance serves all five calls.
     */
    private OrderBisnessListContract.Model model = new OrderBisnessListModel();

    @Override
    public void queryFinishListByReplyMobile(Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }
        // Query parameters are passed as a map straight to the model; no keys are added or checked
        // here.
        model.queryFinishListByReplyMobile(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<OrderVO>>>() {
                    @Override
                    public void accept(Result<List<OrderVO>> result) throws Exception {
                        mView.onQueryListByReplyMobileSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void sendOrderReplyRecord(Map<String, String> params, File file) {
        if (!isViewAttached()) {
            return;
        }
        MultipartBody.Part file_part;
        // With no file, an empty form-data part is sent so the model still receives a non-null
        // part; with a file, its contents go under the field name "content" with the file's own
        // name.
        if (file ==null){
            file_part = MultipartBody.Part.createFormData("","");
        }else {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            file_part = MultipartBody.Part.createFormData("content", file.getName(), body);
        }
        model.sendOrderReplyRecord(params,file_part)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The result is logged with KLog under the tag "throwable" even on
                        // success, matching the error log below.
                        KLog.d("throwable",result.toString());
                        mView.onOrderReplyRecordSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.d("throwable",throwable.getMessage());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void queryUnFinishOrderListByOrderMobile(Map<String, String> map) {
        if (!isViewAttached()) {
            return;
        }
        // The indicator is hidden only after onQueryListByReplyMobileSuccess or onError has run.
        mView.showLoading();
        model.queryUnFinishOrderListByOrderMobile(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<OrderVO>>>() {
                    @Override
                    public void accept(Result<List<OrderVO>> result) throws Exception {
                        // This shares its callback with queryFinishListByReplyMobile, so the view
                        // cannot tell the two lists apart from the callback alone.
                        mView.onQueryListByReplyMobileSuccess(result);
                        mView.hideLoading();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("throwable",throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteOrderByorderid(String orderId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.deleteOrderByorderid(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // Deleting an order and deleting a reply both end in onDeleteSuccess.
                        mView.onDeleteSuccess(result);
                        mView.hideLoading();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("throwable",throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteOrderReplyById(String replyId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The reply id is forwarded unchanged; the flow mirrors deleteOrderByorderid step for
        // step.
        model.deleteOrderReplyById(replyId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onDeleteSuccess(result);
                        mView.hideLoading();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged through android.util.Log here, while the reply post
                        // above logs through KLog.
                        Log.d("throwable",throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
