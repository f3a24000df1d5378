/*
 * Queries the agented product list with caller-supplied parameters and hands the Result to the
 * view. The sequence is an attachment check, showLoading, then RxScheduler.Flo_io_main and the
 * view's bindAutoDispose converter. It ends in onQueryProductAgented or onError, each followed by
 * hideLoading.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.ProductAgentedContract;
import com.lanrorio.model.ProductAgentedModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ProductAgentedPresenter extends BasePresenter<ProductAgentedContract.View>
implements ProductAgentedContract.Presenter{
    private ProductAgentedContract.Model model = new ProductAgentedModel();

    @Override
    public void queryProductAgented(Map<String, String> params) {
        if(!isViewAttached()) return;
        mView.showLoading();

        model.queryProductAgented(params)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                        .subscribe(new Consumer<Result<List<ProductVO>>>() {
                            @Override
                            public void accept(Result<List<ProductVO>> result) throws Exception {
                                // The product list arrives wrapped in a Result and is passed on
                                // without unpacking; hideLoading follows the view callback.
                                mView.onQueryProductAgented(result);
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
}
