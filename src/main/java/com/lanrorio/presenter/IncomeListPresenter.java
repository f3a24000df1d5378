/*
 * Loads an income list for a mobile-based query through an IncomeListModel and hands the result to
 * the attached view. Parameters arrive as a map and reach the model unchanged. The presenter shows
 * and hides loading, binds the stream with bindAutoDispose and converts errors into display
 * messages.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.IncomeListContract;
import com.lanrorio.model.IncomeListModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.IncomeVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class IncomeListPresenter extends BasePresenter<IncomeListContract.View> implements IncomeListContract.Presenter {

    private IncomeListContract.Model model;

    public IncomeListPresenter() {
        model = new IncomeListModel();
    }

    @Override
    public void queryIncomeListByMobile(Map<String, String> data) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The parameter map is forwarded as given, and a result holding an empty list is still
        // delivered through onSuccess.
        model.queryIncomeListByMobile(data)
                .compose(RxScheduler.<Result<List<IncomeVO>>>Flo_io_main())
                .as(mView.<Result<List<IncomeVO>>>bindAutoDispose())
                .subscribe(new Consumer<Result<List<IncomeVO>>>() {
                    @Override
                    public void accept(Result<List<IncomeVO>> result) throws Exception {
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // The throwable's toString is logged before the view receives only the
                        // message built by ExceptionPresenterUtil.
                        Log.d("throwable", throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
