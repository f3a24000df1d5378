/*
 * Drives a password reset screen. The user enters a phone number, requests an SMS code through
 * SMSSDK and submits that code; only once the SDK reports the code verified is the new password
 * sent through the presenter. SDK callbacks arrive in an EventHandler and are repacked into a
 * Message, so every UI reaction to the SDK runs in handleMessage. A successful reset stores the
 * phone and password locally and moves to the app start screen.
 */
package com.lanrorio.activity.login;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lanrorio.R;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.contract.ForgetPsdContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.mob.sms.ErrorEntity;
import com.lanrorio.presenter.ForgetPsdPresenter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.countdown.CountDownTimerUtils;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class ForgetPsdActivity extends BaseMvpActivity<ForgetPsdPresenter> implements ForgetPsdContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * 获取验证码
     */
    @BindView(R.id.btn_get_code)
    Button sendVerificationCode;
    @BindView(R.id.edtTxtPhone)
    EditText etUserPhone;
    @BindView(R.id.edtTxtCode)
    EditText etVerificationCode;
    @BindView(R.id.edtTxtPassword)
    EditText etPassWord;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Registered with SMSSDK in initSMSSDK and unregistered in onDestroy; kept as a field so that
     * the same instance can be removed.
     */
    private EventHandler eventHandler;
    private CountDownTimerUtils countDownTimerUtils;
    private Gson gson = new Gson();


    /**
     * Created in a field initializer, so it binds to the thread that constructs the activity. It
     * reads arg1 as the SDK event and arg2 as the result, matching how afterEvent fills the
     * Message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            //回调完成
            if (result == SMSSDK.RESULT_COMPLETE) {
                // Only a completed code submission moves on to the password update, and sendUrl
                // still re-checks the phone and password at that point.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码完成
                    sendUrl();
                    return;
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码完成
                    Toast.makeText(ForgetPsdActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A failure with no data returns without a toast and leaves the countdown running.
                if (data == null) {
                    return;
                }
                //获取服务器传回的错误信息
                if (countDownTimerUtils != null) {
                    // Calling onFinish directly ends the countdown early so the user can request a
                    // new code.
                    countDownTimerUtils.onFinish();
                }
                ErrorEntity errorEntity;
                try {
                    // Expects data to be a Throwable whose message is JSON for ErrorEntity; text
                    // that fails to parse, or parses to null, falls through to the generic failure
                    // toast.
                    errorEntity = gson.fromJson(((Throwable) data).getMessage(), ErrorEntity.class);
                } catch (JsonParseException e) {
                    errorEntity = null;
                }
                if (errorEntity == null) {
                    Toast.makeText(mContext, "验证码获取失败，请重新获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ForgetPsdActivity.this, errorEntity.getDetail(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void initView() {
        initSMSSDK();
        initMyToolBar();
        mPresenter = new ForgetPsdPresenter();
        mPresenter.attachView(this);
        countDownTimerUtils = new CountDownTimerUtils(this, sendVerificationCode, 60000, 1000);
        sendVerificationCode.setOnClickListener(v -> {
            // getUserPhone shows its own toast when it returns null, so this only has to stop.
            if (TextUtils.isEmpty(getUserPhone())) {
                return;
            }
            countDownTimerUtils.start();
            /**
             * 获取验证码
             */
            SMSSDK.getVerificationCode("86", getUserPhone());
            etVerificationCode.requestFocus();
        });
        btnOk.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getUserPhone())) {
                return;
            }
            String code = etVerificationCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The outcome comes back through afterEvent and handleMessage, which calls sendUrl on
            // success; the password field is not read until then.
            SMSSDK.submitVerificationCode("86", getUserPhone(), code);
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initMyToolBar() {
        mToolbar.setTitle("忘记密码");
        initToolBar(mToolbar, "忘记密码", R.mipmap.icon_back3);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Result result) {
        // Code 0 is the only success path: the stored user gets the phone and password read again
        // from the fields, the count is set to 1, and the start screen replaces this one.
        if (result.getCode() == 0) {
            userVO = UserModelDao.queryUserVO();
            userVO.setMobile(getUserPhone());
            userVO.setPassword(getPassWord());
            UserModelDao.insertOrUpdateUserVO(userVO);
            UserModelDao.insertOrUpdateCount(1);
            IntentUtils.startAppStartActivity(this);
            finish();
            return;
        }
        Toast.makeText(mContext, result.getMsg(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The phone check runs second so that the phone field gets focus when both fields are bad. For
     * example, an empty password and the phone "123" first set focusView to etPassWord and then to
     * etUserPhone.
     */
    private void sendUrl() {
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(getPassWord())) {
            ToastUtil.show(getString(R.string.error_incorrect_password));
            focusView = etPassWord;
            cancel = true;
        }
        if (TextUtils.isEmpty(getUserPhone())) {
            ToastUtil.show(getString(R.string.error_field_required));
            focusView = etUserPhone;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return;
        }
        //此处调用更新密码
        mPresenter.updatePsd(getUserPhone(), getPassWord());
    }


    private void initSMSSDK() {
        //回调监听，用来监听验证码或者消息发送情况的回调
        eventHandler = new EventHandler() {
            // May be called off the main thread, so it only forwards event, result and data to
            // handler. The null check skips sending once onDestroy has cleared handler.
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    private String getUserPhone() {
        if (null != etUserPhone) {
            String phone = etUserPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Length is checked after trimming. Input of only spaces passes the isEmpty test but
            // fails here with length 0; an 11-character number with surrounding spaces is accepted
            // and returned trimmed.
            if (phone.trim().length() != 11) {
                Toast.makeText(this, "请输入正确电话号码", Toast.LENGTH_SHORT).show();
                return null;
            }
            return phone.trim();
        } else {
            return null;
        }
    }

    private String getPassWord() {
        if (null != etPassWord) {
            String passWord = etPassWord.getText().toString();
            if (TextUtils.isEmpty(passWord)) {
                return null;
            }
            // Whitespace-only input returns an empty string, which sendUrl's isEmpty check still
            // rejects.
            return passWord.trim();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != eventHandler) {
            // Unregistering stops new SDK callbacks; clearing queued messages and nulling handler
            // keeps a pending result from reaching a destroyed activity.
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
