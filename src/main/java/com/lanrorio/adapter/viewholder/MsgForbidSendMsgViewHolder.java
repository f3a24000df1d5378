/*
 * Renders a muted notice as the live-message title followed by the description. The description
 * uses the message's own font colour when one is given, and the default content colour otherwise.
 */
package com.lanrorio.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgForbidSendMsg;

/**
 * 禁止发送消息/已禁言
 */
public class MsgForbidSendMsgViewHolder extends MsgTextViewHolder
{

	public MsgForbidSendMsgViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		CustomMsgForbidSendMsg msgForbidSendMsg=(CustomMsgForbidSendMsg)msg;
		
		appendContent(SDResourcesUtil.getString(R.string.live_msg_title), SDResourcesUtil.getColor(R.color.live_msg_title));
		// fonts_color replaces the default only when non-empty. It must be a string
		// Color.parseColor accepts, such as #FF0000, or parsing throws IllegalArgumentException.
		int color=SDResourcesUtil.getColor(R.color.live_msg_content);
		String fonts_color=msgForbidSendMsg.getFonts_color();
		if(!TextUtils.isEmpty(fonts_color))
		{
			color=Color.parseColor(fonts_color);
		}
		appendContent(msgForbidSendMsg.getDesc(), color);
	}

}
