/*
 * Renders a payment-success auction message as the user's info followed by the description in the
 * secondary colour. Tapping the text is tied to that user.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.belderex.auction.model.custommsg.CustomMsgAuctionPaySuccess;

/**
 * 付款成功
 */
public class MsgAuctionPaySucViewHolder extends MsgViewHolder
{

	public MsgAuctionPaySucViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The holder must only be bound to CustomMsgAuctionPaySuccess messages, or this cast
		// throws ClassCastException.
		CustomMsgAuctionPaySuccess  msgAuctionPaySuccess=(CustomMsgAuctionPaySuccess)msg;
		
		appendUserInfo(msgAuctionPaySuccess.getUser());
		appendContent(msgAuctionPaySuccess.getDesc(), SDResourcesUtil.getColor(R.color.res_second_color));
		
		setUserInfoClickListener(tv_content, msgAuctionPaySuccess.getUser());
	}

}
