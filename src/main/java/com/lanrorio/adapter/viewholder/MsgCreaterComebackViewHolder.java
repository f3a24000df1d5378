/*
 * Renders a comeback notice as the live-message title, then the message text in the content
 * colour. No user is taken from the message, so no click listener is set.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgCreaterComeback;

/**
 * 回来提示
 */
public class MsgCreaterComebackViewHolder extends MsgViewHolder
{

	public MsgCreaterComebackViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The holder must only be bound to CustomMsgCreaterComeback messages, or this cast throws
		// ClassCastException.
		CustomMsgCreaterComeback msgCreaterComeback=(CustomMsgCreaterComeback)msg;
		
		appendContent(SDResourcesUtil.getString(R.string.live_msg_title), SDResourcesUtil.getColor(R.color.live_msg_title));
		appendContent(msgCreaterComeback.getText(),SDResourcesUtil.getColor(R.color.live_msg_content));
	}

}
