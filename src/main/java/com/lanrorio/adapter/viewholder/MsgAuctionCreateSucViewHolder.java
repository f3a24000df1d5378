/*
 * Renders the auction-created chat message as a title in the title colour, followed by the message
 * description in the secondary colour. Tapping the text is tied to the user carried by the
 * message.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.belderex.auction.model.custommsg.CustomMsgAuctionCreateSuccess;

/**
 * 创建竞拍成功
 */
public class MsgAuctionCreateSucViewHolder extends MsgViewHolder
{

	public MsgAuctionCreateSucViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// The cast means this holder must only be bound to CustomMsgAuctionCreateSuccess messages,
		// since any other CustomMsg throws ClassCastException.
		CustomMsgAuctionCreateSuccess msgAuctionCreateSuccess=(CustomMsgAuctionCreateSuccess)msg;
		
		appendContent(SDResourcesUtil.getString(R.string.live_msg_auction_title), SDResourcesUtil.getColor(R.color.live_msg_title));
		appendContent(msgAuctionCreateSuccess.getDesc(), SDResourcesUtil.getColor(R.color.res_second_color));
		
		setUserInfoClickListener(tv_content, msgAuctionCreateSuccess.getUser());
	}

}
