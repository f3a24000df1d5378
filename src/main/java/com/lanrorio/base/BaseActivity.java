/*
 * Base of the app's screens. onCreate stores the context and the stored user, applies the keyboard
 * mode, sets the subclass's layout, binds views with ButterKnife and only then calls initView. The
 * rest are helpers for subclasses: a toolbar with a back arrow, a progress dialog and toasts,
 * update and ad dialogs, and request helpers that parse a Result from the answer, show its msg on
 * a nonzero code and close the progress dialog.
 */
package com.lanrorio.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.AdDialog;
import com.lanrorio.model.ADEntity;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.WX_Pay;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.vo.VersionVO;
import com.maning.mndialoglibrary.MProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply getLayoutId and initView; initView runs after views are bound, so bound fields
 * can be used there.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * The stored user as it was when the screen opened; never null.
     */
    protected UserVO userVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        userVO = UserModelDao.queryUserVO();
        // keyboardEnable returns a Boolean; comparing with Boolean.TRUE treats null like false.
        if (Boolean.TRUE.equals(keyboardEnable())) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Layout first, then ButterKnife, then initView: binding before setContentView would find
        // no views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * True keeps the content above the soft keyboard.
     */
    protected Boolean keyboardEnable() {
        return false;
    }

    protected void initToolBar(Toolbar toolbar, String title, int navigationIcon) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Shows the up arrow, whose taps arrive as android.R.id.home in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(navigationIcon);
    }

    /**
     * The toolbar's back arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog(String text) {
        MProgressDialog.showProgress(this, text);
    }

    public void dissmissProgressDialog() {
        MProgressDialog.dismissProgress();
    }

    /**
     * Success and error differ only in the text given; both close the dialog first.
     */
    public void showProgressSuccess(String text) {
        dissmissProgressDialog();
        ToastUtil.show(text);
    }

    public void showProgressError(String text) {
        dissmissProgressDialog();
        ToastUtil.show(text);
    }

    /**
     * Offers the new version; the download runs in the browser.
     */
    protected void startUpdate(final VersionVO versionVO) {
        // The negative button only closes the dialog; the update is offered again whenever this is
        // called.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage("是否立即更新？")
                .setPositiveButton("立即更新", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionVO.getUrl()))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Shows the home ad once after each password login (LoginActivity clears HOME_AD_TIME).
     */
    protected void startAd() {
        // A nonzero stored time means the ad was already shown; the time is written only after a
        // valid answer, so a failed request leaves it at zero and the next call tries again.
        if (SPUtils.getLong(this, Basics.HOME_AD_TIME) != 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", userVO.getMobile());
        HttpPresenter.getInstance().postObservable(Basics.LIVE_AD, params)
                .map(json -> new Gson().<Result<ADEntity>>fromJson(json, new TypeToken<Result<ADEntity>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Result<ADEntity>>() {
                    @Override
                    public void onNext(Result<ADEntity> result) {
                        // isFinishing keeps the dialog from being shown on a closing screen.
                        if (result.getCode() != 0 || result.getData() == null || isFinishing()) {
                            return;
                        }
                        // The time is saved before showing, so the ad counts as shown even if the
                        // dialog is closed at once.
                        SPUtils.putLong(mContext, Basics.HOME_AD_TIME, System.currentTimeMillis());
                        new AdDialog(mContext, result.getData()).show();
                    }
                });
    }

    public interface OnData<T> {
        void show(T data);
    }

    /**
     * Posts params to path; the data of an answer with code 0 goes to show, else its msg is shown.
     */
    protected <T> void fetch(String path, Map<String, String> params, Type type, OnData<T> show) {
        // type must describe the whole Result, e.g. new TypeToken<Result<UserVO>>(){}.getType(); T
        // itself is erased at run time and cannot guide Gson.
        HttpPresenter.getInstance().postObservable(path, params)
                .map(s -> new Gson().<Result<T>>fromJson(s, type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<T>>() {
                    @Override
                    protected void onResponse(Result<T> result) {
                        // Code 0 with null data is treated as a failure and shows the msg.
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        show.show(result.getData());
                    }
                });
    }

    /**
     * Posts the order to path and starts the WeChat payment the server prepares for it.
     */
    protected void payByWx(String path, Map<String, String> map) {
        // The progress dialog opens here and is closed on an answer or on a network error.
        showProgressDialog("正在加载...");
        HttpPresenter.getInstance().postObservable(path, map)
                .map(s -> new Gson().<Result<HashMap<String, String>>>fromJson(s, new TypeToken<Result<HashMap<String, String>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<HashMap<String, String>>>() {
                    @Override
                    protected void onResponse(Result<HashMap<String, String>> result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0 || result.getData() == null) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        // The data map from the server is handed whole to WX_Pay.
                        new WX_Pay(mContext).pay(result.getData());
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        super.onNetError(errorMsg);
                        dissmissProgressDialog();
                    }
                });
    }

    /**
     * Ends the progress; on success shows text and runs then, else shows the msg or error.
     */
    protected CustomFlowable<Result> done(String text, Runnable then) {
        // done and doneOnce differ only in the stream type they subscribe to; both send answers to
        // answered.
        return new CustomFlowable<Result>() {
            @Override
            protected void onNetSucceed(Result result) {
                answered(result, text, then);
            }

            @Override
            protected void onNetError(String error) {
                dissmissProgressDialog();
                ToastUtil.show(error);
            }
        };
    }

    /**
     * As done, for an answer read with GsonUtils.
     */
    protected ObserverOnce<Result<Object>> doneOnce(String text, Runnable then) {
        return new ObserverOnce<Result<Object>>() {
            @Override
            protected void onResponse(Result<Object> result) {
                answered(result, text, then);
            }

            @Override
            public void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                dissmissProgressDialog();
            }
        };
    }

    private void answered(Result result, String text, Runnable then) {
        dissmissProgressDialog();
        // Any nonzero code shows the server msg and skips then; on code 0 the data is not checked,
        // text is shown and then runs.
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        ToastUtil.show(text);
        // then must not be null.
        then.run();
    }

    protected void confirm(String text, Runnable action) {
        // The cancel button only closes the prompt; action runs only on confirm.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(text)
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setConfirmClickListener(sDialog -> {
                    // The prompt is closed before action runs, so action starts with this dialog
                    // already going away.
                    sDialog.cancel();
                    action.run();
                }).show();
    }
}
