/*
 * Shows each StoreMode as an item_store_register_view row with its name text, plus an icon and a
 * row background that both depend on the item's type code. BaseQuickAdapter inflates the layout
 * and calls convert for each bound row. The nested ViewHolder fills its fields through ButterKnife
 * when it is constructed.
 */
package com.lanrorio.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.StoreMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StoreRegisterAdapter extends BaseQuickAdapter<StoreMode, StoreRegisterAdapter.ViewHolder> {

    public StoreRegisterAdapter() {
        super(R.layout.item_store_register_view);
    }

    /**
     * The type is matched as a string: "1", "2" and "3" each pick their own icon and background
     * pair, and any other value, including null, falls through to the last pair. For example, type
     * "2" sets ic_by1 as the icon and ic_by_image as the background. Every branch sets both
     * resources, so a recycled row never keeps the previous item's images.
     */
    @Override
    protected void convert(ViewHolder holder, StoreMode item) {
        int iconRes;
        int bgRes;
        String name = item.getName();
        String type = item.getType();
        holder.textName.setText(name);
        if ("1".equals(type)) {
            iconRes = R.mipmap.ic_dl;
            bgRes = R.mipmap.ic_daili_image;
        } else if ("2".equals(type)) {
            iconRes = R.mipmap.ic_by1;
            bgRes = R.mipmap.ic_by_image;
        } else if ("3".equals(type)) {
            iconRes = R.mipmap.ic_sg1;
            bgRes = R.mipmap.ic_shigu_image;
        } else {
            iconRes = R.mipmap.ic_jz;
            bgRes = R.mipmap.ic_jz_bg;
        }
        holder.ivTab.setImageResource(iconRes);
        holder.itemRoot.setBackgroundResource(bgRes);
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they are usable as soon
     * as the holder exists. textView23 and textView24 are bound, but convert leaves them
     * untouched.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_tab)
        ImageView ivTab;
        @BindView(R.id.textView22)
        TextView textName;
        @BindView(R.id.textView23)
        TextView textView23;
        @BindView(R.id.textView24)
        TextView textView24;
        @BindView(R.id.itemRoot)
        ConstraintLayout itemRoot;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
