/*
 * Shows a call dialog in which the user must tick an agreement box before the callee's number can
 * be dialled. onCreate sizes the window to 90% of the screen width, wires the checkbox so that it
 * switches the call row between active and dimmed, and colours the tail of the agreement text.
 * Tapping the active row logs the call to the server through AccidentService and opens the phone
 * dialer with the number filled in. The number shown on screen is masked by changPhoneNumber.
 */
package com.lanrorio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 电话弹窗
 */
public class SecondToolsCallDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String calleeMobile;
    private String type;
    private String toolId;
    private String callingMobile;
    private Boolean isShowMobile;

    public SecondToolsCallDialog(Context context) {
        super(context);
    }

    public SecondToolsCallDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This constructor sets every value addCallLog sends, as well as the context used to start the
     * dialer.
     */
    public SecondToolsCallDialog(Context context, String calleeMobile, String type, String toolId, String callingMobile) {
        super(context);
        this.calleeMobile = calleeMobile;
        this.type = type;
        this.toolId = toolId;
        this.callingMobile = callingMobile;
        this.context = context;
    }

    /**
     * This constructor leaves type, toolId and callingMobile null, so any call log sent from this
     * instance carries nulls for them.
     */
    public SecondToolsCallDialog(Context context, String mobile, Boolean isShowMobile) {
        super(context);
        this.calleeMobile = mobile;
        this.context = context;
        this.isShowMobile = isShowMobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_second_tools_call_layout);
        String str1 = "我已阅读并同意《蓝鲸物流免责声明》";
        //获取屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        //设置宽度为屏幕的0.9
        lp.width = (int) (0.9 * width);
        getWindow().setAttributes(lp);

        TextView tvContent = (TextView) findViewById(R.id.tvDisclaimers);
        // Lets the disclaimer text scroll inside its view when it is longer than the view.
        tvContent.setMovementMethod(new ScrollingMovementMethod());

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBoxAgree);
        final LinearLayout call = (LinearLayout) findViewById(R.id.llCallPhone);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancelDia);
        TextView tvDisclaimersUrl = (TextView) findViewById(R.id.tvDisclaimersUrl);
        final TextView tvPhone = (TextView) findViewById(R.id.tvPhone);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The call row has a click listener only while the box is checked; unchecking removes the
        // listener and dims the row to half opacity, so the user must agree again before dialling.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvPhone.setText("点击拨打："+changPhoneNumber(calleeMobile));
                    call.setAlpha(1.0f);
                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty number neither logs a call nor opens the dialer; the log
                            // request is started before the dialer opens.
                            if (!calleeMobile.isEmpty()) {
                                addCallLog();
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user still has to press call there.
                                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + calleeMobile));
                                context.startActivity(phoneIntent);
                            }
                        }
                    });
                } else {
                    tvPhone.setText("点击拨打电话");
                    call.setAlpha(0.5f);
                    call.setOnClickListener(null);
                }
            }
        });

        SpannableStringBuilder spannable = new SpannableStringBuilder(str1);
        // The colour runs from character 7 to the end, which covers the bracketed title that
        // follows the agreement phrase.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F6CF56")), 7, str1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDisclaimersUrl.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void addCallLog() {
        Map<String, Object> params = new HashMap<>();
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .sendCallLog(type, toolId, calleeMobile, callingMobile)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    // Failures are shown as a toast, and a successful response is ignored.
                    @Override
                    protected void onNetError(String s) {
                        ToastUtil.show(s);
                    }

                    @Override
                    protected void onNetSucceed(Result result) {

                    }
                });
    }

    /**
     * Masks the middle four digits of a number that has at least 11 characters, so "13812345678"
     * becomes "138****5678". Any characters after the eleventh are dropped, a string of 10 or
     * fewer characters gives an empty string, and the argument must not be null.
     */
    public static String changPhoneNumber(String phoneNumber) {
        StringBuffer st = new StringBuffer();
        if(phoneNumber.length() > 10){
            st.append(phoneNumber.substring(0,3));
            String phone = phoneNumber.substring(3,7);
            st.append(phone.replace(phone,"****"));
            st.append(phoneNumber.substring(7,11));
        }else{
            return "";
        }
        return st.toString();
    }
}
