/*
 * Shows second-hand tools as cards with name, model, condition, price and a cover image. The cover
 * is loaded with Glide through a GlideRoundTransform. A card whose relation list is empty has its
 * image request cleared, so a recycled view does not keep another tool's picture.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.SecondHandToolsInfo;
import com.lanrorio.model.SxdSecondRelations;
import com.lanrorio.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SecondToolsListAdapter extends BaseQuickAdapter<SecondHandToolsInfo,SecondToolsListAdapter.ViewHolder> {
    public SecondToolsListAdapter() {
        super(R.layout.item_home_repair_second_hand_tools_layout);
    }

    @Override
    protected void convert(ViewHolder helper, SecondHandToolsInfo item) {
        helper.tvToolsName.setText(item.getToolName());
        // Model and condition get their labels added in front; the price is set as it comes, with
        // no currency sign.
        helper.tvToolsBrand.setText("型号：" + item.getToolType());
        helper.tvToolsAge.setText("状况：" + item.getToolStatus());
        helper.tvToolsPrice.setText(item.getTransactionAmount());

        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 8));
        // The cover is the first relation's URL. An empty relation list leaves the card without an image.
        if (item.getSxdSecondRelations().isEmpty()) {
            // Clearing cancels any load still pending for this view and removes the image it
            // currently shows.
            Glide.with(mContext).clear(helper.imgTools);
        } else {
            // The cast is needed because the list's elements are not typed as SxdSecondRelations.
            Glide.with(mContext).load(((SxdSecondRelations) item.getSxdSecondRelations().get(0)).getUrl()).apply(options).into(helper.imgTools);
        }

    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvToolsName)
        TextView tvToolsName;
        @BindView(R.id.tvToolsBrand)
        TextView tvToolsBrand;
        @BindView(R.id.tvToolsAge)
        TextView tvToolsAge;
        @BindView(R.id.tvToolsPrice)
        TextView tvToolsPrice;
        @BindView(R.id.ivToolsImg)
        ImageView imgTools;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
