/*
 * Loads one order for the details screen and hands it to the attached view, through either of two
 * overloads that differ only in the identifiers forwarded to the model. Each call checks that the
 * view is attached, shows loading, and subscribes to the model's stream through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose converter. It then reports the Result or
 * an error message to the view. Both outcomes end in hideLoading, so each showLoading issued here
 * is followed by a hideLoading on either path.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderDetailsActivityContract;
import com.lanrorio.model.OrderDetailsActivityModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class OrderDetailsActivityPresenter extends BasePresenter<OrderDetailsActivityContract.View>
 implements OrderDetailsActivityContract.Presenter{

    /**
     * Created with the presenter and shared by both overloads; nothing here replaces it.
     */
    private OrderDetailsActivityContract.Model model = new OrderDetailsActivityModel();

    @Override
    public void queryOrderDetails(String orderId) {
        // Returning here skips showLoading as well as the request, so a detached view sees neither
        // a loading state nor a call.
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryOrderDetails(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<Result<OrderVO>>() {
            @Override
            public void accept(Result<OrderVO> result) throws Exception {
                mView.onSuccess(result);
                mView.hideLoading();
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                mView.onError(ExceptionPresenterUtil.getMsg(e));
                mView.hideLoading();
            }
        });
    }

    /**
     * Same flow as the single-id overload, except that mobileReplyId is forwarded to
     * model.queryOrderDetails ahead of orderId.
     */
    @Override
    public void queryOrderDetails(String mobileReplyId, String orderId) {
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryOrderDetails(mobileReplyId,orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose()).subscribe(new Consumer<Result<OrderVO>>() {
            @Override
            public void accept(Result<OrderVO> result) throws Exception {
                mView.onSuccess(result);
                mView.hideLoading();
            }
        },new Consumer<Throwable>(){
            @Override
            public void accept(Throwable e) throws Exception {
                mView.onError(ExceptionPresenterUtil.getMsg(e));
                mView.hideLoading();
            }
        });
    }
}
