/*
 * Binds OrderVO entries to item_order_home_page rows with a round driver avatar, a shortened
 * nickname, a price in 元 and the start date-time.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import com.lanrorio.R;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.OrderVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderVO, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_order_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderVO item) {
        String nickname = item.getNickname();
        // A non-blank nickname longer than four characters keeps its first four characters plus
        // "...", so a five-character name becomes four characters and an ellipsis. Blank or
        // shorter names pass unchanged.
        nickname = StringUtil.isNotBlank(nickname) && nickname.length() > 4 ? nickname.substring(0, 4) + "..." : nickname;
        // A blank price shows as 0元.
        String price = StringUtil.isNotBlank(item.getPrice()) ? item.getPrice() : "0";
        image(helper, item.getDriverheadimgurl());
        helper.setText(R.id.tv_name, nickname);
        helper.setText(R.id.tv_price, price + "元");
        helper.setText(R.id.tv_date, item.getStartdatetime());
    }

    private void image(BaseViewHolder helper, String driverheadimgurl) {
        RoundImageView imageView = helper.getView(R.id.iv_photo);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_head);
        Glide.with(mContext).load(driverheadimgurl)
                .apply(requestOptions).into(imageView);
    }

}
