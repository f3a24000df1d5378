/*
 * Renders a live-room notice as two appended segments: a fixed title string in the title color,
 * then the message's description in the content color, added to the text built by the
 * MsgViewHolder base.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgLiveMsg;

public class MsgLiveMsgViewHolder extends MsgViewHolder {
    public MsgLiveMsgViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindCustomMsg(int position, CustomMsg customMsg) {
        CustomMsgLiveMsg msg = (CustomMsgLiveMsg) customMsg;
        appendContent(SDResourcesUtil.getString(R.string.live_msg_title), SDResourcesUtil.getColor(R.color.live_msg_title));
        appendContent(msg.getDesc(), SDResourcesUtil.getColor(R.color.live_msg_content));
    }
}
