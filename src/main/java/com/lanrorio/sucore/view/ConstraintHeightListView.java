/*
 * A ListView whose measured height is capped by a dimension read from its styled attributes. It
 * falls back to 100 pixels when no such attribute is given.
 */
package com.lanrorio.sucore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.lanrorio.R;

/**
 * 最大高度的ListView
 */
public class ConstraintHeightListView extends ListView {

    private float mMaxHeight = 100f;

    public ConstraintHeightListView(Context context) {
        this(context, null);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintHeightListView, 0, defStyleAttr);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // The value comes back in pixels, and no other attribute index is read.
                case 0: // 最大高度属性
                    mMaxHeight = typedArray.getDimension(attr, -1);
                    break;
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightSize(heightMeasureSpec));
    }

    private int heightSize(int heightMeasureSpec) {
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // A cap larger than the size the parent offers leaves the parent's spec in place. With a
        // spec of 250 and a cap of 300, nothing changes. With 800 and 300, the height becomes
        // AT_MOST 300. An UNSPECIFIED spec usually has size 0, so any positive cap leaves it
        // unchanged.
        if (mMaxHeight > heightSize) {
            return heightMeasureSpec;
        }
        if (mMaxHeight > -1f)
            return View.MeasureSpec.makeMeasureSpec(((Float) mMaxHeight).intValue(), View.MeasureSpec.AT_MOST);
        return heightMeasureSpec;
    }

}
