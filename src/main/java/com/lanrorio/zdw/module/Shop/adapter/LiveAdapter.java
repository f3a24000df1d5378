/*
 * Binds the live entries of the shop response as a title plus one of two things: a muted FLV live
 * stream in the cloud video view, or a cover image with rounded top corners. The player is stored
 * as a tag on the video view under the view's own id, so it stays with that reused view across
 * binds.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.ui.glide.TopRoundedCorners;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveAdapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.LivingBean.DataBean, BaseViewHolder> {
    public LiveAdapter() {
        super(R.layout.item_shop_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.LivingBean.DataBean item) {
        helper.setText(R.id.tv, item.getTitle());
        // One player is kept per video view and stopped on each rebind, so scrolling does not
        // leave several streams running.
        TXCloudVideoView txVideoView = helper.getView(R.id.txv);
        TXLivePlayer txLivePlayer = (TXLivePlayer) txVideoView.getTag(R.id.txv);
        if (txLivePlayer == null) {
            txLivePlayer = new TXLivePlayer(mContext);
            txVideoView.setTag(R.id.txv, txLivePlayer);
        } else {
            txLivePlayer.stopPlay(true);
        }
        ImageView iv = helper.getView(R.id.iv);
        // Only a live-in value of exactly "1" plays the stream; any other value, including null,
        // shows the cover instead.
        if ("1".equals(item.getLiveIn())) {
            txLivePlayer.setPlayerView(txVideoView);
            txLivePlayer.setMute(true);
            txLivePlayer.startPlay(item.getPlayFlv(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            // The cover is hidden here and made visible in the other branch, so a reused row never
            // keeps the previous item's visibility.
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            // The corner radius is 6 run through dip2Px.
            TopRoundedCorners topRoundedCorners = new TopRoundedCorners(UIUtils.dip2Px(mContext, 6));
            CenterCrop centerCrop = new CenterCrop();
            RequestOptions requestOptions = new RequestOptions();
            // 多种转化操作的写法
            requestOptions = requestOptions.transforms(centerCrop, topRoundedCorners);
            Glide.with(mContext).load(item.getHeadImage()).apply(requestOptions).into(iv);
        }
    }
}
