/*
 * Handles actions on a selected order: reading it by order and reply id, confirming arrival at a
 * given time, and finishing it. Each method checks that the view is attached, forwards its
 * arguments unchanged to the model, and subscribes through RxScheduler.Flo_io_main and the view's
 * bindAutoDispose converter. Each success goes to a view callback named after its request. Each
 * failure goes to the shared onError as a message from ExceptionPresenterUtil. None of the three
 * methods touches the loading state.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderSelectedContract;
import com.lanrorio.model.OrderSelectedModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class OrderSelectedPresenter extends BasePresenter<OrderSelectedContract.View>
        implements OrderSelectedContract.Presenter{

    private OrderSelectedContract.Model model = new OrderSelectedModel();

    @Override
    public void queryOrderByOrderidAndReplyid(String orderId, String replyId) {
        // When no view is attached, the query is never sent.
        if(!isViewAttached()) return;
        model.queryOrderByOrderidAndReplyid(orderId,replyId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<OrderVO>>() {
                    @Override
                    public void accept(Result<OrderVO> result) throws Exception {
                        mView.onQueryOrderByOrderidAndReplyid(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void confirmOrderArrived(String orderId, String replyId, String time) {
        if(!isViewAttached()) return;
        model.confirmOrderArrived(orderId,replyId,time)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onConfirmOrderArrived(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }

    @Override
    public void finishOrder(String orderId) {
        if(!isViewAttached()) return;
        // Only orderId is needed here, and the success Result carries an OrderVO, unlike
        // confirmOrderArrived whose Result is untyped.
        model.finishOrder(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<OrderVO>>() {
                    @Override
                    public void accept(Result<OrderVO> result) throws Exception {
                        mView.onFinishOrder(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }
}
