/*
 * Binds each ShopMode from a nearby-shop list into an item_await_view row. convert reads the order
 * count, star rating and avatar from the item's ShopInfo, and reads the title, address and
 * distance from the ShopMode itself. It hides the tag and select icons and registers the phone
 * icon as a child click target, so the list's child-click listener can react to it.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ShopInfo;
import com.lanrorio.model.ShopMode;
import com.lanrorio.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

/**
 * 事故补胎
 */
public class AccidentNearbyAdapter extends BaseQuickAdapter<ShopMode, AccidentNearbyAdapter.ViewHolder> {
    public AccidentNearbyAdapter() {
        super(R.layout.item_await_view);
    }

    @Override
    protected void convert(AccidentNearbyAdapter.ViewHolder baseViewHolder, ShopMode item) {

    // convert dereferences this without a check, so each item needs a non-null ShopInfo.
    ShopInfo data = item.getX();
       String Phone = data.getMobile();
        String accessoryClPrice = data.getBillNumber();
        String commentScore = data.getStar();
        String commentCount = data.getHotNumber();
        String nickName =item.getTitle();
        String address = item.getAddress();
        baseViewHolder.tvName.setText(nickName);
        baseViewHolder.tvLocation.setText(address);
        baseViewHolder.tvOrders.setText("接单数:" + accessoryClPrice);
        // The distance is parsed into a Double and handed to MapUtils.getFriendlyLength, whose
        // output follows the fixed "据您" prefix.
        baseViewHolder.tvDistance.setText("据您" + MapUtils.getFriendlyLength(Double.valueOf(item.get_distance())));
        // Both icons are hidden on every bind, so a recycled row never shows them.
        baseViewHolder.imageTag.setVisibility(View.GONE);
        baseViewHolder.imSelect.setVisibility(View.GONE);
        baseViewHolder.tvStar.setText(commentScore);
        // Objects.requireNonNull throws NullPointerException if the adapter has no context yet; if
        // the image fails to load, the launcher icon is shown instead.
        Glide.with(Objects.requireNonNull(mContext)).load(data.getImagesrc()).apply(new RequestOptions().error(R.mipmap.ic_launcher)).into(baseViewHolder.iv_head);

        baseViewHolder.addOnClickListener(R.id.imPhone);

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
