/*
 * Fetches one order by id for the details view. It checks that the view is attached, shows
 * loading, subscribes through RxScheduler.Flo_io_main and the view's bindAutoDispose converter,
 * and reports the Result or an error message. A successful Result is also written to the debug
 * log.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderDetailsContract;
import com.lanrorio.model.OrderDetailsModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View>
implements OrderDetailsContract.Presenter{

    private OrderDetailsContract.Model model = new OrderDetailsModel();

    @Override
    public void queryOrderDetails(String orderId) {
        // When isViewAttached is false nothing runs: no loading state and no request.
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryOrderDetails(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<OrderVO>>() {
                           @Override
                           public void accept(Result<OrderVO> result) throws Exception {
                               mView.onSuccess(result);
                               // Logged under tag SxdUsers after the view has consumed the Result
                               // and before loading is cleared.
                               Log.d("SxdUsers", result.toString());
                               mView.hideLoading();
                           }
                       },new Consumer<Throwable>(){
                           @Override
                           public void accept(Throwable e) throws Exception {
                               // ExceptionPresenterUtil turns the Throwable into the message the
                               // view shows, and hideLoading follows on this path too.
                               mView.onError(ExceptionPresenterUtil.getMsg(e));
                               mView.hideLoading();
                           }
                       }
                );
    }
}
