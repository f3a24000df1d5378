/*
 * Requests the list of drivers tied to a referee and hands the Result to the view. The loading
 * indicator is shown before the request and hidden after either the success or the error callback
 * has reported to the view.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.MyCarsFragmentContract;
import com.lanrorio.model.MyCarsFragmentModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyCarsFragmentPresenter extends BasePresenter<MyCarsFragmentContract.View> implements MyCarsFragmentContract.Presenter {
    private MyCarsFragmentContract.Model model = new MyCarsFragmentModel();

    @Override
    public void queryDriverByReferee(String orderId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The single argument, named orderId here, is forwarded unchanged to the model's
        // queryDriverByReferee.
        model.queryDriverByReferee(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<UserVO>>>() {
                    @Override
                    public void accept(Result<List<UserVO>> result) throws Exception {
                        mView.onSuccess(result);
                        mView.hideLoading();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are written to the Android log under the tag "throwable" before
                        // the view gets a readable message from ExceptionPresenterUtil.
                        Log.d("throwable",throwable.toString());
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
