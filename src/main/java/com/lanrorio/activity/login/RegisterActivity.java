/*
 * Registers a new account after checking an SMS verification code through SMSSDK. The get-code
 * button starts a 60-second countdown and asks SMSSDK for a code. The register button validates
 * the inputs, disables itself and submits the code. SMSSDK results are passed into the handler; a
 * completed submit calls sendRegistUrl, which hands the form to the presenter, and the presenter
 * answers through onSuccess or onError. The fields type and cityStr are set from the form and the
 * picker, then read when registering and when saving the user; the SMS listener registered in
 * initView is removed in onDestroy.
 */
package com.lanrorio.activity.login;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lanrorio.R;
import com.lanrorio.base.BaseMvpActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.contract.RegistContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.mob.sms.ErrorEntity;
import com.lanrorio.presenter.RegistPresenter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.SXDClickSpan;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.countdown.CountDownTimerUtils;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseMvpActivity<RegistPresenter> implements RegistContract.View, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button sendVerificationCode;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_password)
    EditText etPassWord;
    @BindView(R.id.et_tjr)
    EditText etTjr;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_city)
    RelativeLayout ll_city;
    /**
     * Set in registerLoad to "0" when the first radio child is checked and "1" for any other
     * child; it is sent to the presenter and saved on the user after success.
     */
    private String type = "0";
    @BindView(R.id.city_value)
    TextView city_value;
    /**
     * Holds only the city name of the picked province-city-district triple, and stays null until
     * the picker confirms; a city is required only when type is "1".
     */
    String cityStr;
    private CityPickerView mPicker = new CityPickerView();
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * A new timer is created on every get-code tap.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    public void initView() {
        // The SMS listener is registered before any button can request a code, so no result is
        // missed.
        initSMSSDK();
        initMyToolBar();
        mPresenter =new RegistPresenter();
        // Attached before the click listeners are set, so onSuccess and onError have a view to
        // report to.
        mPresenter.attachView(this);
        mPicker.init(this);
        initCityPicker();
        sendVerificationCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_city.setVisibility(View.VISIBLE);
        String content = tvContent.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // The span offsets index into the layout's agreement text, so both ranges (13–17 and
        // 20–24) must fit inside it, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new SXDClickSpan(mContext,1),13,17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SXDClickSpan(mContext,2),20,24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            if(i == R.id.radio0){
                ll_city.setVisibility(View.VISIBLE);
            }else{
                ll_city.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Opens on the default Beijing/Chaoyang selection; confirming those defaults shows
     * "北京市-北京市-朝阳区" in city_value and stores "北京市" in cityStr.
     */
    private void initCityPicker() {
        //设置显示内容
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .titleBackgroundColor("#FFFFFF")
                .titleTextColor("#696969")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("朝阳区")
                //设置是否循环滚动
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .build();

        mPicker.setConfig(cityConfig);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                city_value.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
                cityStr = city.getName();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private EventHandler eventHandler;

    /**
     * 短信发送验证码相关
     */
    private void initSMSSDK() {
        // Copies event, result and data into a Message, so the handler processes them on the
        // thread that created it (the activity's thread) rather than in the SDK callback.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                android.os.Message msg = new android.os.Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        //注册监听
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在注册...");
    }

    @Override
    public void hideLoading() {
        dissmissProgressDialog();
    }

    @Override
    public void onError(String s) {
        dissmissProgressDialog();
        showProgressError(s);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city:
                mPicker.showCityPicker();
                break;
            case R.id.btn_get_code:
                // getUserPhone has already shown its own toast when it returns null, so this just
                // stops.
                if (TextUtils.isEmpty(getUserPhone())) return;
                // The countdown runs 60 000 ms in 1 000 ms ticks and starts before the request,
                // whatever its outcome.
                countDownTimerUtils = new CountDownTimerUtils(this, sendVerificationCode, 60 * 1000, 1000);
                countDownTimerUtils.start();
                // "86" is passed as the country code; the outcome comes back to the handler as
                // EVENT_GET_VERIFICATION_CODE.
                SMSSDK.getVerificationCode("86", getUserPhone());//发送短息验证码
                etVerificationCode.requestFocus();
                break;
            case R.id.btn_register:
                registerLoad();
                break;
        }
    }

    /**
     * 点击注册
     */
    private void registerLoad() {
        // Checks run in a fixed order (phone, password, agreement box, type, city, code), and each
        // failure returns after a toast.
        if (TextUtils.isEmpty(getUserPhone())) return;
        if (TextUtils.isEmpty(getPassWord())) return;
        if(!checkBox.isChecked()){
            ToastUtil.show("请阅读并同意三兄弟《服务条款》与《隐私政策》");
            return;
        }
        RadioButton button;
        // Each child is cast to RadioButton, so any other child type would throw
        // ClassCastException; if no button is checked, type keeps its previous value.
        for (int i = 0; i < rgType.getChildCount(); i++) {
            button = (RadioButton) rgType.getChildAt(i);
            if(button.isChecked()){
                if(i ==0){
                    type ="0";
                }else{
                    type ="1";
                }
            }
        }
        if("".equals(type)){
            ToastUtil.show("请选择注册用户类型！");
            return;
        }
        if("1".equals(type)){
            if(StringUtil.isEmpty(cityStr)){
                ToastUtil.show("请选择所在城市！");
                return;
            }
        }
        String verificationcode = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(verificationcode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Blocks a second submission; every branch of the handler turns the button back on.
        btnRegister.setEnabled(false);
        showLoading();
        // Registration itself waits until the handler sees a completed
        // EVENT_SUBMIT_VERIFICATION_CODE.
        SMSSDK.submitVerificationCode("86", getUserPhone(), verificationcode);//提交验证码
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化标题栏
     */
    private void initMyToolBar() {
        initToolBar(mToolbar, "注册", R.mipmap.icon_back3);
    }

    /**
     * Takes the stored registration ID, then MyApplication.registrationID, then "", so the
     * presenter never gets null for it. Phone and password are read again here, so any edits made
     * during verification are what gets sent.
     */
    private void sendRegistUrl() {
        String registrationID = UserModelDao.queryRegid();
        if (TextUtils.isEmpty(registrationID)) {
            registrationID = MyApplication.registrationID;
            if (TextUtils.isEmpty(registrationID)) {
                registrationID = "";
            }
        }

        mPresenter.userRegist(getUserPhone(), getPassWord(), getTjrPhoneNumber(),cityStr,type,registrationID) ;
    }

    /**
     * 获取用户注册时填写的手机号码
     */
    private String getUserPhone() {
        String UPhone = etUserPhone.getText().toString();
        // The empty check runs before trim: input of "  " passes it and returns "", which callers'
        // TextUtils.isEmpty then rejects without a second toast.
        if (TextUtils.isEmpty(UPhone)) {
            ToastUtil.show("请输入要注册的手机号");
            return null;
        }
        return UPhone.trim();
    }

    /**
     * 获取用户注册输入的密码
     */
    private String getPassWord() {
        String UPassWord = etPassWord.getText().toString();
        // Same rule as getUserPhone: whitespace-only input passes this check and comes back as "".
        if (TextUtils.isEmpty(UPassWord)) {
            ToastUtil.show("请输入密码");
            return null;
        }
        return UPassWord.trim();
    }

    /**
     * 获取推荐注册人
     */
    private String getTjrPhoneNumber() {
        String TPhone = etTjr.getText().toString();
        // The referrer is optional and may be empty.
        return TPhone.trim();
    }


    /**
     * Dispatches first on the result, then on the event. A completed submit starts registration, a
     * completed request shows a toast, an error tries to show the server's error details, and any
     * other result resets the button and shows the generic toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            //短信提交验证码
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // The loading dialog from registerLoad stays open in this branch while the
                    // presenter request runs.
                    btnRegister.setEnabled(true);
                    //验证码通过后再提交注册
                    sendRegistUrl();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                btnRegister.setEnabled(true);
                if (data == null) {
                    hideLoading();
                    showToast();
                    return;
                }
                // The error data is cast directly to Throwable.
                Throwable throwable = (Throwable) data;

                String message = throwable.getMessage();
                Gson gson = new Gson();
                ErrorEntity errorEntity;
                try {
                    // A message that is not a JSON object makes fromJson throw, which is caught so
                    // that the generic toast is shown; a null message gives null and leads to the
                    // same toast.
                    errorEntity = gson.fromJson(message, ErrorEntity.class);
                } catch (JsonParseException e) {
                    errorEntity = null;
                }
                if (errorEntity != null) {
                    hideLoading();
                    Toast.makeText(RegisterActivity.this, errorEntity.getDetail() + "，status:" + errorEntity.getStatus() + ",http_status:" + errorEntity.getHttpStatus(), Toast.LENGTH_SHORT).show();
                    return;
                }
                hideLoading();
                showToast();
            } else { //异常的时候可以关闭dialog
                btnRegister.setEnabled(true);
                hideLoading();
                showToast();
            }
        }
    };

    private void showToast() {
        // The same text is shown when code submission fails, not only when fetching a code fails.
        ToastUtil.show("验证码获取失败，请重新获取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventHandler != null) {
            // Unregistering stops SMSSDK from calling back into a destroyed activity.
            SMSSDK.unregisterEventHandler(eventHandler);
        }
    }

    @Override
    public void onSuccess(Result result) {
        // Code 10004 means the phone already exists, 1 means failure and 0 means success; any
        // other code shows the server's message.
        if (result.getCode() == 10004) {
            showProgressError("手机号已经存在！");
        } else if (result.getCode() == 1) {
            showProgressError("注册失败！");
        } else if (result.getCode() == 0) {
            // On success it saves the type, phone and password on the stored user, sets the stored
            // count to 1, opens the app start screen and closes this one.
            userVO = UserModelDao.queryUserVO();
            userVO.setType(type);
            userVO.setMobile(getUserPhone());
            userVO.setPassword(getPassWord());
            UserModelDao.insertOrUpdateUserVO(userVO);
            UserModelDao.insertOrUpdateCount(1);
            IntentUtils.startAppStartActivity(RegisterActivity.this);
            finish();
        } else {
            showProgressError(result.getMsg());
        }
    }
}
