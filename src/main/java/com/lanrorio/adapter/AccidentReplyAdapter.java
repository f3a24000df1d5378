/*
 * Shows a list of ShopInfo shops in item_await_view rows. convert fills the name, location, order
 * count, star rating, distance and avatar straight from each ShopInfo, and keeps the tag icon
 * visible. It registers both the phone icon and the select icon as child click targets, so a
 * child-click listener on this adapter receives taps on either one and tells them apart by view
 * id.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ShopInfo;
import com.lanrorio.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public class AccidentReplyAdapter extends BaseQuickAdapter<ShopInfo, AccidentReplyAdapter.ViewHolder> {

    public AccidentReplyAdapter() {
        super(R.layout.item_await_view);

    }

    @Override
    protected void convert(AccidentReplyAdapter.ViewHolder baseViewHolder, ShopInfo item) {

        String Phone = item.getMobile();
        String accessoryClPrice = item.getBillNumber();
        String commentScore = item.getStar();
        String nickName = item.getNickname();
        String address = item.getLocation();

        baseViewHolder.tvName.setText(nickName);
        baseViewHolder.tvLocation.setText(address);
        baseViewHolder.tvOrders.setText("接单数:" + accessoryClPrice);
        // getDistance is parsed into a number before MapUtils.getFriendlyLength formats it behind
        // the "据您" prefix.
        baseViewHolder.tvDistance.setText("据您" + MapUtils.getFriendlyLength(Double.valueOf(item.getDistance())));
        // This is set on every bind because rows are recycled; the select icon keeps whatever
        // visibility the layout gives it.
        baseViewHolder.imageTag.setVisibility(View.VISIBLE);
        baseViewHolder.tvStar.setText(commentScore);
        // Needs a non-null mContext, or Objects.requireNonNull throws NullPointerException; the
        // launcher icon replaces any image that fails to load.
        Glide.with(Objects.requireNonNull(mContext)).load(item.getImagesrc()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(baseViewHolder.iv_head);

        baseViewHolder.addOnClickListener(R.id.imPhone).addOnClickListener(R.id.imSelect);

    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.imageTag)
        ImageView imageTag;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.tv_orders)
        TextView tvOrders;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.imPhone)
        ImageView imPhone;
        @BindView(R.id.imSelect)
        ImageView imSelect;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
