/*
 * Loads order lists for a list view through two entry points that differ only in which model query
 * they call. Each takes a map of request parameters and forwards it unchanged to the model. Both
 * then run the same steps: attachment check, showLoading, RxScheduler.Flo_io_main plus the view's
 * bindAutoDispose converter, then onSuccess or onError followed by hideLoading. Failures are also
 * logged under the tag throwable before the view sees them.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderListContract;
import com.lanrorio.model.OrderListModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListContract.View>
        implements OrderListContract.Presenter{

    /**
     * Single model instance used by both list queries.
     */
    private OrderListContract.Model model = new OrderListModel();

    @Override
    public void queryListByMobileOrderStatus3(Map<String, String> params) {
        // Exits before showLoading and before the request when no view is attached.
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryListByMobileOrderStatus3(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<OrderVO>>>() {
                    @Override
                    public void accept(Result<List<OrderVO>> result) throws Exception {
                        // The full Result, list included, goes to the view without inspection
                        // here, and hideLoading runs only after the view has handled it.
                        mView.onSuccess(result);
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
    public void queryListByReplyMobileOrderStatus3(Map<String, String> params) {
        // Same guard and flow as queryListByMobileOrderStatus3; only the model method differs.
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryListByReplyMobileOrderStatus3(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<OrderVO>>>() {
                    @Override
                    public void accept(Result<List<OrderVO>> result) throws Exception {
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // throwable.toString() gives the exception class and message, which are
                        // logged before the error is converted for the view.
                        Log.d("throwable",throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
