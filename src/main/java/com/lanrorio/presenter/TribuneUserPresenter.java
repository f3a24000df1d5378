/*
 * Handles a user's actions on a tribune post: praising it, replying, counting a page view and
 * loading its replies. Every method checks for an attached view, shows loading, and runs the
 * model's request through RxScheduler.Flo_io_main and the view's bindAutoDispose. It then tells
 * the view the outcome and hides loading in both callbacks. Each action has its own success
 * callback. The reply list also has its own error callback and logs the raw exception, while the
 * other three actions share onError.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.TtibuneUserContract;
import com.lanrorio.model.TribuneUserModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneReplyVO;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class TribuneUserPresenter extends BasePresenter<TtibuneUserContract.View>
        implements TtibuneUserContract.Presenter {

    private TtibuneUserContract.Model model = new TribuneUserModel();

    @Override
    public void addPraise(String tribuneId, String userId) {
        // Praise needs both the post id and the user id; with no view attached nothing is sent.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.addPraise(tribuneId, userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The untyped Result is passed on, leaving any check of its status to the
                        // view.
                        mView.onAddPraiseSuccess(result);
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
    public void addReply(Map<String, String> map) {
        // The reply fields travel as a map that is forwarded unchanged to the model.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.addReply(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onAddReplySuccess(result);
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
    public void addPageview(String tribuneId) {
        // Counting a page view also shows the loading state, the same as the other actions.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.addPageview(tribuneId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onAddPageViewSuccess(result);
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
    public void queryTribuneReplyVOListById(Map<String, String> map) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The map is passed on as given, so which replies are returned depends on the keys the
        // caller set.
        model.queryTribuneReplyVOListById(map)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<ArrayList<TribuneReplyVO>>>() {
                    @Override
                    public void accept(Result<ArrayList<TribuneReplyVO>> result) throws Exception {
                        // The replies arrive still wrapped in Result, as an ArrayList of
                        // TribuneReplyVO.
                        mView.queryTribuneReplyVOListByIdSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The raw Throwable is logged under the tag throwable before conversion,
                        // so the log keeps the exception's own text.
                        Log.d("throwable",e.toString());
                        // Failures here go to queryTribuneReplyVOListByIdError instead of onError,
                        // so the view can treat a failed reply load apart from a failed action.
                        mView.queryTribuneReplyVOListByIdError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });

    }

}
