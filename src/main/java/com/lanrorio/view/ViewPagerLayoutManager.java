/*
 * Lays items out in a list that PagerSnapHelper snaps to whole pages, and turns RecyclerView
 * callbacks into page events. The first attached child fires onInitComplete once, a scroll that
 * comes to rest on a new page fires onPageSelected, and every detached child fires onPageRelease.
 */
package com.lanrorio.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的竖向视频流，翻页时通知 OnViewPagerListener。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Holds the last dy passed to scrollVerticallyBy; a positive value means moving toward later
     * items. Only vertical scrolling updates it, so with horizontal orientation it stays 0.
     */
    private int drift;
    private int selected = -1;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
            // A single child means the first page has just been laid out. Setting selected stops
            // this from firing again.
            if (listener != null && selected == -1 && getChildCount() == 1) {
                selected = 0;
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
            if (listener != null) listener.onPageRelease(drift >= 0, getPosition(child));
        }
    };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Removing first keeps repeated attachments from registering the listener twice.
        view.removeOnChildAttachStateChangeListener(attachListener);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || listener == null) return;
        View view = snapHelper.findSnapView(this);
        if (view == null) return;
        int position = getPosition(view);
        if (position != selected) {
            selected = position;
            // The flag marks the last item, e.g. position 9 of 10 items passes true.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
