/*
 * Posts an order's text fields, given as a map of form keys to values, and reports the server's
 * answer to the attached view. It composes with RxScheduler.Obs_io_main, where the list presenters
 * use Flo_io_main, and logs each successful Result under the tag sendOrder.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.SendOrderTextContract;
import com.lanrorio.model.SendOrderTextModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SendOrderTextPresenter extends BasePresenter<SendOrderTextContract.View>
        implements SendOrderTextContract.Presenter{

    private SendOrderTextContract.Model model = new SendOrderTextModel();

    @Override
    public void sendOrderText(Map<String, String> map) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The map is passed to the model as given; no keys are added, removed or checked here.
        model.sendOrderText(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        mView.onSendOrderTextSuccess(result);
                        // Logging runs after the view callback, so the log line follows whatever
                        // onSendOrderTextSuccess does.
                        Log.d("sendOrder", result.toString());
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
