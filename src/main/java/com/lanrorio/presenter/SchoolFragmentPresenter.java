/*
 * Loads the list of schools for a city id and passes it to the attached view, showing loading
 * while the request runs. The request is scheduled with RxScheduler.Flo_io_main and bound through
 * the view's bindAutoDispose. Either callback ends by hiding loading.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.SchoolFragmentContract;
import com.lanrorio.model.SchoolFragmentModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SchoolVO;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SchoolFragmentPresenter extends BasePresenter<SchoolFragmentContract.View>
        implements SchoolFragmentContract.Presenter {

    private SchoolFragmentContract.Model model = new SchoolFragmentModel();


    @Override
    public void querySchoolVOs(String cityId) {
        // With no attached view the method returns before showing loading or querying.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.querySchoolVOs(cityId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result<List<SchoolVO>>>() {
                    @Override
                    public void accept(Result<List<SchoolVO>> listResult) throws Exception {
                        // The list stays inside its Result wrapper; an empty list is delivered as
                        // a success like any other.
                        mView.onSuccess(listResult);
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
