// Stand-in for the framework's switch button (library not available): a checkable view that toggles on click, green when on and grey when off.
package com.fanwe.lib.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class SDSwitchButton extends View implements Checkable {
    public interface OnCheckedChangedCallback {
        void onCheckedChanged(boolean checked, SDSwitchButton view);
    }

    private boolean mChecked;
    private OnCheckedChangedCallback mCallback;

    public SDSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        updateColor();
    }

    public void setOnCheckedChangedCallback(OnCheckedChangedCallback callback) {
        mCallback = callback;
    }

    /** anim is accepted for the real API's sake; nothing is animated. */
    public void setChecked(boolean checked, boolean anim, boolean notifyCallback) {
        if (mChecked == checked) return;
        mChecked = checked;
        updateColor();
        if (notifyCallback && mCallback != null) {
            mCallback.onCheckedChanged(checked, this);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false, true);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    private void updateColor() {
        setBackgroundColor(mChecked ? Color.rgb(76, 175, 80) : Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }
}
