package com.lanrorio.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.SxdMaintainMyTruckVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one truck per row of truck_select_item. It marks the default truck with a red-bordered
 * background, shows "name-version" and the engine text, and loads the truck's picture by its id.
 * Clicks on four child views are reported through BaseQuickAdapter's child-click callback.
 */
public class TruckAdapter extends BaseQuickAdapter<SxdMaintainMyTruckVO, BaseViewHolder> {
    public TruckAdapter() {
        super(R.layout.truck_select_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SxdMaintainMyTruckVO item) {
        // Recycled rows get the layout's original background back when the truck is not the
        // default, so an earlier default truck's red border does not remain.
        View byBt = helper.getView(R.id.rl_by_bt);
        // The background is saved only on a view's first bind, before any border is applied, so
        // the saved drawable is the layout's own. The tag is keyed by the view's own id.
        if (byBt.getTag(R.id.rl_by_bt) == null) {
            byBt.setTag(R.id.rl_by_bt, new Drawable[]{byBt.getBackground()});
        }
        // Only the exact string "1" counts as default. A null or any other value takes the restore
        // branch.
        if ("1".equals(item.getIsdefault())) {
            helper.setBackgroundRes(R.id.rl_by_bt, R.drawable.corners8_white_10dp_border_red);
        } else {
            byBt.setBackground(((Drawable[]) byBt.getTag(R.id.rl_by_bt))[0]);
        }
        // A truck named "T" with version "V2" shows "T-V2". A null part prints as "null".
        helper.setText(R.id.tv_truck_type, item.getTruckname() + "-" + item.getVersionname());
        helper.setText(R.id.tv_truck_desp, item.getEnginename());
        ImageView imageView = helper.getView(R.id.iv_truck_type);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.volvo);
        // The picture URL is built from the truck id. If loading fails, the error mipmap is shown
        // instead.
        Glide.with(mContext).load("http://media-bucket.example/truck/" + item.getTruckid() + ".png").apply(options).into(imageView);
        // The delete view and the three content views are each registered, so a handler can tell
        // them apart by view id.
        helper.addOnClickListener(R.id.tv_truck_desp);
        helper.addOnClickListener(R.id.tv_truck_type);
        helper.addOnClickListener(R.id.iv_truck_type);
        helper.addOnClickListener(R.id.tv_delete);

    }

}
