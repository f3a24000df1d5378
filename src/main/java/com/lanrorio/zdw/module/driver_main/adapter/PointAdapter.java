/*
 * Binds map point records into item_map_list rows, each showing a name, an address, a formatted
 * distance, a head image and a star rating. Tapping the image opens a home page chosen by the
 * record's type. Replacing the data also scrolls the list back to its first row.
 */
package com.lanrorio.zdw.module.driver_main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.lanrorio.zdw.module.union.UnionHomePageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<AMapVO, BaseViewHolder> {
    public PointAdapter() {
        super(R.layout.item_map_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final AMapVO item) {
        holder.setText(R.id.tv_name, item.get_name());
        holder.setText(R.id.tv_address, item.get_address());
        holder.setText(R.id.tv_distance, MapUtils.getFriendlyLength(item.get_distance()));

        ImageView iv_photo = holder.getView(R.id.iv_photo);
        // The placeholder shows while the image loads, and the same head icon is kept if the load
        // fails.
        Glide.with(mContext).load(item.getHeadimg())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_head).error(R.mipmap.ic_head))
                .into(iv_photo);

        // Type "4" opens the union home page and type "1" opens the repair home page, both keyed
        // by the record's mobile. Any other type, or null, leaves the tap doing nothing.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("4".equals(item.getType())) {
                    UnionHomePageActivity.start(mContext, item.getMobile());
                } else if ("1".equals(item.getType())) {
                    RepairHomePageActivity.start(mContext, item.getMobile());
                }
            }
        });

        StarBar starBar = holder.getView(R.id.starBar);
        // The star string is parsed on every bind, so a null or non-numeric value throws here.
        starBar.setStarMark(Float.parseFloat(item.getStar()));
    }

    @Override
    public void setNewData(List<AMapVO> data) {
        super.setNewData(data);
        getRecyclerView().smoothScrollToPosition(0);
    }
}
