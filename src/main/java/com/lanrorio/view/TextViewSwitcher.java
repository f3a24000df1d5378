/*
 * Two FrameLayout children take turns holding pages: each flip fills the hidden one with the
 * adapter's view for the next position, then showNext animates the swap. position is shared by the
 * flip task and the click listener, so a click reports the page that was most recently shown.
 */
package com.lanrorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.lanrorio.adapter.RollingTextAdapter;

/**
 * 上下滚动的文字条（公告、动态）：按 flipInterval 轮换 adapter 的各页，点击时报告当前页。
 */
public class TextViewSwitcher extends ViewSwitcher {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private RollingTextAdapter adapter;
    private int position;
    private int flipInterval = 3000;
    private OnItemClickListener onItemClickListener;
    /**
     * Reposts itself, so one post keeps it cycling. With no adapter or fewer than two items it
     * returns without reposting, and the loop stays stopped until startFlipping is called again.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() < 2) return;
            // With 3 items, position runs 0, 1, 2, 0.
            position = (position + 1) % adapter.getCount();
            show(getNextView());
            showNext();
            postDelayed(this, flipInterval);
        }
    };

    public TextViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new FrameLayout(context));
        addView(new FrameLayout(context));
        setFlipDuration(500);
        setOnClickListener(v -> {
            if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                onItemClickListener.onClick(position);
            }
        });
    }

    private void show(View container) {
        ViewGroup page = (ViewGroup) container;
        View old = page.getChildCount() > 0 ? page.getChildAt(0) : null;
        page.removeAllViews();
        // Passes the container's previous child to the adapter for reuse. Callers only reach this
        // with a non-null adapter.
        page.addView(adapter.getView(getContext(), old, position));
    }

    public void setAdapter(RollingTextAdapter adapter) {
        this.adapter = adapter;
        position = 0;
        if (adapter != null && adapter.getCount() > 0) show(getCurrentView());
    }

    public void startFlipping() {
        // Clearing first stops repeated calls from queueing a second loop that would flip twice
        // per interval.
        removeCallbacks(flip);
        postDelayed(flip, flipInterval);
    }

    public void setFlipDuration(int duration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(duration);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setFlipInterval(int interval) {
        // Read only when the flip task reposts, so a flip that is already queued still waits the
        // old delay.
        flipInterval = interval;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the loop while detached; startFlipping must be called again after reattaching.
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
