/*
 * A RelativeLayout that takes every touch from its children and moves itself by translation, kept
 * inside the parent's bounds. A gesture becomes a drag only once the finger passes the touch slop.
 * A lift before that clicks the layout itself.
 */
package com.lanrorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮窗：按住可在父布局内拖动，未移动的点按仍是点击。
 */
public class DragFloatActionView extends RelativeLayout {
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means children never get touches, and a click always goes to
        // this layout's own listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are on screen, so they stay steady while the view moves under
                // the finger.
                downX = ev.getRawX();
                downY = ev.getRawY();
                // The translation at touch-down is the base for the finger offset, so a new drag
                // continues from where the last one left the view.
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A finger that moves 6 px right and 8 px down has travelled 10 px. With a slop of
                // 8 that starts the drag, and it stays a drag until the next down.
                if (!dragging && Math.hypot(dx, dy) > slop) dragging = true;
                if (dragging) {
                    View parent = (View) getParent();
                    // Translation is measured from the laid-out position. Hence the limits
                    // -getLeft() and parent width minus getRight() keep both edges inside the
                    // parent.
                    setTranslationX(clamp(startX + dx, -getLeft(), parent.getWidth() - getRight()));
                    setTranslationY(clamp(startY + dy, -getTop(), parent.getHeight() - getBottom()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // ACTION_CANCEL falls to default, so a cancelled tap never clicks.
                if (!dragging) performClick();
                return true;
            default:
                return true;
        }
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(v, max));
    }
}
