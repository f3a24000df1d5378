/*
 * Splits a fixed spacing between neighbouring grid cells so that every column ends up the same
 * width.
 */
package com.lanrorio.indexlist.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a grid with spanCount columns; no spacing on the outer edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public GridItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spanCount 3 and space 30: the columns get left/right 0/20, 10/10 and 20/0.
        // Each gap between cells is then 30, and each cell loses 20.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Rows after the first get space on top. The position math assumes every item spans one
        // column.
        if (position >= spanCount) outRect.top = space;
    }
}
