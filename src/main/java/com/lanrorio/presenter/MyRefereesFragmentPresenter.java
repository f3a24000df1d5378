/*
 * Loads the referees linked to a mobile number and passes the Result to the view. A loading
 * indicator is shown before the call and hidden on both the success and the error path.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.MyCarsFragmentContract;
import com.lanrorio.contract.MyRefereesFragmentContract;
import com.lanrorio.model.MyRefereesFragmentModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The view type comes from MyRefereesFragmentContract but the implemented presenter interface is
 * MyCarsFragmentContract.Presenter, so the entry point callers use is queryDriverByReferee.
 */
public class MyRefereesFragmentPresenter extends BasePresenter<MyRefereesFragmentContract.View> implements MyCarsFragmentContract.Presenter {
    private MyRefereesFragmentContract.Model model = new MyRefereesFragmentModel();

    @Override
    public void queryDriverByReferee(String mobile) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The argument is treated as a mobile number and sent to queryRefereesByMobile.
        model.queryRefereesByMobile(mobile)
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
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
