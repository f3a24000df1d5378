/*
 * Sends one task time entry for an order and reply to the model and reports the outcome to the
 * view. The call checks attachment, shows loading, and subscribes through RxScheduler.Flo_io_main
 * and the view's bindAutoDispose converter. On either success or failure it notifies the view and
 * then clears loading.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderTaskTimeContract;
import com.lanrorio.model.OrderTaskTimeModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class OrderTaskTimePresenter extends BasePresenter<OrderTaskTimeContract.View>
        implements OrderTaskTimeContract.Presenter{

    private OrderTaskTimeContract.Model model = new OrderTaskTimeModel();

    @Override
    public void addTaskTime(String orderId, String replyId, String startTime, String endTime, String duration) {
        if(!isViewAttached()) return;
        mView.showLoading();

        model.addTaskTime(orderId,replyId,startTime,endTime,duration)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onAddTaskTimeSuccess(result);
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
