/*
 * GridLayoutManager that refuses vertical scrolling, so a vertical RecyclerView using it does not
 * take drag gestures and leaves them to its scrolling parent.
 */
package com.belderex.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that lays out all its rows and leaves scrolling to the page around it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
