/*
 * Lists nearby shops as near_by_item rows with name, location, distance, order count, star text
 * and a rounded head image. The isHome flag fixed at construction selects the button setup. In
 * home mode, bt_buy and bt_backHome are both hidden. Otherwise bt_buy gets a different label and
 * bt_backHome is shown. Clicks on both buttons are registered so that the adapter's child-click
 * listener receives them.
 */
package com.lanrorio.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.MaintainerNearestVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 附近的人
 */
public class NearByAdapter extends BaseQuickAdapter<MaintainerNearestVO, BaseViewHolder> {

    /**
     * Read on every bind; it is a boxed Boolean, so it must be non-null when convert runs.
     */
    private Boolean isHome;

    public NearByAdapter(Boolean isHome) {
        super(R.layout.near_by_item);
        this.isHome = isHome;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaintainerNearestVO item) {

        // 联系电话
        item.getMobile();

        helper.setText(R.id.tv_name, item.getShopname());
        helper.setText(R.id.tv_location, item.getLocation());
        // The distance is joined with a fixed prefix and a "km" suffix, so a distance of "1.5"
        // ends in "1.5km".
        helper.setText(R.id.tv_distance, "距您" + item.getDistance() + "km");

        if (isHome) {
            helper.setText(R.id.bt_buy, "查看");
            // bt_buy receives a label but stays hidden in home mode, so home rows show neither
            // button.
            helper.setVisible(R.id.bt_buy, false);
            helper.setVisible(R.id.bt_backHome, false);
        } else {
            helper.setText(R.id.bt_buy, "选择");
            // bt_buy's visibility is not set in this branch, so it keeps the visibility its layout
            // gives it.
            helper.setVisible(R.id.bt_backHome, true);

        }

        helper.setText(R.id.tv_order_num, item.getTotalmaintainorder());
        helper.setText(R.id.tv_star, item.getStars());

        ImageView ivHead = (ImageView) helper.getView(R.id.iv_head);
        CenterCrop centerCrop = new CenterCrop(); //中心点缩放，自动裁剪
        // Corner radius of 30 pixels, applied after the centre crop so that the rounding follows
        // the cropped square edges.
        RoundedCorners roundedCorners=new RoundedCorners(30);
        RequestOptions options = new RequestOptions().transforms(centerCrop,roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(item.getShopurl()).apply(options).into(ivHead);

        // Registered on every bind; BaseQuickAdapter sends these clicks, with the position, to its
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.bt_buy);
        helper.addOnClickListener(R.id.bt_backHome);
    }
}
