/*
 * Renders the auction-failed chat message as a title in the title colour, followed by its
 * description in the secondary colour. Tapping the text is tied to the message's user.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.belderex.auction.model.custommsg.CustomMsgAuctionFail;

/**
 * 竞拍流拍
 */
public class MsgAuctionFailViewHolder extends MsgViewHolder
{

	public MsgAuctionFailViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		// Only CustomMsgAuctionFail messages may reach this holder, because any other CustomMsg
		// fails this cast with ClassCastException.
		CustomMsgAuctionFail msgAuctionFail=(CustomMsgAuctionFail)msg;
		
		appendContent(SDResourcesUtil.getString(R.string.live_msg_auction_title), SDResourcesUtil.getColor(R.color.live_msg_title));
		appendContent(msgAuctionFail.getDesc(), SDResourcesUtil.getColor(R.color.res_second_color));
		
		setUserInfoClickListener(tv_content, msgAuctionFail.getUser());
	}

}
