/*
 * Binds GrabVO entries to item_grab rows: a round avatar, the mobile text, and a price label
 * chosen by whether a loan time exists.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import com.lanrorio.R;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.GrabVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GrabAdapter extends BaseQuickAdapter<GrabVO, BaseViewHolder> {

    public GrabAdapter() {
        super(R.layout.item_grab);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabVO item) {
        image(helper, item.getHeadimg());
        helper.setText(R.id.tv_mobile, item.getMobile());
        // With no loan time, the price slot shows 成为你的卡友. With a loan time, it shows the fixed 50元
        // label, and the date column shows the loan time.
        if (item.getLoantime() == null) {
            helper.setText(R.id.tv_price, "成为你的卡友");
            helper.setText(R.id.tv_date, item.getLoantime());
        } else {
            helper.setText(R.id.tv_price, "50元");
            helper.setText(R.id.tv_date, item.getLoantime());
        }


    }

    private void image(BaseViewHolder helper, String headimg) {
        RoundImageView imageView = helper.getView(R.id.iv_photo);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_head)
                .error(R.mipmap.ic_head);
        // headimg is a path appended to a fixed media base address, and ic_head covers both
        // loading and failure.
        Glide.with(mContext).load("http://media.example/" + headimg)
                .apply(requestOptions).into(imageView);
    }
}
