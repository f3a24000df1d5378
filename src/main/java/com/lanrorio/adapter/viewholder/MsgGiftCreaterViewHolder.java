/*
 * Renders a gift message as sender info, then the desc2 text, then an inline gift icon. The text
 * colour is the message's fonts_color when set, or the gift colour otherwise.
 */
package com.lanrorio.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgGift;
import com.lanrorio.span.LiveMsgGiftSpan;

/**
 * 主播礼物
 */
public class MsgGiftCreaterViewHolder extends MsgTextViewHolder
{

	public MsgGiftCreaterViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		CustomMsgGift msgGift=(CustomMsgGift)msg;
		appendUserInfo(msgGift.getSender());
		int color=SDResourcesUtil.getColor(R.color.live_msg_send_gift);
		
		String fonts_color=msgGift.getFonts_color();
		// A non-empty fonts_color must be a form Color.parseColor accepts, such as #FF0000, or
		// this throws IllegalArgumentException.
		if(!TextUtils.isEmpty(fonts_color))
		{
			color=Color.parseColor(fonts_color);
		}
		appendContent(msgGift.getDesc2(), color);
		String icon=msgGift.getIcon();
		
		LiveMsgGiftSpan giftSpan=new LiveMsgGiftSpan(tv_content);
		giftSpan.setImage(icon);
		// The span is appended after the description, so the icon follows the text. It is paired
		// with the text gift.
		sb.appendSpan(giftSpan,"gift");
		setUserInfoClickListener(tv_content);
	}

}
