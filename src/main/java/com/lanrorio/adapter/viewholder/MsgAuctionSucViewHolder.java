/*
 * Renders an auction-won message as the user's info followed by the description in the secondary
 * colour. Tapping the text is tied to that user.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.belderex.auction.model.custommsg.CustomMsgAuctionSuccess;

/**
 * 竞拍成功
 */
public class MsgAuctionSucViewHolder extends MsgViewHolder
{

	public MsgAuctionSucViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The holder must only be bound to CustomMsgAuctionSuccess messages, or this cast throws
		// ClassCastException.
		CustomMsgAuctionSuccess msgAuctionSuccess=(CustomMsgAuctionSuccess)msg;
		appendUserInfo(msgAuctionSuccess.getUser());
		appendContent(msgAuctionSuccess.getDesc(), SDResourcesUtil.getColor(R.color.res_second_color));
		
		setUserInfoClickListener(tv_content, msgAuctionSuccess.getUser());
	}

}
