/*
 * Keeps the sender info, creator/viewer coloring and click handling of MsgTextViewHolder, and
 * swaps only the body text for the pop message's description.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.lanrorio.model.custommsg.CustomMsgPopMsg;

public class MsgPopViewHolder extends MsgTextViewHolder {
    public MsgPopViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected String getText() {
        return ((CustomMsgPopMsg) customMsg).getDesc();
    }
}
