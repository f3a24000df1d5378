/*
 * Builds a tooltip popup in code: a small triangle above a rounded text bubble, both in COLOR so
 * they read as one shape. show measures the content and places the popup so it is centred under
 * the anchor where the screen allows. It then shifts the triangle so its tip stays over the
 * anchor's centre.
 */
package com.lanrorio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 等待应答时的提示气泡，箭头指向点击的图标。
 */
public class ArrowPopupWindow extends PopupWindow {
    private static final int COLOR = 0xCC000000;

    public ArrowPopupWindow(Context context) {
        super(context);
        // Sizes below are dp values multiplied by this density, so 12 dp at density 3 is 36 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View arrow = new View(context) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(COLOR);
                Path path = new Path();
                // The path runs from the top middle to both bottom corners, so the triangle points
                // up at the anchor.
                path.moveTo(getWidth() / 2f, 0);
                path.lineTo(getWidth(), getHeight());
                path.lineTo(0, getHeight());
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        root.addView(arrow, new LinearLayout.LayoutParams((int) (12 * dp), (int) (6 * dp)));
        TextView text = new TextView(context);
        text.setText("10分钟内无商家应答，订单将自动取消");
        text.setTextColor(Color.WHITE);
        text.setTextSize(13);
        int pad = (int) (8 * dp);
        text.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(COLOR);
        bg.setCornerRadius(4 * dp);
        text.setBackground(bg);
        root.addView(text);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touch and focus enabled, a touch outside the bubble dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View anchor) {
        View root = getContentView();
        // Measuring with UNSPECIFIED gives the content's natural width before it is shown, which
        // the placement below needs.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        View arrow = ((ViewGroup) root).getChildAt(0);
        int popupWidth = root.getMeasuredWidth();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int anchorCenter = loc[0] + anchor.getWidth() / 2;
        // x is the popup's left edge on screen, kept between 0 and screenWidth - popupWidth. With
        // screen 1080, popup 400 and anchor centre 1000, the centred 800 is cut to 680. The
        // triangle's left margin then becomes 1000 - 680 minus half its width.
        int x = Math.max(0, Math.min(anchorCenter - popupWidth / 2, screenWidth - popupWidth));
        ((LinearLayout.LayoutParams) arrow.getLayoutParams()).leftMargin = anchorCenter - x - arrow.getLayoutParams().width / 2;
        // showAsDropDown takes an offset from the anchor's left edge, so subtracting the anchor's
        // screen x turns x into that offset. The popup opens just below the anchor.
        showAsDropDown(anchor, x - loc[0], 0);
    }
}
