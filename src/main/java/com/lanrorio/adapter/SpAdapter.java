/*
 * Renders video cards in a BaseQuickAdapter list: a cover image cropped to fill with rounded
 * corners, plus the author's avatar and nickname. Both images load with Glide from the item's
 * relative paths under a fixed media host prefix. On error, both fall back to the launcher icon.
 */
package com.lanrorio.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.ui.glide.RoundedCorners;
import com.lanrorio.zdw.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SpAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    public SpAdapter() {
        super(R.layout.sp_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Video video) {
        //获取控件
        final ImageView  iv=helper.getView(R.id.iv);
        //图片圆角
        RoundedCorners roundedCorners=new RoundedCorners(UIUtils.dip2Px(mContext,5));
        // Transforms run in the order given: crop to the view first, then round 5 dp corners
        // converted to pixels, so the rounding follows the cropped edges.
        CenterCrop centerCrop = new CenterCrop();
        //加载图片
        RequestOptions options=new RequestOptions().transforms(centerCrop,roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.ic_launcher);
        Glide.with(mContext).load("http://media.example/"+video.getPhotoImage()).apply(options).into(iv);

        //获取控件
            final RoundImageView iv_head=helper.getView(R.id.iv_head);
            // The avatar shows the launcher icon while loading as well as on error, whereas the
            // cover has an error image only.
            RequestOptions headOptions=new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);
            //加载图片
            Glide.with(mContext).load("http://media.example/"+video.getHeadImage()).apply(headOptions).into(iv_head);

            helper.setText(R.id.tv_name,video.getNickName());


    }
}
