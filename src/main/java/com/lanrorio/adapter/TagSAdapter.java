/*
 * Displays each SxdRepairRepairTypeNameVO as an item_tag_view row whose tvTag text is the item's
 * type name; BaseQuickAdapter inflates the rows and calls convert for each one.
 */
package com.lanrorio.adapter;

import com.lanrorio.R;
import com.lanrorio.vo.SxdRepairRepairTypeNameVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TagSAdapter extends BaseQuickAdapter<SxdRepairRepairTypeNameVO, BaseViewHolder> {


    public TagSAdapter() {
        super(R.layout.item_tag_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, SxdRepairRepairTypeNameVO item) {
        helper.setText(R.id.tvTag, item.getTypename());
    }
}
