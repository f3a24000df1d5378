/*
 * A TXCloudVideoView subclass that adds nothing; its two-argument constructor lets layouts inflate
 * it from XML.
 */
package com.belderex.xianrou.appview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The surface a short video plays on.
 */
public class TCVideoView extends TXCloudVideoView {

    public TCVideoView(Context context) {
        super(context);
    }

    public TCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
