/*
 * Shows chat messages in one row layout that holds two text views. Messages whose sender is
 * "member" go into the member view and all others into the other view, and the unused view is
 * hidden.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ChatListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChatListAdapter extends BaseQuickAdapter<ChatListEntity, ChatListAdapter.ViewHolder> {


    public ChatListAdapter() {
        super(R.layout.item_chat_list_layout);
    }

    @Override
    protected void convert(ViewHolder helper, ChatListEntity item) {
        // getSender must be non-null, since equals is called on it. Both visibilities are set
        // every time because a recycled row may have shown the other side.
        if(item.getSender().equals("member")){//用户
            helper.mTvMemberContent.setVisibility(View.VISIBLE);
            helper.mTvKefuContent.setVisibility(View.GONE);
            helper.mTvMemberContent.setText(item.getMessage());
        }else {//客服
            helper.mTvMemberContent.setVisibility(View.GONE);
            helper.mTvKefuContent.setVisibility(View.VISIBLE);
            helper.mTvKefuContent.setText(item.getMessage());
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvKefuContent)
        TextView mTvKefuContent;
        @BindView(R.id.tvMemberContent)
        TextView mTvMemberContent;

        /**
         * ButterKnife.bind fills both text view fields from the annotation ids.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }




}
