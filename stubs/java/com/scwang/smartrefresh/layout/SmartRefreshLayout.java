// Stand-in for SmartRefreshLayout: the library is not served for android.support. A pull down at the top of the
// content calls onRefresh, a pull up at its end calls onLoadMore; the header or footer shows until the next touch.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SmartRefreshLayout extends FrameLayout {
    private final int slop;
    private boolean enableRefresh = true, enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader header;
    private View footer;
    private float downY;
    private boolean fired;

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout layout);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Accepted for the callers; this stand-in has no overscroll or auto load. */
    public void setEnableOverScrollBounce(boolean enable) {
    }

    public void setEnableOverScrollDrag(boolean enable) {
    }

    public void setEnableAutoLoadMore(boolean enable) {
    }

    /**
     * Ignored here, so the content still takes touches while the header shows; SmartRefreshLayout
     * blocks them when this is true.
     */
    public void setDisableContentWhenRefresh(boolean disable) {
    }

    public void setDisableContentWhenLoading(boolean disable) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = header;
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer && (header == null || child != header.getView())) return child;
        }
        return null;
    }

    private void show(View view, int gravity) {
        if (view.getParent() == null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        view.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                fired = false;
                if (header != null) header.getView().setVisibility(GONE);
                if (footer != null) footer.setVisibility(GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (fired || content == null) break;
                // Fires mid-drag once the finger passes three touch slops; SmartRefreshLayout
                // waits for release past the header's trigger height.
                if (dy > slop && enableRefresh && !content.canScrollVertically(-1)) {
                    fired = true;
                    // The header is laid over the top of the content here instead of the content
                    // being pulled down, as SmartRefreshLayout does.
                    if (header != null) show(header.getView(), Gravity.TOP);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (dy < -slop && enableLoadMore && !content.canScrollVertically(1)) {
                    fired = true;
                    if (footer != null) show(footer, Gravity.BOTTOM);
                    if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
                }
                break;
        }
        return false;
    }
}
