/*
 * Loads a list of users for a mobile-based query through a DriversListModel and passes the result
 * to the attached view. The query parameters arrive as a map and reach the model unchanged. The
 * presenter only manages the loading state, binds the stream to the view with bindAutoDispose and
 * converts errors into messages.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.DriversListContract;
import com.lanrorio.model.DriversListModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class DriversListPresenter extends BasePresenter<DriversListContract.View> implements DriversListContract.Presenter {
    private DriversListContract.Model model;

    public DriversListPresenter() {
        model = new DriversListModel();
    }

    @Override
    public void queryDriversListByMobile(Map<String, String> data) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The map is forwarded as given; its keys and values are whatever the model expects, and
        // nothing is added or checked here.
        model.queryDriversListByMobile(data)
                .compose(RxScheduler.<Result<List<UserVO>>> Flo_io_main())
                .as(mView.<Result<List<UserVO>>>bindAutoDispose())
                .subscribe(new Consumer<Result<List<UserVO>>>() {
                    @Override
                    public void accept(Result<List<UserVO>> result) throws Exception {
                        // A result holding an empty list still goes through onSuccess, since the
                        // list is not inspected.
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's toString, which includes its class name, is logged,
                        // while the view receives the converted message.
                        Log.d("throwable", throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();

                    }
                });
    }
}
