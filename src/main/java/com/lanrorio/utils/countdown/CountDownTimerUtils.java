package com.lanrorio.utils.countdown;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context mContext;

    /**
     *
     * @param textView      The TextView
     * @param millisInFuture    The number of millis in the future from the call  toc start() until the countdown is done and onFinish() is called.
     * @param countDownInterval The interval along the way to receive onTick(long)  callbacks.
     */
    public CountDownTimerUtils(Context context,TextView textView,long millisInFuture,long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.mTextView = textView;
        this.mContext = context;
        // The view stays unclickable until onFinish, which stops repeat sends during the
        // countdown.
        mTextView.setClickable(false); //设置不可点击
    }

    /**
     * This constructor leaves mTextView null, so onTick and onFinish would throw if the timer
     * started.
     */
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {  //计时过程显示
        // Integer division floors the count, so 59,999 ms shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        SpannableString builder = new SpannableString(mTextView.getText().toString());
        // Only the first two characters are colored red, so a one-digit count also colors the
        // first character of the suffix.
        builder.setSpan(foregroundColorSpan,0,2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(builder);
    }

    @Override
    public void onFinish() { //计时完成
        cancel(); //取消
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);//重新获得点击
    }


}
