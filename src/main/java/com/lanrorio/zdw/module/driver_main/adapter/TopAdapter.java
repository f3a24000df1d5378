/*
 * Shows icon-and-label entries in item_map_driver_top rows, with each Bean supplying a label and a
 * drawable resource drawn above the text.
 */
package com.lanrorio.zdw.module.driver_main.adapter;

import android.widget.TextView;

import com.lanrorio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopAdapter extends BaseQuickAdapter<TopAdapter.Bean, BaseViewHolder> {
    public TopAdapter() {
        super(R.layout.item_map_driver_top);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Bean item) {
        viewHolder.setText(R.id.tv, item.getName());
        TextView tv = viewHolder.getView(R.id.tv);
        tv.setText(item.getName());
        // The arguments run start, top, end, bottom, so the icon sits above the label. A resource
        // id of 0 means no drawable in that slot.
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.getResId(), 0, 0);
    }

    public static class Bean {
        int resId;
        String name;

        public Bean(int resId, String name) {
            this.resId = resId;
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }
    }
}
