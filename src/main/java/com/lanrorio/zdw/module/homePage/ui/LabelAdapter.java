/*
 * BaseQuickAdapter that shows each string of the given list in tv_label of an item_home_page_label
 * row. Because convert sets only that text, a recycled row keeps nothing else from its previous
 * item.
 */
package com.lanrorio.zdw.module.homePage.ui;

import com.lanrorio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The user's labels on the home page (plate number, role, verifications), one chip each.
 */
public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelAdapter(List<String> data) {
        super(R.layout.item_home_page_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
