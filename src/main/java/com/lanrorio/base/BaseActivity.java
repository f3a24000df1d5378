package com.lanrorio.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.AdDialog;
import com.lanrorio.model.ADEntity;
import com.lanrorio.presenter.http.Basics;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.vo.VersionVO;
import com.maning.mndialoglibrary.MProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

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
        if (Boolean.TRUE.equals(keyboardEnable())) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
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
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(navigationIcon);
    }

    public void showProgressDialog(String text) {
        MProgressDialog.showProgress(this, text);
    }

    public void dissmissProgressDialog() {
        MProgressDialog.dismissProgress();
    }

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
                        if (result.getCode() != 0 || result.getData() == null || isFinishing()) {
                            return;
                        }
                        SPUtils.putLong(mContext, Basics.HOME_AD_TIME, System.currentTimeMillis());
                        new AdDialog(mContext, result.getData()).show();
                    }
                });
    }
}
