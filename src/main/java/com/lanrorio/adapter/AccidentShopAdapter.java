/*
 * Each ShopMode becomes an item_accident_shop row. The title, address and distance come from the
 * ShopMode, while the image, rating and order count come from its ShopInfo. A flag fixed at
 * construction decides whether rows show a checkbox, and the box's checked state is taken from the
 * item each time the row is bound.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.ShopInfo;
import com.lanrorio.model.ShopMode;
import com.lanrorio.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 事故补胎商家列表
 */

public class AccidentShopAdapter extends BaseQuickAdapter<ShopMode, AccidentShopAdapter.ViewHolder> {

    /**
     * This is set only in the constructor, so switching the checkbox column on or off means
     * creating a new adapter.
     */
    private boolean selectShow;
    public AccidentShopAdapter(boolean selectShow) {
        super(R.layout.item_accident_shop);
        this.selectShow = selectShow;
    }

    @Override
    protected void convert(AccidentShopAdapter.ViewHolder baseViewHolder, ShopMode item) {

        ShopInfo data = item.getX();
        String imagesrc = data.getImagesrc();
        String accessoryClPrice = data.getBillNumber();
        String commentScore = data.getStar();
        String nickName =item.getTitle();
        String address = item.getAddress();
        baseViewHolder.tvName.setText(nickName);
        baseViewHolder.tvLocation.setText(address);
        // The rating gets the 分 suffix; for example, a star value of "4.5" shows as "4.5分".
        baseViewHolder.tvStar.setText(commentScore+"分");
        baseViewHolder.tvOrderNum.setText(accessoryClPrice);
        baseViewHolder.tvDistance.setText("据您" + MapUtils.getFriendlyLength(Double.valueOf(item.get_distance())));

        CenterCrop transformation = new CenterCrop();
        // The launcher icon is a placeholder shown while the image loads, not an error image as in
        // the item_await_view adapters.
        Glide.with(mContext).load(imagesrc).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(baseViewHolder.ivHead) ;

        baseViewHolder.checkItem.setVisibility(selectShow?View.VISIBLE:View.GONE);
        // This is set on every bind from item.isSelector(), so a recycled row never keeps another
        // item's check state; ticking the box does not write back to the item here.
        baseViewHolder.checkItem.setChecked(item.isSelector());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.checkItem)
        CheckBox checkItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
