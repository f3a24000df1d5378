/*
 * Shows each SKU on a confirmation row with its name, its model and capacity, and its price times
 * quantity.
 */
package com.lanrorio.adapter;

import com.lanrorio.R;
import com.lanrorio.vo.SxdMaintainProductionSku;
import com.lanrorio.zdw.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;

public class ByProductConfirmAdapter extends BaseQuickAdapter<SxdMaintainProductionSku, BaseViewHolder> {

    public ByProductConfirmAdapter() {
        super(R.layout.item_by_product_confirm);
    }

    @Override
    protected void convert(BaseViewHolder helper, SxdMaintainProductionSku item) {
        // Logs every bound item at error level under the tag "skh".
        KLog.e("skh",item);
        helper.setText(R.id.description, item.getName());
        helper.setText(R.id.capacity, item.getModel() + "  " + item.getCapacity());
        // The sale price is concatenated into a string before StringUtils.twoDecimalFormat formats
        // it. "*" and the item's number follow, so the text reads as price times quantity.
        helper.setText(R.id.by_price, "¥" + StringUtils.twoDecimalFormat(""+item.getSaleprice()) + "*" + item.getNumber());
    }
}
