/*
 * Base for activities that own a presenter of type P and serve as its BaseView. Loading is shown
 * with the progress dialog and errors with a toast, and Rx chains are tied to the activity
 * lifecycle through AutoDispose. The class also holds the location upload request, which
 * BaseMvpFragment reuses from the same package.
 */
package com.lanrorio.base;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.UserVO;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P mPresenter;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在加载...");
    }

    @Override
    public void hideLoading() {
        dissmissProgressDialog();
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(error);
    }

    protected void update(String mobile) {
        // The reply goes to a plain DefaultObserver and is not bound to the activity lifecycle
        // through bindAutoDispose.
        uploadLocation(mobile).subscribe(new DefaultObserver<>());
    }

    /**
     * Sends the stored location and push id of the user.
     */
    static Observable<String> uploadLocation(String mobile) {
        UserVO vo = UserModelDao.queryUserVO();
        String regid = UserModelDao.queryRegid();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("latitude", vo.getLatitude());
        params.put("longitude", vo.getLongitude());
        params.put("location", vo.getLocation());
        // An empty stored regid falls back to MyApplication.registrationID; a null regid is sent
        // as is, because equals on the literal is false for null.
        params.put("regid", "".equals(regid) ? MyApplication.registrationID : regid);
        return HttpPresenter.getInstance().postObservable("apiUsers/updateLocationById", params);
    }

}
