/*
 * Renders a light-up message as the sender's info, a fixed light text in the viewer colour, and a
 * heart image span. The image is looked up by the name the message carries.
 */
package com.lanrorio.adapter.viewholder;

import android.view.View;

import com.bogokj.library.utils.SDResourcesUtil;
import com.lanrorio.R;
import com.lanrorio.model.custommsg.CustomMsg;
import com.lanrorio.model.custommsg.CustomMsgLight;
import com.lanrorio.span.LiveHeartSpan;

/**
 * 点亮
 */
public class MsgLightViewHolder extends MsgTextViewHolder
{

	public MsgLightViewHolder(View itemView)
	{
		super(itemView);
	}

	@Override
	protected void bindCustomMsg(int position, CustomMsg msg)
	{
		CustomMsgLight  msgLight=(CustomMsgLight)msg;
		appendUserInfo(msgLight.getSender());
		appendContent(SDResourcesUtil.getString(R.string.live_light), SDResourcesUtil.getColor(R.color.live_msg_text_viewer));
		// A name with no matching drawable yields 0, so heart0 is used instead of handing 0 to the
		// span.
		int imageRes=SDResourcesUtil.getIdentifierDrawable(msgLight.getImageName());
		if(imageRes==0)
		{
			imageRes=R.drawable.heart0;
		}
		// The span is built with the adapter's activity rather than the item view's context.
		LiveHeartSpan heartSpan=new LiveHeartSpan(getAdapter().getActivity(), imageRes);
		sb.appendSpan(heartSpan,"heart");
		
		setUserInfoClickListener(tv_content);
	}

}
