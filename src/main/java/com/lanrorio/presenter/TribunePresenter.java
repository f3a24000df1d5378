/*
 * Loads tribune post lists through a general query or a by-follow query, and deletes a post by id,
 * reporting each outcome to the attached view. All three methods share one pattern: stop if no
 * view is attached, show loading, and run the model's request through RxScheduler.Flo_io_main and
 * bindAutoDispose. They then pass the Result or an error message to the view and hide loading.
 * Both list queries report to the same onSuccess, so the callback alone does not tell the view
 * which query produced the list.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.TribuneContract;
import com.lanrorio.model.TribuneModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneVO;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class TribunePresenter extends BasePresenter<TribuneContract.View> implements TribuneContract.Presenter {

    private TribuneContract.Model model = new TribuneModel();

    @Override
    public void getTribunes(Map<String, String> map) {
        // No attached view means no loading state and no request.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The map is forwarded unchanged, so the query uses whatever keys the caller put in it.
        model.getTribunes(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<ArrayList<TribuneVO>>>() {
                    @Override
                    public void accept(Result<ArrayList<TribuneVO>> result) throws Exception {
                        // Delivered before hideLoading, so the view receives the data while
                        // loading is still showing.
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void queryTribuneListByFollow(Map<String, String> map) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.queryTribuneListByFollow(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<ArrayList<TribuneVO>>>() {
                    @Override
                    public void accept(Result<ArrayList<TribuneVO>> result) throws Exception {
                        // This is the same onSuccess as in getTribunes, so a screen issuing both
                        // queries receives both lists through one callback, in whatever order they
                        // finish.
                        mView.onSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void deleteTribuneById(String tribuneId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Deletion needs only the id; the returned Result carries no typed payload.
        model.deleteTribuneById(tribuneId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // Deletion has its own callback, so its result never reaches the list
                        // handler onSuccess.
                        mView.onDeleteSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }
}
