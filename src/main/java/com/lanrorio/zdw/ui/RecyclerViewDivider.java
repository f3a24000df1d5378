/*
 * Works in two passes that share isLast, so the final adapter position gets neither a gap nor a
 * line. size serves as both the gap and the painted thickness. margin, which subclasses may set,
 * shortens each line at both ends, and any orientation other than LinearLayoutManager.VERTICAL is
 * handled as horizontal.
 */
package com.lanrorio.zdw.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：VERTICAL 时在每项下方、HORIZONTAL 时在每项右侧留出 size 像素并以 color 填充，最后一项不加。
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();
    /** 分隔线两端缩进。 */
    protected int margin;

    public RecyclerViewDivider(int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    private boolean isLast(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) return;
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = size;
        else outRect.right = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A color of 0 is fully transparent, so drawing is skipped while the gaps from
        // getItemOffsets remain.
        if (paint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            if (orientation == LinearLayoutManager.VERTICAL) {
                // For example, VERTICAL with size 2 and a child bottom of 100 paints y 100 to 102,
                // the gap opened below that child.
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + size, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + margin,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - margin, paint);
            }
        }
    }
}
