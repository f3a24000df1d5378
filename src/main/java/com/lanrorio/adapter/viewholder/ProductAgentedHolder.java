/*
 * Binds a product record into an agented product row, showing its image, its name, its selling
 * price and the income from it, each passed to SDViewBinder.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogokj.library.utils.SDViewBinder;
import com.lanrorio.R;
import com.lanrorio.utils.GlideUtil;
import com.lanrorio.vo.ProductVO;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 商品代理holder
 */
public class ProductAgentedHolder extends BaseViewHolder<ProductVO> {

    ImageView img_pod;
    TextView txv_pod;
    TextView txv_price;
    TextView txv_cost;


    public ProductAgentedHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_product_agented);

        img_pod = $(R.id.img_pod);
        txv_pod = $(R.id.txv_pod);
        txv_price = $(R.id.txv_price);
        txv_cost = $(R.id.txv_cost);
    }

    @Override
    public void setData(ProductVO data) {
        // The image is loaded only when the value is non-null, so a row bound with a null image
        // keeps the picture it already showed.
        if (data.getImage() != null)
            GlideUtil.load(data.getImage()).into(img_pod);

        SDViewBinder.setTextView(txv_pod, data.getName());
        // Price and seller cost are appended as they are after the yuan prefix; for example, a
        // price of 9.9 shows 售价：¥ 9.9.
        SDViewBinder.setTextView(txv_price, "售价：¥ " + data.getPrice());
        SDViewBinder.setTextView(txv_cost, "收入：¥ " + data.getSellerCost());
    }

}
