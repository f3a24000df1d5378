/*
 * Backs an order reply screen with three server calls: posting a reply with an optional attached
 * file, the unreplyOrder call for an order id and mobile number, and loading a single order by id.
 * Each method returns early with no attached view, then calls the model and reports the Result or
 * an error message through its own view callback. The unreplyOrder and load calls show a loading
 * indicator that is hidden on either outcome; posting a reply shows none.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderBisnessReplyContract;
import com.lanrorio.model.OrderBisnessReplyModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderBisnessReplyPresenter extends BasePresenter<OrderBisnessReplyContract.View> implements OrderBisnessReplyContract.Presenter {
    private OrderBisnessReplyContract.Model model = new OrderBisnessReplyModel();
    @Override
    public void sendOrderReplyRecord(Map<String, String> params, File content) {
        if (!isViewAttached()) {
            return;
        }
        MultipartBody.Part file_part;
        // A null file yields an empty form-data part; otherwise the file is sent under the field
        // name "content" with its own name, the same layout OrderBisnessListPresenter uses.
        if (content ==null){
            file_part = MultipartBody.Part.createFormData("","");
        }else {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),content);
            file_part = MultipartBody.Part.createFormData("content", content.getName(), body);
        }
        // The reply upload uses the Obs_io_main transformer, while the other two calls here use
        // Flo_io_main.
        model.sendOrderReplyRecord(params,file_part)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onOrderReplyRecordSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void unreplyOrder(String orderId, String mobile) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Order id and mobile number are forwarded in that order.
        model.unreplyOrder(orderId,mobile)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The view is told the outcome first, then the indicator is hidden; the
                        // error path keeps that order.
                        mView.onUnreplyOrderSuccess(result);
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
    public void queryOrderById(String orderId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.queryOrderById(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<OrderVO>>() {
                    @Override
                    public void accept(Result<OrderVO> result) throws Exception {
                        // The single OrderVO result goes to the generic onSuccess callback.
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
