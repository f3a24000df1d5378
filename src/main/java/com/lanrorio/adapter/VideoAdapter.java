package com.lanrorio.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.model.VideoMode;
import com.lanrorio.zdw.ui.glide.RoundedCorners;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds each video item of sp_item by loading its cover into one ImageView. The cover is
 * center-cropped, then given 5dp rounded corners, and the launcher icon is shown on failure.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoMode, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.sp_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMode item) {
        ImageView imageView = helper.getView(R.id.iv);
        // The 5dp radius is turned into pixels for the current screen density before use.
        RoundedCorners roundedCorners = new RoundedCorners(UIUtils.dip2Px(mContext, 5));
        CenterCrop centerCrop = new CenterCrop();
        // Transformations run in the listed order, so the corners are rounded on the already
        // cropped image. DiskCacheStrategy.RESOURCE stores that transformed result on disk.
        RequestOptions options = new RequestOptions()
                .transforms(centerCrop, roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(item.getCover()).apply(options).into(imageView);
    }
}
