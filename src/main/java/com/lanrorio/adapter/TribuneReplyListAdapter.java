/*
 * Shows comment replies in a list through the EasyRecyclerView array adapter, with a single row
 * kind. getViewType gives every position type 0, and OnCreateViewHolder builds the reply holder
 * for that type. The holder gets the parent group and the adapter's context. The adapter itself
 * takes no part in binding data.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.QueryTribuneReplyHolder;
import com.lanrorio.vo.TribuneReplyVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * 评论回复列表适配器
 */
public class TribuneReplyListAdapter extends RecyclerArrayAdapter<TribuneReplyVO> {
	public static final int TRIBUNE_REPLY = 0;

	public static final int DEFAULT_VIEW_TYPE = -1;


	public TribuneReplyListAdapter(Context context) {
		super(context);
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder holder = null;
		switch (viewType) {
			case TRIBUNE_REPLY:
				holder = new QueryTribuneReplyHolder(parent, getContext());
				break;
			default:
				throw new InvalidParameterException();
		}
		return holder;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener onClickListener) {
		super.setOnItemClickListener(onClickListener);
	}

	@Override
	public int getViewType(int position) {

		// The position is ignored, so every data row uses the reply holder.
		return TRIBUNE_REPLY;
	}
}
