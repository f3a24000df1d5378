/*
 * An AppCompatEditText that reports taps on its right icon to one listener and otherwise handles
 * touches as usual.
 */
package com.lanrorio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框：点击右侧图标时通知 DrawableRightListener（登录页用来切换密码明文）。
 */
public class MyEditText extends AppCompatEditText {

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    private DrawableRightListener drawableRightListener;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.drawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable in left, top, right, bottom order.
        Drawable right = getCompoundDrawables()[2];
        // The hit area runs inward from the right padding for the icon's width, over the full
        // height. Only the lift is checked, so a press that starts on the text and ends on the
        // icon still fires. With width 600, right padding 20 and an icon 48 wide, any x from 532
        // counts.
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && drawableRightListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            drawableRightListener.onDrawableRightClick(this);
            // Returning true consumes the lift, so super never sees this event.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
