/*
 * Counts down on a TextView, showing the remaining minutes and seconds on each tick. The text is
 * cleared when the countdown ends or is cancelled, and the optional callback runs only when it
 * ends on its own.
 */
package com.lanrorio.utils.countdown;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class CountDownTime extends CountDownTimer {
    private TextView textView;

    public CountDownTime(long millisInFuture, long countDownInterval,TextView textView){
        super(millisInFuture,countDownInterval);
        this.textView = textView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds. Only "2分钟5秒" is
        // shown, because days and hours are left out of the text.
        long days=millisUntilFinished / (1000 * 60 * 60 * 24);
        long hours=(millisUntilFinished-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
        long minutes=(millisUntilFinished-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
        long second=(millisUntilFinished-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/ 1000;
        Log.i("CountDownTime","onTick: "+hours+"小时"+minutes+"分钟"+second+"秒");
        textView.setText(minutes+"分钟"+second+"秒");

    }

    @Override
    public void onFinish() {
        cancel();
        textView.setText("");

        if (onCancel!=null){
            onCancel.onFinish();
        }
    }

    /**
     * Stops the timer and clears the text without calling the ICancel callback.
     */
    public void onCancel(){
        cancel();
        textView.setText("");
    }

    private ICancel onCancel;
    public void setOnCancel(ICancel onCancel){
        this.onCancel=onCancel;
    }
    public interface ICancel {
        void onFinish();
    }
}
