/*
 * Lists stores for selection and highlights the row whose mobile number equals the selected store
 * held in MyApplication. Each bind fills in the name, location, star rating, order count, distance
 * and picture. It also registers six child views so that taps on them reach the base adapter's
 * child-click listener.
 */
package com.lanrorio.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.base.MyApplication;
import com.lanrorio.view.StarBar;
import com.lanrorio.vo.StoreVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StoreAdapter extends BaseQuickAdapter<StoreVO, BaseViewHolder> {

    public StoreAdapter() {
        super(R.layout.store_select_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreVO storeVO) {
        // The highlight is set when the row matches; otherwise the row's original background is
        // restored so a recycled row does not keep the highlight from an earlier store.
        View parent = helper.getView(R.id.ll_parent);
        // The row's first background is saved once in a tag keyed by the view id. It is wrapped in
        // an array so that even a null background can be told apart from an unset tag and
        // restored. Later binds find the tag and keep that original.
        if (parent.getTag(R.id.ll_parent) == null) {
            parent.setTag(R.id.ll_parent, new Drawable[]{parent.getBackground()});
        }
        // select_store is the receiver of equals, so it must be non-null whenever rows bind. A
        // null store mobile simply does not match.
        if (MyApplication.select_store.equals(storeVO.getMobile())) {
            parent.setBackground(mContext.getDrawable(R.drawable.by_store_shape));
        } else {
            parent.setBackground(((Drawable[]) parent.getTag(R.id.ll_parent))[0]);
        }
        helper.setText(R.id.tv_store_name, storeVO.getShopname())
                .setText(R.id.tv_store_location, storeVO.getLocation());
        StarBar starBar = helper.getView(R.id.tv_store_star);
        // The no-rating text maps to zero stars. Any other score is parsed as a float, so "4.5" is
        // passed to setStarMark as 4.5.
        if ("暂无评分".equals(storeVO.getScore())) {
            starBar.setStarMark(0);
        } else {
            starBar.setStarMark(Float.parseFloat(storeVO.getScore()));
        }
        helper.setText(R.id.tv_store_order_num, storeVO.getOrdernumber())
                .setText(R.id.tv_store_distance, storeVO.getDistance()+"km");
        ImageView imageView = helper.getView(R.id.iv_store_img);
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(storeVO.getShoppicurl()).apply(options).into(imageView);
        helper.addOnClickListener(R.id.tv_store_name);
        helper.addOnClickListener(R.id.tv_store_location);
        helper.addOnClickListener(R.id.tv_store_star);
        helper.addOnClickListener(R.id.tv_store_order_num);
        helper.addOnClickListener(R.id.tv_store_distance);
        helper.addOnClickListener(R.id.iv_store_img);
    }
}
