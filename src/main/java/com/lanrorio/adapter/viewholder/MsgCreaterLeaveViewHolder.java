/*
 * Renders a leave notice as the live-message title followed by the message text in the content
 * colour. It sets no user and no click listener.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgCreaterLeave;

/**
 * 主播离开
 */
public class MsgCreaterLeaveViewHolder extends MsgViewHolder
{

	public MsgCreaterLeaveViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The holder must only be bound to CustomMsgCreaterLeave messages, or this cast throws
		// ClassCastException.
		CustomMsgCreaterLeave msgCreaterLeave=(CustomMsgCreaterLeave)msg;
		
		appendContent(SDResourcesUtil.getString(R.string.live_msg_title), SDResourcesUtil.getColor(R.color.live_msg_title));
		appendContent(msgCreaterLeave.getText(), SDResourcesUtil.getColor(R.color.live_msg_content));
	}

}
