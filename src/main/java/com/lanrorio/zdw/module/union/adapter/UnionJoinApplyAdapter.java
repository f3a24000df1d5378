/*
 * Shows join-apply records in the same item_union row layout as UnionAdapter, filling the name
 * with the nickname and the content with the location. Unlike UnionAdapter, the avatar gets no
 * click handler, and the call dialog receives a fixed type instead of a per-item one.
 */
package com.lanrorio.zdw.module.union.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.zdw.module.union.model.UnionJoinApplyResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UnionJoinApplyAdapter extends BaseQuickAdapter<UnionJoinApplyResponse.DataBean, BaseViewHolder> {
    public UnionJoinApplyAdapter() {
        super(R.layout.item_union);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionJoinApplyResponse.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getHeadimg()).apply(new RequestOptions().error(R.mipmap.head_default)
                .placeholder(R.mipmap.head_default)).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getLocation());
        helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type argument is the literal "4" for every row, where UnionAdapter passes
                // item.getType().
                DialogUtils.createConfirmDialog(mContext,item.getNickname(),"4",item.getMobile());
            }
        });
    }
}
