/*
 * Renders the auction payment notice: the message's user info first, then its description in the
 * secondary colour. Unlike the created and failed messages, it has no title line.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.belderex.auction.model.custommsg.CustomMsgAuctionNotifyPay;

/**
 * 竞拍通知付款
 */
public class MsgAuctionNotifyPayViewHolder extends MsgViewHolder
{

	public MsgAuctionNotifyPayViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The holder must only be bound to CustomMsgAuctionNotifyPay messages, or this cast throws
		// ClassCastException.
		CustomMsgAuctionNotifyPay msgAuctionNotifyPay=(CustomMsgAuctionNotifyPay)msg;
		appendUserInfo(msgAuctionNotifyPay.getUser());
		appendContent(msgAuctionNotifyPay.getDesc(), SDResourcesUtil.getColor(R.color.res_second_color));
		
		setUserInfoClickListener(tv_content, msgAuctionNotifyPay.getUser());
	}

}
