/*
 * Links a phone number to the account identifier handed in through the intent, in two server round
 * trips. getFakeCode validates the typed phone, starts a 60-second countdown on the code button
 * and POSTs the phone so the server sends a code. sendBindWXandPhone then sends phone, identifier
 * and typed code in a GET query, maps the reply's msg text to a toast, and on "success" opens
 * LoginActivity. Both requests run asynchronously through OkHttp, and their replies are decoded by
 * parseResult.
 */
package com.lanrorio.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.countdown.CountDownTimerUtils;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 绑定手机号和微信
 **/
public class WXBindingPhoneActivity extends BaseActivity {
    /**
     * Starts empty and is replaced in initView by the "UNIONID" extra, which is null when the
     * extra is missing; it is read later as the unionid query parameter.
     */
    private String unionid = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_w_x_binding_phone;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        unionid = intent.getStringExtra("UNIONID");
    }

    /**
     * The only phone check is that the text has exactly 11 characters, so any 11 characters pass;
     * the countdown and request start only after both checks succeed.
     */
    public void getFakeCode(View view) {
        if (TextUtils.isEmpty(getUserPhone())) {
            ToastUtil.show("请输入手机号码");
            return;
        }
        if (getUserPhone().length() != 11) {
            ToastUtil.show("请输入正确的位数的手机号码");
            return;
        }
        Button sendVerificationCode = findViewById(R.id.wx_get_code);
        // 60 * 1000 = 60000 ms in total with a 1000 ms interval, so the button counts down over 60
        // one-second ticks.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(WXBindingPhoneActivity.this, sendVerificationCode, 60 * 1000, 1000);
        countDownTimerUtils.start();
        EditText etVerificationCode = findViewById(R.id.wx_code);
        etVerificationCode.requestFocus();
        FormBody body = new FormBody.Builder()
                .add("mobile", getUserPhone())
                .build();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.service.example:8080/apiOrder/sendShortMessageForRepairH5")
                .post(body)
                .build();
        Call call = client.newCall(request);
        // The reply is handled off the calling thread; only a msg equal to "success" produces
        // feedback, and any other reply, including an unparsable one, is silent.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("出错了，请稍后重试");
                // A transport failure shows a toast and closes the whole screen, not just the
                // request.
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it can be read only once per response.
                String result = response.body().string();
                Gson gson = new Gson();
                Result result1 = parseResult(gson, result);
                if (result1 != null && "success".equals(result1.getMsg())) {
                    ToastUtil.show("获取验证码成功");
                }
            }
        });
    }

    /** The server's answer, or null when the body is not JSON. */
    private static Result parseResult(Gson gson, String json) {
        // Only JSON syntax or shape errors are caught and turned into null, which both callers
        // check before reading msg.
        try {
            return gson.fromJson(json, new TypeToken<Result>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Looks the field up on each call, so every caller sees the text as typed at that moment.
     */
    private String getUserPhone() {
        EditText userPhone = findViewById(R.id.wx_user_phone);
        return userPhone.getText().toString();
    }

    private String getUserCode() {
        EditText userCode = findViewById(R.id.wx_code);
        return userCode.getText().toString();
    }

    //绑定微信和手机号前验证验证码是否正确
    public void sendBindWXandPhone(View view) throws IOException {
        // The click is reported with the stored user's mobile before any input check, so it is
        // recorded even when validation then fails.
        String user = UserModelDao.queryUserVO().getMobile();
        Map<String, String> map = new HashMap<>();
        map.put("usermobile", user);
        map.put("pagename", "绑定手机号和微信");
        NetUtils.sendButtonClick(map);
        if (TextUtils.isEmpty(getUserPhone())) {
            ToastUtil.show("手机号不能为空！");
            return;
        }
        String testNumber = getUserPhone();
        if (testNumber.length() != 11) {
            ToastUtil.show("请输入正确的手机号！");
            return;
        }
        // The code is only required to be non-empty here; whether it matches is decided by the
        // server.
        if (!TextUtils.isEmpty(getUserCode())) {
            // the server checks the code against the one it sent to this phone
            HttpUrl url = HttpUrl.parse("https://api.service.example:8080/apiUsers/bindWXUnionidAndPhone")
                    .newBuilder()
                    .addQueryParameter("phone", testNumber)
                    .addQueryParameter("unionid", String.valueOf(unionid))
                    .addQueryParameter("code", getUserCode())
                    .build();
            // Unlike the code request, this is a GET carrying phone, unionid and code as query
            // parameters.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtil.show("绑定失败，请稍后重试");
                    finish();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    Gson gson = new Gson();
                    Result result1 = parseResult(gson, result);
                    // A reply that did not parse, or that has no msg, gets the generic error
                    // toast.
                    if (result1 == null || result1.getMsg() == null) {
                        ToastUtil.show("出错了");
                        return;
                    }
                    // msg is matched as exact text: "success" moves to the login screen, two known
                    // failure texts get specific toasts, and any other text falls back to the
                    // generic error.
                    if (result1.getMsg().equals("success")) {
                        ToastUtil.show("绑定成功，准备登入");
                        Intent intent = new Intent(WXBindingPhoneActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (result1.getMsg().equals("此手机号还没有注册")) {
                            ToastUtil.show("此手机号还没有注册，请注册后再绑定");
                        } else if (result1.getMsg().equals("验证码输入错误")) {
                            ToastUtil.show("验证码输入错误");
                        } else {
                            ToastUtil.show("出错了");
                        }
                    }
                }
            });
        } else {
            // An empty code field is reported as a wrong code without contacting the server.
            ToastUtil.show("验证码输入错误");
        }
    }
}
