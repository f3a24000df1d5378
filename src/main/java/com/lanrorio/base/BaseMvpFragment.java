/*
 * Fragment counterpart of BaseMvpActivity: it ties Rx chains to the fragment lifecycle, reports a
 * progress error by closing the dialog and showing a toast, and uploads the location through the
 * shared BaseMvpActivity request.
 */
package com.lanrorio.base;

import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.utils.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P mPresenter;
    /**
     * Set once the location of the user has been uploaded.
     */
    protected boolean location_succeed;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    public void showProgressError(String text) {
        dissmissProgressDialog();
        ToastUtil.show(text);
    }

    protected void update(String mobile) {
        BaseMvpActivity.uploadLocation(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        // observeOn moves onNext to the main thread, so the flag is written there;
                        // nothing in this class ever sets it back to false.
                        location_succeed = true;
                    }
                });
    }

}
