/*
 * Drives the wallet screen's two server calls: loading the income earned as a referee, and
 * submitting a cash withdrawal. Each outcome is relayed to the attached view. Both methods follow
 * one sequence: return early if no view is attached, show loading, and run the model's request
 * through RxScheduler.Flo_io_main and the view's bindAutoDispose. They then pass the Result, or a
 * message from ExceptionPresenterUtil, to the view and hide loading.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.PurseActivityContract;
import com.lanrorio.model.PurseActivityModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.RefereeIncomeVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class PurseActivityPresenter extends BasePresenter<PurseActivityContract.View>
        implements PurseActivityContract.Presenter {

    /**
     * Created with the presenter and kept for its whole life; both requests go through this one
     * model instance.
     */
    private PurseActivityContract.Model model = new PurseActivityModel();

    @Override
    public void queryRefereeIncome(String userId) {
        // Returns before showLoading, so with no attached view neither the loading state nor the
        // request happens.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.queryRefereeIncome(userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<RefereeIncomeVO>>() {
                    @Override
                    public void accept(Result<RefereeIncomeVO> result) throws Exception {
                        // The view receives the whole Result wrapper, not just the
                        // RefereeIncomeVO, so reading its status is left to the view.
                        mView.onQueryRefereeIncomeSuccess(result);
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
    public void withdrawCash(String amount, String mobile, String alipayNo, String userId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The amount stays a String and is forwarded untouched; no parsing or range check happens
        // here.
        model.withdrawCash(amount, mobile, alipayNo, userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onWithDrawCashSuccess(result);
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
