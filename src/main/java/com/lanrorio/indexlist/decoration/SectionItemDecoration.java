/*
 * Draws a header strip with the section name above each row that starts a new section.
 * getItemOffsets reserves the header height above such rows, and onDraw paints into that space.
 * Both use startsSection on the same data list the adapter shows.
 */
package com.lanrorio.indexlist.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanrorio.indexlist.model.City;

import java.util.List;

/**
 * A header with the section name above the first row of each section.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be the same list, in the same order, as the adapter's rows, because adapter positions
     * index into it directly.
     */
    private final List<City> data;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int padding;

    public SectionItemDecoration(Context context, List<City> data) {
        this.data = data;
        float dp = context.getResources().getDisplayMetrics().density;
        height = (int) (28 * dp);
        padding = (int) (16 * dp);
        background.setColor(0xFFF5F5F5);
        text.setColor(0xFF999999);
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private boolean startsSection(int position) {
        // Position 0 always starts a section, and a later row starts one when its section differs
        // from the row above. For example, rows A, A, B get headers at 0 and 2.
        return position == 0 || (position > 0 && position < data.size()
                && !TextUtils.equals(data.get(position).getSection(), data.get(position - 1).getSection()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position (-1) or outside the data gets no header space.
        if (position >= 0 && position < data.size() && startsSection(position)) outRect.top = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position (-1, for example while being removed) or beyond
            // the data are skipped.
            if (position < 0 || position >= data.size() || !startsSection(position)) continue;
            int bottom = child.getTop();
            // The strip fills the gap above the child, from its top minus height up to its top.
            c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            // ascent is negative, so subtracting (height + ascent + descent) / 2 from the strip
            // bottom puts the baseline where the glyphs sit vertically centred.
            c.drawText(data.get(position).getSection(), parent.getPaddingLeft() + padding,
                    bottom - (height + text.ascent() + text.descent()) / 2, text);
        }
    }
}
