/*
 * Runs the login screen: a looping background video, a phone and password form checked locally and
 * sent through LoginPresenter, and a WeChat login that runs as a chain of asynchronous HTTP calls.
 * The presenter reports back through the LoginContract.View callbacks, and onSuccess writes the
 * returned user into the local user record, resumes push and moves on to StartVideoActivity. The
 * WeChat path starts in loginbyWX and returns as an EventBus WeiXin event to onEvent. It then
 * continues through getAccessToken, getWeiXinUserInfo and a server lookup by unionid, which leads
 * either to phone binding or straight into the app. Both logins require the agreement checkbox to
 * be ticked, and button clicks also post a tracking map through NetUtils.
 */
package com.lanrorio.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.WXBean.WeiXin;
import com.lanrorio.activity.StartVideoActivity;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.contract.LoginContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.LoginPresenter;
import com.lanrorio.sucore.activity.NewRegisterIdentityActivity;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.KeyboardUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.utils.SXDClickSpan;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.CustomVideoView;
import com.lanrorio.view.MyEditText;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.vo.WXLoginUserVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter>  implements LoginContract.View, TextView.OnEditorActionListener{


    /**
     * Intent extra key under which the WeChat unionid is handed to WXBindingPhoneActivity when no
     * account matches it.
     */
    public static final String UNIONID = "UNIONID";
    private String dataPath = "http://media.example/sport.mp4";
    @BindView(R.id.videoView)
    CustomVideoView videoView;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_password)
    MyEditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.btn_loginByWX)
    ImageView mBtnLoginByWX;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WeiXin events reach onEvent only while
        // this screen exists.
        EventBus.getDefault().register(this);
        // The WeChat API object is created and registered with the app before any click can reach
        // it in loginbyWX.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");

        // initVideo dereferences videoView directly, so it has to run after super.onCreate.
        initVideo();
    }

    @Override
    public void initView() {
        // Attaching the presenter here routes showLoading, hideLoading, onSuccess and onError back
        // to this activity.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        // Lets the keyboard action on the password field submit the form through onEditorAction.
        mEtPassword.setOnEditorActionListener(this);

        mEtPassword.setDrawableRightListener(new MyEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // The transformation is a shared singleton, so an identity check tells whether the
                // text is masked; masked switches to visible, and anything else switches back to
                // masked.
                if(mEtPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance() ){
                    // 当前为密码
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
            }
        });
        String s = tvContent.getText().toString();


//注册点击事件
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // Spans use fixed character offsets 13–17 and 20–24 into the layout text, so that text
        // must keep its clickable words at those positions; a text shorter than 24 characters
        // makes setSpan throw.
        builder.setSpan(new SXDClickSpan(mContext, 1), 13, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new SXDClickSpan(mContext, 2), 20, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(builder);
//要让点击事件有效果就要让TextView具备接受触摸的能力
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());


        // The stored HOME_AD_TIME value is cleared every time the login screen is set up.
        SPUtils.remove(mContext,"HOME_AD_TIME");
    }

    @Override
    public void onSuccess(Result<ArrayList<UserVO>> result) {
        // Only the first user in the returned list is used, and its rank config value is written
        // under both preference keys.
        UserVO vo = result.getData().get(0);//只取返回的第一个用户
        SPUtils.put(this, "user_config_rank",vo.getConfig().get("rank"));
        SPUtils.put(this, "user_config_rankmp4", vo.getConfig().get("rank"));
        //登陆成功后将用户信息 保存到数据库
        userVO.setNickname(vo.getNickname());
        userVO.setMobile(vo.getMobile());
        // The returned headimg value is appended to the media host prefix to form the stored image
        // address.
        userVO.setHeadimg(   "http://media.example/"+vo.getHeadimg());
        userVO.setPassword(vo.getPassword());
        // The result's msg field, not a user field, is what is stored as the start image.
        userVO.setStartImg(result.getMsg());

        userVO.setType(vo.getType());
        userVO.setRegtime(vo.getRegtime());
        userVO.setConfig(vo.getConfig());
        // userVO was loaded from UserModelDao in btn_login just before the presenter call, so this
        // writes the new fields onto that stored record, and fields not set here, such as the
        // location, keep their stored values.
        UserModelDao.insertOrUpdateUserVO(userVO);
        UserModelDao.insertOrUpdateCount(1);
        // a logout stopped push; it comes back with the login unless the user switched it off in Settings
        if (SPUtils.getBoolean(this, "is_push", true)) JPushInterface.resumePush(this);

        update(vo.getMobile());

        // finish removes the login screen, so Back from StartVideoActivity does not return here.
        startActivity(new Intent(this, StartVideoActivity.class));
        finish();
    }




    @OnClick(R.id.btn_loginByWX)
    public void loginbyWX() {
        // The agreement checkbox gates WeChat login the same way as btn_login; nothing else runs
        // until it is ticked.
        if(checkBoxAgree.isChecked()!=true){
            ToastUtil.show("请阅读并同意三兄弟《服务条款》与《隐私政策》");
            return;
        }
        // The tracking click is sent with the locally stored mobile before the install check, so
        // it is recorded even when WeChat is missing.
        String mobile = UserModelDao.queryUserVO().getMobile();
        Map<String, String> map =  new HashMap<>();
        map.put("usermobile", mobile);
        map.put("pagename", "微信登录");
        NetUtils.sendButtonClick(map);
        //使用微信提供的api调起微信客户端
        if (!wxAPI.isWXAppInstalled()) {
            showToast("您还未安装微信客户端");
            return;
        }

        // The authorization result comes back later as a WeiXin event handled in onEvent; the
        // snsapi_userinfo scope is what lets the later userinfo request return the profile, and
        // state is set to the current time in milliseconds.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    /**
     * Second step of WeChat login: it fetches the profile with the token and openid, then asks the
     * app server which accounts carry that unionid. Both callbacks run on OkHttp worker threads,
     * not on the main thread.
     */
    public void getWeiXinUserInfo(String access_token, String openId) {
        KLog.i("WXLoginTest", "调起getWeiXinUserInfo");
        String url = "https://api.weixin.qq.com/sns/userinfo?"  + "access_token=" + access_token + "&openid=" + openId;
        KLog.i("WXLoginTest", "请求用户信息的URL拼接完成");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure here closes the login screen instead of showing an error.
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                final String userDetailInfo = responseText;
                final String name = JSONObject.parseObject(userDetailInfo).getString("nickname"); //用户名
                final String imgUrl = JSONObject.parseObject(userDetailInfo).getString("headimgurl"); //图片
                final String unionid = JSONObject.parseObject(userDetailInfo).getString("unionid");
                // Without a unionid the server lookup cannot run, so the flow stops here without
                // any message.
                if(TextUtils.isEmpty(unionid)){
                    return;
                }
                String url = "https://api.example:8080/apiUsers/queryUsersWXUnionid?unionid=" + unionid;
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(url).get().build();
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        finish();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        Result<List<WXLoginUserVO>> result = gson.fromJson(json, new TypeToken<Result<List<WXLoginUserVO>>>() {}.getType());
                        List<WXLoginUserVO> data = result.getData();
                        // The number of matching accounts picks the branch: 0 sends the unionid to
                        // phone binding, 1 signs in directly, and 2 or more only shows an error
                        // toast and leaves the screen open.
                        if (data.size() == 0) {
                            //跳转到手机号绑定页面
                            Intent intent = new Intent(LoginActivity.this, WXBindingPhoneActivity.class);
                            intent.putExtra(UNIONID, unionid);
                            startActivity(intent);
                            finish();
                        } else if (data.size() == 1) {
                            String mobile = data.get(0).getMobile();
                            String password = data.get(0).getPassword();
                            // The stored user record is reloaded and given the matched account's
                            // mobile and password, and the count is set to 1, before the app is
                            // started.
                            userVO = UserModelDao.queryUserVO();
                            userVO.setMobile(mobile);
                            userVO.setPassword(password);
                            UserModelDao.insertOrUpdateUserVO(userVO);
                            UserModelDao.insertOrUpdateCount(1);
                            //微信登录插入数据后直接跳转
                            IntentUtils.startAppStartActivity(LoginActivity.this);
                            finish();
                        } else if (data.size() >= 2) {
                            SDToast.showToast("严重错误，请联系400");
                        }
                    }
                });
            }
        });
    }


    /**
     * First step of WeChat login: it exchanges the authorization code from onEvent for an access
     * token and openid, then passes both to getWeiXinUserInfo from the OkHttp callback thread. A
     * failed request does nothing, so the screen stays as it was.
     */
    public void getAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=YOUR_WX_APP_ID" + "&secret=YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        //客户端需要用到http请求，这里利用OKHTTP
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                // 此时的 responseText 中包含access_token 和 openid
                //再执行getWeiXinUserInfo方法，目的是获取用户信息
                String access_token = JSONObject.parseObject(responseText).getString("access_token");
                String openId = JSONObject.parseObject(responseText).getString("openid");
                getWeiXinUserInfo(access_token, openId);
            }

        });
    }



    @OnClick(R.id.btn_forget)
    public void btn_forget() {
        // The click is reported with the stored mobile before navigating, and the login screen
        // stays underneath ForgetPsdActivity.
        String mobile = UserModelDao.queryUserVO().getMobile();
        Map<String, String> map =  new HashMap<>();
        map.put("usermobile", mobile);
        map.put("pagename", "忘记密码");
        NetUtils.sendButtonClick(map);
        startActivity(new Intent(this, ForgetPsdActivity.class));
    }

    @OnClick(R.id.btn_register)
    public void btn_register() {
        // Same reporting as the other buttons; registration opens on top of this screen without
        // finishing it.
        String mobile = UserModelDao.queryUserVO().getMobile();
        Map<String, String> map =  new HashMap<>();
        map.put("usermobile", mobile);
        map.put("pagename", "注册");
        NetUtils.sendButtonClick(map);
        startActivity(new Intent(this, NewRegisterIdentityActivity.class));
    }

    @OnClick(R.id.ll_bg)
    public void ll_bg() {
        // Tapping the background only hides the soft keyboard.
        KeyboardUtils.hideSoftInput(this);
    }

    @OnClick(R.id.btn_login)
    public void btn_login() {
        // Validation marks the password first and the username second, so when both are empty both
        // fields show errors and focus ends on the username, the last one assigned.
        if(checkBoxAgree.isChecked()!=true){
            ToastUtil.show("请阅读并同意三兄弟《服务条款》与《隐私政策》");
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        mEtUserName.setError(null);
        mEtPassword.setError(null);

        boolean cancel = false;
        View focusView = null;
        // getPassword trims, so a password made only of spaces counts as empty.
        if (TextUtils.isEmpty(getPassword())) {
            mEtPassword.setError(getString(R.string.error_incorrect_password));
            focusView = mEtPassword;
            cancel = true;
        }

        // getUsername returns null for an empty field, which TextUtils.isEmpty also treats as
        // empty.
        if (TextUtils.isEmpty(getUsername())) {
            mEtUserName.setError(getString(R.string.error_field_required));
            focusView = mEtUserName;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Loading userVO here also sets the record that onSuccess later updates, so the
            // presenter call has to come after this line.
            userVO = UserModelDao.queryUserVO();

            // The push client id comes from the first non-empty source: the stored regid, then the
            // static MyApplication.registrationID, then the value read from the application
            // instance.
            String clientId = !"".equals(UserModelDao.queryRegid()) ? UserModelDao.queryRegid() : !"".equals(MyApplication.registrationID) ? MyApplication.registrationID : MyApplication.getInstance().getRegistrationID();

            mPresenter.login(getUsername(), getPassword(),
                    userVO.getLongitude(),userVO.getLatitude(),userVO.getLocation(),clientId);

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers an enter key and IME_ACTION_DONE the keyboard's done button; returning
        // true consumes the action after submitting.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
            btn_login();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cover image is set again on every resume, so it shows until playback renders its
        // first frame.
        if (videoView != null) {
            videoView.setBackgroundResource(R.drawable.login_cover);
            videoView.start();
        }
    }

    private void initVideo() {

        videoView.setVideoPath(dataPath);
        videoView.setOnPreparedListener((mp) -> {
            mp.setOnInfoListener((mediaPlayer, what, extra) -> {
                // The start of rendering is the point where the cover is cleared to reveal the
                // video; every info event is reported as handled.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//video渲染时回调此函数
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            });
        });
        // Restarting on completion makes the background video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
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
    public void onError(String msg) {
        // Errors close the progress dialog and then show the message in its place.
        dissmissProgressDialog();
        showProgressError(msg);
    }

    /**
     * Delivered on the main thread. Error code 0 means the user authorized: events of type "2" are
     * ignored, and the others start getAccessToken with the returned code. Each negative code maps
     * to its own toast, and any other code is reported as disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeiXin weiXinBean) {
        if (weiXinBean.getErrCode() == 0) {
            if("2".equals(weiXinBean.getType())) return;
            getAccessToken(weiXinBean.getCode());
        } else if (weiXinBean.getErrCode() == -4) {
            //拒绝授权
            showToast("您拒绝授权微信登录");
        } else if (weiXinBean.getErrCode() == -2) {
            //用户取消
            showToast("您取消了微信登录");
        } else if (weiXinBean.getErrCode() == -1) {
            //通信错误
            showToast("通信错误");
        } else if (weiXinBean.getErrCode() == -3) {
            //发送失败
            showToast("调起微信请求发送失败");
        } else if (weiXinBean.getErrCode() == -5) {
            //微信不支持
            showToast("您的微信不支持");
        } else {
            showToast("您的微信被禁用");
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private IWXAPI wxAPI;

    /**
     * Returns the trimmed user name, or null when the field is unbound or empty.
     */
    private String getUsername() {
        if (mEtUserName != null) {
            String username = mEtUserName.getText().toString();
            if (!TextUtils.isEmpty(username)) {
                return username.trim();
            }
        }
        return null;
    }

    private String getPassword() {
        return mEtPassword.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
