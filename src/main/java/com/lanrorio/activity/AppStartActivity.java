/*
 * Decides where the app goes at launch. initView asks for consent once, and the agree button
 * records it under first_start. start then initialises the SDKs and asks the presenter for cover
 * pages. Their answer either shows a paged carousel with a skip countdown or goes straight to
 * next. next runs at most once and either opens the login screen or logs the stored user in again,
 * and onLoginSuccess and onError settle the last step. The tick runnable, the counting flag,
 * onPause and onResume share one handler, so the countdown stops while the screen is hidden.
 */
package com.lanrorio.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.adapter.CoverpageAdapter;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.contract.AppStartContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EUserLoginSuccess;
import com.lanrorio.presenter.AppStartPresenter;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.SXDClickSpan;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.CoverpageVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.sunday.eventbus.SDEventManager;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;

/**
 * Launcher: privacy consent on the first start, the cover pages, then the stored user logs in
 * again and goes to the main screen of its type; without one, to the login screen.
 */
public class AppStartActivity extends BaseMvpActivity<AppStartPresenter> implements AppStartContract.View {
    /**
     * The application whose SDKs were started: once per process, however often this screen opens.
     */
    private static MyApplication sdkStarted;

    private RecyclerView rvCover;
    private TextView tvSkip;
    private final Handler handler = new Handler();
    /**
     * Countdown start value. tick shows 3, then 2, then 1, a second apart, and calls next when the
     * count reaches 0, so about three seconds pass.
     */
    private int seconds = 3;
    /**
     * True while the carousel counts down; onResume uses it to restart tick, and next clears it.
     */
    private boolean counting;
    /**
     * Set by the first next call, so a skip tap and the timer ending cannot both start a login;
     * onError also reads it to tell a cover failure from a login failure.
     */
    private boolean leaving;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds <= 0) {
                next();
                return;
            }
            tvSkip.setText("跳过 " + seconds);
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_start;
    }

    @Override
    public void initView() {
        mPresenter = new AppStartPresenter();
        mPresenter.attachView(this);
        rvCover = (RecyclerView) findViewById(R.id.rv_cover);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(v -> next());
        // The flag is stored only by the dialog's agree button, so until then the consent dialog
        // comes first and start waits for it.
        if (SPUtils.getBoolean(this, "first_start", false)) {
            start();
        } else {
            showConsent();
        }
    }

    private void showConsent() {
        String text = "请阅读并同意《服务条款》与《隐私政策》";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int service = text.indexOf("《服务条款》");
        int privacy = text.indexOf("《隐私政策》");
        // Each bracketed title is six characters long, so each span runs from the title's index to
        // index + 6; the arguments 1 and 2 tell the two SXDClickSpan instances apart.
        builder.setSpan(new SXDClickSpan(mContext, 1), service, service + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new SXDClickSpan(mContext, 2), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("服务条款与隐私政策")
                .setMessage(builder)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    SPUtils.putBoolean(mContext, "first_start", true);
                    start();
                })
                .setNegativeButton("不同意", (d, which) -> finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void start() {
        // Reached only after consent, from the agree button or an earlier agreement, so the SDKs
        // never start before the user has agreed.
        if (sdkStarted != MyApplication.getInstance()) {
            sdkStarted = MyApplication.getInstance();
            sdkStarted.initSDK();
        }
        mPresenter.getAllCoverpageVOs();
    }

    @Override
    public void onCoverpageSuccess(Result<ArrayList<CoverpageVO>> result) {
        // A failed, missing or empty answer skips the carousel and moves on at once.
        if (result.getCode() != 0 || result.getData() == null || result.getData().isEmpty()) {
            next();
            return;
        }
        rvCover.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Makes each swipe of the horizontal list settle on one whole cover.
        new PagerSnapHelper().attachToRecyclerView(rvCover);
        rvCover.setAdapter(new CoverpageAdapter(result.getData(), this));
        tvSkip.setVisibility(View.VISIBLE);
        counting = true;
        handler.post(tick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tapped cover opens a user page; the count goes on when the user comes back.
        if (counting) {
            handler.post(tick);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while hidden; seconds keeps its value, so the count resumes where it
        // stopped.
        handler.removeCallbacks(tick);
    }

    private void next() {
        if (leaving) {
            return;
        }
        leaving = true;
        counting = false;
        handler.removeCallbacks(tick);
        // Only a stored count of exactly 1 means there is a saved user to log in with; any other
        // count goes to the login screen.
        if (UserModelDao.queryCount() != 1) {
            toLogin();
            return;
        }
        UserVO vo = UserModelDao.queryUserVO();
        // The push id for the login is the stored regid when it is non-empty, else the static
        // MyApplication.registrationID when it is non-empty, else the one asked of the
        // application.
        String clientId = !"".equals(UserModelDao.queryRegid()) ? UserModelDao.queryRegid() : !"".equals(MyApplication.registrationID) ? MyApplication.registrationID : MyApplication.getInstance().getRegistrationID();
        // The stored password and last known location are sent again; the answer arrives in
        // onLoginSuccess or onError.
        mPresenter.login(vo.getMobile(), vo.getPassword(), vo.getLongitude(), vo.getLatitude(), vo.getLocation(), clientId);
    }

    @Override
    public void onLoginSuccess(Result<ArrayList<UserVO>> result) {
        // Any failure shows the server's message and falls back to the login screen.
        if (result.getCode() != 0 || result.getData() == null || result.getData().isEmpty()) {
            ToastUtil.show(result.getMsg());
            toLogin();
            return;
        }
        UserVO vo = result.getData().get(0);
        // The stored password is the one just used, so it is kept.
        userVO = UserModelDao.queryUserVO();
        userVO.setNickname(vo.getNickname());
        userVO.setMobile(vo.getMobile());
        userVO.setHeadimg("http://media.example/" + vo.getHeadimg());
        userVO.setStartImg(result.getMsg());
        userVO.setType(vo.getType());
        userVO.setRegtime(vo.getRegtime());
        userVO.setConfig(vo.getConfig());
        UserModelDao.insertOrUpdateUserVO(userVO);
        // Keeps the count at 1, the value next checks on the following start.
        UserModelDao.insertOrUpdateCount(1);
        // Push is resumed unless the user turned it off; a missing is_push setting counts as on.
        if (SPUtils.getBoolean(this, "is_push", true)) JPushInterface.resumePush(this);
        SDEventManager.post(new EUserLoginSuccess());
        // Type "0" opens the driver's main screen; every other type opens MainActivity.
        if ("0".equals(vo.getType())) {
            MainDriverActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在登录...");
    }

    @Override
    public void hideLoading() {
        dissmissProgressDialog();
    }

    @Override
    public void onError(String error) {
        showProgressError(error);
        // Errors before next ran come from the cover request, so the login is still tried; errors
        // after it come from the login, so the user goes to the login screen.
        if (leaving) {
            toLogin();
        } else {
            next();
        }
    }
}
