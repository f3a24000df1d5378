/*
 * Custom view that draws a fixed column of 27 index labels and turns vertical touch position into
 * a label index. onDraw and onTouchEvent both divide by itemHeight, so the drawn rows and the hit
 * areas line up. current holds the highlighted index and is reset when the touch ends.
 */
package com.lanrorio.indexlist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index down the side of a list: touching or sliding over a letter reports it and shows it
 * in the overlay text view while the finger is down.
 */
public class SideIndexBar extends View {
    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int navigationBarHeight;
    /**
     * -1 means no label is highlighted, which also makes the first touch always count as a change.
     */
    private int current = -1;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    /** The letters share the height left above the navigation bar. */
    private float itemHeight() {
        // Example: a 1000 px view with a 100 px navigation bar gives 900 / 27 ≈ 33.3 px per label.
        // The max keeps at least half the view height, even if the bar is taller than that.
        return Math.max(getHeight() - navigationBarHeight, getHeight() / 2f) / INDEXES.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < INDEXES.length; i++) {
            // The label at current is drawn in a different colour from the rest.
            paint.setColor(i == current ? 0xFF1E90FF : 0xFF666666);
            canvas.drawText(INDEXES[i], getWidth() / 2f, h * i + (h - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 33.3 px rows, a touch at y 120 gives index 3, which is D. Touches above the
                // top clamp to A, and touches in the space below the labels clamp to #.
                int index = (int) (event.getY() / itemHeight());
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                // The overlay, the listener and the redraw fire only when the index changes, not
                // on every move event.
                if (index != current) {
                    current = index;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(INDEXES[index]);
                    }
                    if (listener != null) listener.onIndexChanged(INDEXES[index], index);
                    invalidate();
                }
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both UP and CANCEL clear the highlight and hide the overlay, so an interrupted
                // gesture does not leave the overlay on screen.
                current = -1;
                if (overlay != null) overlay.setVisibility(GONE);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
