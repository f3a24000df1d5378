/*
 * Binds each history record to a list row showing a circle-cropped avatar, the nickname, the start
 * datetime, the location and an embedded video player. convert fills the plain views and hands the
 * player to convertVideo. convertVideo loads the thumbnail from the media host joined with the
 * record time value. Tapping either the thumbnail or the start button opens a full-screen playing
 * activity for the media host joined with the content path.
 */
package com.lanrorio.zdw.module.union.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.zdw.module.union.ResultHistoryList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One instance serves the whole list; BaseQuickAdapter calls convert once per bound row with that
 * row's record.
 */
public class HistoryAdapter extends BaseQuickAdapter<ResultHistoryList.DataBean, BaseViewHolder> {
    public HistoryAdapter() {
        super(R.layout.item_union_histroy);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultHistoryList.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getHeadimg()).apply(new RequestOptions().circleCrop()).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname());
        convertVideo(helper,item);
        helper.setText(R.id.tv_datetime,item.getStartdatetime());
        helper.setText(R.id.tv_address,item.getLocation());
    }

    private void convertVideo(BaseViewHolder helper, ResultHistoryList.DataBean item){
        JZVideoPlayerStandard videoPlayerStandard = helper.getView(R.id.video_order);
        videoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = item.getContent();
        // The player is given the raw content path, without the host prefix that videoUrl adds on
        // the next line.
        videoPlayerStandard.setUp(url, 1, "");
        // A content of "a.mp4" gives the media host followed by "a.mp4"; both click listeners
        // below capture this value.
        String videoUrl = "http://media.example/"+url;
        // the record time field holds the thumbnail path
        Glide.with(mContext)
                .load("http://media.example/"+item.getRecordtime())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_head)
                        .error(R.mipmap.ic_head))
                .into(videoPlayerStandard.thumbImageView);
        // Rows are recycled, so the listener is set again on every bind and always opens the URL
        // of the record now shown.
        videoPlayerStandard.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUrl!=null){
                    IntentUtils.startVideoFullScreenPlayingActivity(mContext,videoUrl);
                }
            }
        });
        // The start button gets the same handler, which replaces its existing click listener, so
        // both tap targets open the same full-screen activity.
        videoPlayerStandard.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoUrl!=null){
                    IntentUtils.startVideoFullScreenPlayingActivity(mContext,videoUrl);
                }
            }
        });
    }
}
