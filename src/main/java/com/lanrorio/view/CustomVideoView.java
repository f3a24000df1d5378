/*
 * Replaces VideoView's aspect-ratio sizing with the size the parent offers.
 */
package com.lanrorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 背景视频：铺满给定的区域，不按视频比例留边。
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec size under EXACTLY and AT_MOST and 0 under
        // UNSPECIFIED, so the video is stretched to fill.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
