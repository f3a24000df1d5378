/*
 * Builds a chat line from the sender info and the message text, colored by whether the sender is
 * the room creator, and the line opens the sender's info when tapped. Subclasses override getText
 * to show other text.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.LiveInformation;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgText;

public class MsgTextViewHolder extends MsgViewHolder {
    public MsgTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindCustomMsg(int position, CustomMsg customMsg) {
        appendUserInfo(customMsg.getSender());
        // The creator color is used only when the sender's user id equals the creator id held by
        // LiveInformation.
        int color = customMsg.getSender().getUser_id().equals(LiveInformation.getInstance().getCreaterId()) ? SDResourcesUtil.getColor(R.color.live_msg_text_creater) : SDResourcesUtil.getColor(R.color.live_msg_text_viewer);
        appendContent(getText(), color);
        setUserInfoClickListener(tv_content);
    }

    protected String getText() {
        return ((CustomMsgText) customMsg).getText();
    }
}
