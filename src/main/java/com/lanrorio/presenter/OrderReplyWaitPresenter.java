/*
 * Drives a waiting screen for one order with three independent requests: loading the order,
 * cancelling it, and reading its reply status list. Each request checks that the view is attached,
 * applies RxScheduler.Flo_io_main and the view's bindAutoDispose converter, and passes the Result
 * to a view callback specific to that request. Only the order load shows and hides a loading
 * indicator. All three report failures through the same onError, after ExceptionPresenterUtil
 * turns the Throwable into a message.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderReplyWaitContract;
import com.lanrorio.model.OrderReplyWaitModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderReplyWaitPresenter extends BasePresenter<OrderReplyWaitContract.View>
        implements OrderReplyWaitContract.Presenter{

    /**
     * Shared by all three requests and created with the presenter.
     */
    private OrderReplyWaitContract.Model model = new OrderReplyWaitModel();

    @Override
    public void queryOrderByidWithMap(String orderId) {
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryOrderByidWithMap(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<OrderVO>>() {
                    @Override
                    public void accept(Result<OrderVO> result) throws Exception {
                        // The Result<OrderVO> goes to onSuccess as received, and hideLoading
                        // follows only after the view handles it.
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
    public void cancelOrder(String orderId,String replyId) {
        if(!isViewAttached()) return;
        model.cancelOrder(orderId,replyId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The untyped Result is handed to a dedicated cancel callback rather than
                        // to onSuccess.
                        mView.onCancelOrderSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void queryOrderReplyStauts(String orderId) {
        if(!isViewAttached()) return;
        model.queryOrderReplyStauts(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<OrderReplyVO>>>() {
                    @Override
                    public void accept(Result<List<OrderReplyVO>> result) throws Exception {
                        mView.onOrderReplySuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }
}
