/*
 * Binds SKUs into item_by_product_rq rows with a picture, the name, price times quantity, and
 * model plus capacity.
 */
package com.lanrorio.adapter;

import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.vo.SxdMaintainProductionSku;
import com.lanrorio.zdw.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ByProductQrAdapter extends BaseQuickAdapter<SxdMaintainProductionSku, BaseViewHolder> {

    public ByProductQrAdapter() {
        super(R.layout.item_by_product_rq);
    }

    @Override
    protected void convert(BaseViewHolder helper, SxdMaintainProductionSku item) {
        image(helper, item);
        helper.setText(R.id.description, item.getName());
        // The sale price is made into a string for StringUtils.twoDecimalFormat and then followed
        // by "*" and the quantity.
        helper.setText(R.id.by_price, "¥" + StringUtils.twoDecimalFormat(""+item.getSaleprice()) + "*" + item.getNumber());
        // The model and capacity views both receive the same model-plus-capacity text.
        helper.setText(R.id.model, item.getModel() + " " + item.getCapacity());
        helper.setText(R.id.capacity, item.getModel() + " " + item.getCapacity());
    }

    /**
     * Loads the SKU picture into iv, showing ic_launcher if loading fails.
     */
    private void image(BaseViewHolder holder, SxdMaintainProductionSku item) {
        ImageView imageView = holder.getView(R.id.iv);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(item.getPicture()).apply(options).into(imageView);
    }


}
