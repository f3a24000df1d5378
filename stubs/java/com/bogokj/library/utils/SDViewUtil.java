// Stand-in for the framework's SDViewUtil (library not available): view visibility, switching and popup placement.
package com.bogokj.library.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SDViewUtil {
    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows child inside container (adding it if needed) and hides the container's other children. */
    public static void toggleView(ViewGroup container, View child) {
        if (child.getParent() != container) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            container.addView(child);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            v.setVisibility(v == child ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the popup centred above target, moved down by yOffset pixels. */
    public static void showPopTop(PopupWindow pop, View target, int yOffset) {
        View content = pop.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int x = location[0] + (target.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight() + yOffset;
        pop.showAtLocation(target, Gravity.NO_GRAVITY, x, y);
    }
}
