/*
 * Fetches a product video list for a ranking screen and hands it to the attached view. The single
 * request runs through the model, is scheduled with the RxScheduler transformer and bound to the
 * view's bindAutoDispose converter. It then reports either the Result or an error message back
 * through the view, with no loading indicator.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.LiveRankingActivityContract;
import com.lanrorio.model.LiveRankingActivityModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;
import com.socks.library.KLog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LiveRankingActivityPresenter extends BasePresenter<LiveRankingActivityContract.View> implements LiveRankingActivityContract.Presenter {
    private LiveRankingActivityContract.Model model = new LiveRankingActivityModel();

    @Override
    public void queryProductAgentVideoList() {
        // Without an attached view there is nobody to report to, so the request is not even
        // started.
        if (!isViewAttached()) {
            return;
        }
        model.queryProductAgentVideoList()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<ProductVO>>>() {
                    @Override
                    public void accept(Result<List<ProductVO>> result) throws Exception {
                        // Logs the whole result under the tag "throwable", the same tag the error
                        // path uses.
                        KLog.d("throwable",result.toString());
                        mView.onQueryProductAgentVideoList(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.d("throwable",throwable.getMessage());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                    }
                });
    }
}
