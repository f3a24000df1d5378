/*
 * Fetches a list of ads and hands it to the attached view. It shows no loading state: the request
 * goes straight through RxScheduler.Flo_io_main and the view's bindAutoDispose. The Result, or an
 * error message from ExceptionPresenterUtil, is passed on as is.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.StartVideoContract;
import com.lanrorio.model.StartVideoModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class StartVideoPresenter extends BasePresenter<StartVideoContract.View>
        implements StartVideoContract.Presenter {

    private StartVideoContract.Model model = new StartVideoModel();

    @Override
    public void getAds() {
        // With no attached view the ads are not requested at all.
        if (!isViewAttached()) return;
        model.getAds().compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<ArrayList<AdVO>>>() {
                    @Override
                    public void accept(Result<ArrayList<AdVO>> result) throws Exception {
                        // An ArrayList of AdVO arrives inside its Result; an empty list is still
                        // delivered as a success.
                        mView.onAdSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                    }
                });
    }


}
