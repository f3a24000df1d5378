/*
 * Makes a span of text into a red, non-underlined link that opens one of two fixed web pages in a
 * webview activity; the page is chosen by the number given at construction or through setNum.
 */
package com.lanrorio.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanrorio.R;

public class SXDClickSpan extends ClickableSpan {
    private Context mContext;
    private Integer mNum;

    public SXDClickSpan(Context context, Integer num){
        this.mContext = context;
        this.mNum = num;
    }

    @Override
    public void onClick(View widget) {
        // Only a value of exactly 1 picks the first page and any other value picks the second; a
        // null mNum throws NullPointerException when it is unboxed for this comparison.
        if (mNum == 1){
            IntentUtils.startWebviewActivity(mContext,"https://terms.example/ydt/service.html");
        }else {
            IntentUtils.startWebviewActivity(mContext,"https://terms.example/ydt/private.html");
        }
    }

    public void setNum(Integer num) {
        this.mNum = num;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look with the color from R.color.red and no underline.
        ds.setColor(ContextCompat.getColor(mContext, R.color.red));
        ds.setUnderlineText(false);
    }
}
