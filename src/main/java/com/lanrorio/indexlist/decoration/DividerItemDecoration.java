/*
 * Reserves a one-pixel gap below each row except the last and paints that gap as a line indented
 * from the left. getItemOffsets and onDraw use the same isLast test, so the reserved space and the
 * drawing stay in step.
 */
package com.lanrorio.indexlist.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px line under every row but the last, inset 16 dp on the left.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int inset;

    public DividerItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px, and the cast drops any
        // fraction.
        inset = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Compares the adapter position with the item count, so it follows the data rather than
        // which child happens to be last on screen.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1 px bottom offset reserves exactly the strip that onDraw fills below each row.
        if (!isLast(view, parent)) outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
