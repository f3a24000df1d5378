/*
 * Fills a list with order replies, creating each row as a ReplyHolder that is handed a reference
 * to this adapter.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanrorio.adapter.viewholder.ReplyHolder;
import com.lanrorio.vo.OrderReplyVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReplyAdapter extends RecyclerArrayAdapter<OrderReplyVO> {
    /**
     * Holds only the most recently created holder, because each call to OnCreateViewHolder
     * overwrites it.
     */
    private ReplyHolder replyHolder;

    public ReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        replyHolder = new ReplyHolder(parent,getContext());
        replyHolder.setSNewsCommonAdapter(this);
        return replyHolder;
    }
}
