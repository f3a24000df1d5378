/*
 * Binds each live-ranking entry to a row with a rounded avatar, a medal for the first three
 * positions, a live badge when the entry is live, the name, an introduction with fixed fallback
 * text, and a heat value. Tapping the phone view opens the dialer with the entry's mobile number,
 * and tapping the avatar or the name calls IntentUtils.startUserActivity with that mobile number
 * and "3".
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.GlideUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.BusinessLiveSortVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopLiveRankAdapter extends BaseQuickAdapter<BusinessLiveSortVo, BaseViewHolder> {

    public ShopLiveRankAdapter() {
        super(R.layout.item_shop_live_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessLiveSortVo store) {
        ImageView headImage = helper.getView(R.id.iv);
        ImageView imgTop = helper.getView(R.id.iv_top);
        ImageView imgLiving = helper.getView(R.id.iv_living);
        TextView tvName =helper.getView(R.id.tv_name);
        RoundedCorners roundedCorners = new RoundedCorners(8);
        //RequestOptions mode
        RequestOptions options = new RequestOptions();
        // The rounded-corner transform with RESOURCE disk caching is the object kept; placeholder
        // and error are then added to it in place, and it is shared by the avatar and medal loads
        // below.
        options = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);

        // The stored head image path is appended to a fixed media host prefix, so it is expected
        // to be relative.
        Glide.with(mContext).load("http://media.example/" + store.getHeadimage()).apply(options).into(headImage);
        // Rows are recycled, so visibility is reset on every bind; a row hidden at position 5 and
        // reused at position 0 would otherwise keep its medal hidden.
        imgTop.setVisibility(View.VISIBLE);
        // Positions are zero-based: 0, 1 and 2 get top1, top2 and top3, and position 3 onward
        // hides the medal.
        if (helper.getAdapterPosition() == 0) {
            Glide.with(mContext).load(R.mipmap.top1).apply(options).into(imgTop);
        } else if (helper.getAdapterPosition() == 1) {
            Glide.with(mContext).load(R.mipmap.top2).apply(options).into(imgTop);
        } else if (helper.getAdapterPosition() == 2) {
            Glide.with(mContext).load(R.mipmap.top3).apply(options).into(imgTop);
        } else {
            imgTop.setVisibility(View.GONE);
        }
        // Both branches set visibility, so a recycled row never keeps a badge from a previous live
        // entry.
        if (store.getIslive()){
            imgLiving.setVisibility(View.VISIBLE);
            GlideUtil.loadLive(R.drawable.living).into(imgLiving);
        } else {
            imgLiving.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name,store.getNickname());
        // A blank introduction, as judged by StringUtil.isBlank, is replaced by a fixed fallback
        // text.
        helper.setText(R.id.tv_introduce, StringUtil.isBlank(store.getIntroudction())?"这个兄弟比较懒，什么都没有，可以直接通过电话联系他哦！":store.getIntroudction());
        helper.setText(R.id.tv_hot,"直播热度："+store.getTotallivelength());
        // Listeners are set again on every bind so each closure captures the current item rather
        // than one from an earlier bind of this recycled row.
        helper.getView(R.id.tv_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + store.getMobile());
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startUserActivity(mContext,store.getMobile(),"3");
            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startUserActivity(mContext,store.getMobile(),"3");
            }
        });

    }
}
