// Stand-in for TitleBar: the library is not served for android.support. A back arrow on the left and the title
// (android:title in the layout) in the middle; a tap on the left is reported.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView left;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF222222);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        left = new TextView(context);
        left.setText("‹");
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        left.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        left.setPadding(pad, 0, pad, 0);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setOnTitleBarListener(final OnTitleBarListener listener) {
        // Only the left arrow reports a tap here, whereas TitleBar also reports taps on its title
        // and right view.
        left.setOnClickListener(v -> listener.onLeftClick(this));
    }
}
