/*
 * Inherits every behaviour of LiveMsgGiftSpan unchanged, including its size and network loading;
 * it adds only a separate type.
 */
package com.lanrorio.span;

import android.widget.TextView;

/**
 * The red-envelope icon at the end of a red-envelope chat line.
 */
public class LiveMsgRedEnvelopeSpan extends LiveMsgGiftSpan {

    public LiveMsgRedEnvelopeSpan(TextView textView) {
        super(textView);
    }
}
