/*
 * Renders a raise-the-price auction message as the bidder's user info followed by the description
 * in the secondary colour. Tapping the text is tied to that same user.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.belderex.auction.model.custommsg.CustomMsgAuctionOffer;

/**
 * 加价
 */
public class MsgAuctionOfferViewHolder extends MsgViewHolder
{

	public MsgAuctionOfferViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The holder must only be bound to CustomMsgAuctionOffer messages, or this cast throws
		// ClassCastException.
		CustomMsgAuctionOffer msgAuctionOffer=(CustomMsgAuctionOffer)msg;
		
		appendUserInfo(msgAuctionOffer.getUser());
		appendContent(msgAuctionOffer.getDesc(), SDResourcesUtil.getColor(R.color.res_second_color));
		
		setUserInfoClickListener(tv_content, msgAuctionOffer.getUser());
	}

}
