/*
 * Generic quick-adapter base whose every row inflates the item_small_video layout, leaving the
 * item type and view-holder type to subclasses or callers.
 */
package com.lanrorio.zdw.module.homePage.ui;

import android.support.v7.widget.GridLayoutManager;

import com.lanrorio.R;
import com.lanrorio.zdw.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseVideoAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Handing the layout id to the base class fixes one row layout for all positions.
     */
    public BaseVideoAdapter() {
        super(R.layout.item_small_video);
    }

    @Override
    protected void convert(K helper, T item) {

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        int width = UIUtils.dip2Px(mContext,1);
        int height = UIUtils.dip2Px(mContext,3);
        int position = helper.getAdapterPosition()%3;

    }

}
