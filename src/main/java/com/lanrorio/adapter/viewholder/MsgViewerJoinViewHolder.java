/*
 * Announces a viewer joining with a title segment, then the sender's nickname and the fixed join
 * phrase, and the line opens that viewer's info when tapped. It fully overrides bindCustomMsg, so
 * getText is never consulted.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;

public class MsgViewerJoinViewHolder extends MsgTextViewHolder {
    public MsgViewerJoinViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindCustomMsg(int position, CustomMsg customMsg) {
        appendContent(SDResourcesUtil.getString(R.string.live_msg_title), SDResourcesUtil.getColor(R.color.live_msg_title));
        appendContent(customMsg.getSender().getNick_name() + " " + "来了", SDResourcesUtil.getColor(R.color.live_msg_content));
        setUserInfoClickListener(tv_content);
    }
}
