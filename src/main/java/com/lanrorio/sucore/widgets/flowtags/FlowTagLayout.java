/*
 * Extends FlowLayout by filling it from a ListAdapter. setAdapter registers a data observer, so
 * every change notification runs reload, which rebuilds all tags and reuses old children by index.
 * Selection lives in each child's selected state, not in the adapter: onTagClick flips it
 * according to the mode and reports the selected indexes to the listener. setIsLimitLine writes
 * the inherited maxLines and asks for a new layout.
 */
package com.lanrorio.sucore.widgets.flowtags;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.lanrorio.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局：标签由 adapter 提供（adapter 实现 OnInitSelectedPosition 时按它初始选中），
 * 选择模式 0 不可选、1 单选、2 多选（最多 multiSelectCount 个），选中变化时通知 OnTagSelectListener。
 */
public class FlowTagLayout extends FlowLayout {
    /** 限制行数时最多显示的行数。 */
    private static final int LIMIT_LINES = 3;
    private ListAdapter adapter;
    private int tagCheckedMode;
    /**
     * MAX_VALUE means no cap until setMultiSelectCount is called.
     */
    private int multiSelectCount = Integer.MAX_VALUE;
    private OnTagSelectListener onTagSelectListener;
    /**
     * One instance, so that it can be unregistered from the old adapter when a new one is set.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLimitLine(boolean isLimitLine) {
        maxLines = isLimitLine ? LIMIT_LINES : Integer.MAX_VALUE;
        requestLayout();
    }

    public void setMultiSelectCount(int count) {
        // Not applied to the current selection: lowering the cap deselects nothing and only blocks
        // new selections, and 0 or less blocks all of them.
        multiSelectCount = count;
    }

    public void setTagCheckedMode(int mode) {
        // Any value other than 0 and 1 acts as multi-select in onTagClick; changing the mode keeps
        // the current selection.
        tagCheckedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        // A null adapter throws here, after the old one has already been unregistered.
        adapter.registerDataSetObserver(observer);
        reload();
    }

    private void reload() {
        List<View> old = new ArrayList<>();
        // The old children are collected before removeAllViews so getView can get them back as
        // convertView at the same index.
        for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            // Every reload resets selection from the adapter: without OnInitSelectedPosition all
            // tags start unselected, and earlier clicks are lost.
            tag.setSelected(adapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) adapter).isSelectedPosition(i));
            // Set again on every reload, so a reused view's listener always refers to that view.
            tag.setOnClickListener(v -> onTagClick(tag));
            addView(tag);
        }
    }

    private void onTagClick(View tag) {
        if (tagCheckedMode == 0) return;
        if (tagCheckedMode == 1) {
            // Single mode: tapping the selected tag leaves nothing selected, while tapping another
            // tag moves the selection to it.
            boolean select = !tag.isSelected();
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
            tag.setSelected(select);
        } else if (tag.isSelected() || selected().size() < multiSelectCount) {
            tag.setSelected(!tag.isSelected());
        } else {
            return;
        }
        // The indexes arrive in ascending order and equal adapter positions, because reload adds
        // one child per item, in order.
        if (onTagSelectListener != null) onTagSelectListener.onItemSelect(this, selected());
    }

    /**
     * Scans all children on every call; nothing caches the result.
     */
    private List<Integer> selected() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) list.add(i);
        }
        return list;
    }
}
