/*
 * Binds wallet recommendation items to rows. Each row shows the nickname cut to four characters,
 * the loan amount with a currency suffix, the loan time, and an avatar loaded through image() from
 * a fixed media host prefix.
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import com.lanrorio.R;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.RecommendWalletUserInfoVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WalletAdapter extends BaseQuickAdapter<RecommendWalletUserInfoVO, BaseViewHolder> {

    public WalletAdapter() {
        super(R.layout.item_order_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendWalletUserInfoVO item) {
        String name = item.getNickname();
        // Example: "abcdef" becomes "abcd..."; names of four characters or fewer, and names
        // StringUtil treats as blank, pass through unchanged.
        name = StringUtil.isNotBlank(name) && name.length() > 4 ? name.substring(0, 4) + "..." : name;

        // A blank amount falls back to "0", so the row still shows a number before the suffix.
        String price = StringUtil.isNotBlank(item.getLoanmoney()) ? item.getLoanmoney() : "0";
        image(helper, item.getHeadimgurl());
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_price, price + "元");
        helper.setText(R.id.tv_date, item.getLoantime());
    }

    /**
     * Loads the avatar into the round image view; url is appended to the media host prefix, so
     * callers pass a relative path.
     */
    private void image(BaseViewHolder helper, String url) {
        RoundImageView headImage = helper.getView(R.id.iv_photo);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_head)
                .error(R.mipmap.ic_head);

        Glide.with(mContext).load("http://media.example/" + url).apply(options).into(headImage);
    }
}
