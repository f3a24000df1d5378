// Stand-in for ScrollLayout (com.yinglan): the library is not served for android.support. A sheet dragged between
// OPENED (lowered to half the height, progress 1) and CLOSED (raised to the top, progress 0).
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {
    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final int slop;
    private OnScrollChangedListener listener;
    private boolean draggable = true, enable = true, dragging;
    private Status status = Status.OPENED;
    private float lastY, downY;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setToClosed() {
        moveTo(0);
        finish(Status.CLOSED);
    }

    private int maxOffset() {
        return getHeight() / 2;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The stub jumps straight to the end offset. ScrollLayout animates there with a Scroller
        // and takes its offsets from attributes rather than fixing half the height.
        if (changed && !dragging) moveTo(status == Status.OPENED ? maxOffset() : 0);
    }

    /** offset: how far the content is lowered. */
    private void moveTo(int offset) {
        scrollTo(0, -offset);
        if (listener != null && maxOffset() > 0) {
            listener.onScrollProgressChanged(offset / (float) maxOffset());
            listener.onChildScroll(offset);
        }
    }

    private void finish(Status status) {
        this.status = status;
        if (listener != null) listener.onScrollFinished(status);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || !draggable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                boolean childAtTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
                if (Math.abs(dy) > slop && (status == Status.OPENED || (dy > 0 && childAtTop))) dragging = true;
                lastY = ev.getY();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || !draggable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                int offset = (int) Math.max(0, Math.min(maxOffset(), -getScrollY() + ev.getY() - lastY));
                lastY = ev.getY();
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean open = -getScrollY() > maxOffset() / 2;
                moveTo(open ? maxOffset() : 0);
                finish(open ? Status.OPENED : Status.CLOSED);
                return true;
        }
        return false;
    }
}
