/*
 * Shows each video's cover image and its like count, capping counts above 9999 at "9999+".
 */
package com.lanrorio.zdw.module.shopHomePage.ui;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_small_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        Glide.with(mContext).load(item.getPhotoImage()).into((ImageView) helper.getView(R.id.iv));
        // Example: "12000" parses to 12000, which is above 9999, so "9999+" is shown; "9999" is
        // shown unchanged; text that does not parse as an int, including null, throws
        // NumberFormatException and is shown as received.
        String numStr = item.getDiggCount();
        try {
            int num = Integer.parseInt(numStr);
            if (num > 9999) {
                numStr = "9999+";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv, numStr);
    }
}
