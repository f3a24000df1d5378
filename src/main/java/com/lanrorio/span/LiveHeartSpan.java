/*
 * An ImageSpan that draws the given drawable resource with its bottom on the text baseline instead
 * of the line's bottom.
 */
package com.lanrorio.span;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * The heart image at the end of a "lit a heart" chat line.
 */
public class LiveHeartSpan extends ImageSpan {

    public LiveHeartSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_BASELINE);
    }
}
