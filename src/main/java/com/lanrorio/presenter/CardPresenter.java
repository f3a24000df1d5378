/*
 * Sends card detail updates and looks up repair shop data by mobile number through a CardModel,
 * reporting results to the attached view. Each call is skipped when no view is attached and shows
 * loading before the request. Loading is hidden in both the success and the error consumer, after
 * the view callback has run. Streams pass through RxScheduler's Flo_io_main transformer and are
 * bound to the view's lifecycle with bindAutoDispose, so callbacks stop once that binding disposes
 * the subscription.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.CardContract;
import com.lanrorio.model.CardModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

public class CardPresenter extends BasePresenter<CardContract.View> implements CardContract.Presenter {

    private CardContract.Model model;

    public CardPresenter() {
        model = new CardModel();
    }

    @Override
    public void updateCard(String mobile, String address, String bank_name, String acc_name) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The four strings go to the model as received, with no checks here; the raw Result type
        // is used because its payload is not read in this presenter.
        model.updateCard(mobile, address, bank_name, acc_name)
                .compose(RxScheduler.<Result>Flo_io_main())
                .as(mView.<Result>bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The view callback runs before hideLoading, so the view sees the result
                        // while the indicator is still shown.
                        mView.onSuccess(result);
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

    @Override
    public void queryRepairshopByMobile(String mobile) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The same mobile number value is the only input; the typed Result carries a RepairshopVO
        // back to the view.
        model.queryRepairshopByMobile(mobile)
                .compose(RxScheduler.<Result<RepairshopVO>> Flo_io_main())
                .as(mView.<Result<RepairshopVO>>bindAutoDispose())
                .subscribe(new Consumer<Result<RepairshopVO>>() {
                    @Override
                    public void accept(Result<RepairshopVO> result) throws Exception {
                        // The whole result is logged through its toString before the view receives
                        // it.
                        Log.d("RepairshopVO", result.toString());
                        mView.onQueryRepairshopByMobileSuccess(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view gets only the message built by ExceptionPresenterUtil, not the
                        // throwable itself.
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
