/*
 * Binds ByProductVO items into item_by_product rows. Each row shows a picture, the production
 * name, the sale price, a struck-through line price, up to three SKU name labels, and a flow of
 * suitable-truck tags. Clicks on the picture and on the buy button are registered as child clicks,
 * so the list's child-click listener receives them. Rows are recycled, so each optional part is
 * reset on every bind before it is filled.
 */
package com.lanrorio.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.FlowLayout;
import com.lanrorio.vo.ByProductVO;
import com.lanrorio.vo.SxdMaintainProductionSku;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ByProductAdapter extends BaseQuickAdapter<ByProductVO, BaseViewHolder> {

    public ByProductAdapter() {
        super(R.layout.item_by_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ByProductVO item) {
           image(helper,item);
           helper.setText(R.id.tv_production,item.getProduction());
           helper.setText(R.id.by_price,"¥"+item.getSaleprice());

           helper.setText(R.id.by_marketprice,"¥"+item.getLineprice());
           TextView marketprice = helper.getView(R.id.by_marketprice);
           // Draws the line price crossed out.
           marketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
           List<String> suitableTruck = item.getSuitableTruck();
           List<SxdMaintainProductionSku> sxdMaintainProductionSkuList = item.getSxdMaintainProductionSkuList();
           // SKU labels are hidden first and shown again only for the SKUs present, since rows are
           // recycled.
           helper.setVisible(R.id.tv_sku1,false);
           helper.setVisible(R.id.tv_sku2,false);
           helper.setVisible(R.id.tv_sku3,false);
           if (sxdMaintainProductionSkuList!=null) {
               if (sxdMaintainProductionSkuList.size()>0) {
                   // Each shown SKU name goes through StringUtil.subStr, with the production
                   // name's length as the second argument.
                   helper.setText(R.id.tv_sku1, StringUtil.subStr(sxdMaintainProductionSkuList.get(0).getName(), item.getProduction().length()));
                   helper.setVisible(R.id.tv_sku1,true);
               }
               // With two SKUs, for example, tv_sku1 and tv_sku2 are filled and tv_sku3 stays
               // hidden. SKUs after the third are never shown.
               if (sxdMaintainProductionSkuList.size()>1) {
                   helper.setText(R.id.tv_sku2, StringUtil.subStr(sxdMaintainProductionSkuList.get(1).getName(), item.getProduction().length()));
                   helper.setVisible(R.id.tv_sku2,true);

               }
               if (sxdMaintainProductionSkuList.size()>2) {
                   helper.setText(R.id.tv_sku3, StringUtil.subStr(sxdMaintainProductionSkuList.get(2).getName(), item.getProduction().length()));
                   helper.setVisible(R.id.tv_sku3,true);
               }
           }

            FlowLayout mFlowLayout = (FlowLayout) helper.itemView.findViewById(R.id.flowLayout);
            // Removes the tags left by a recycled row before the new ones are added.
            mFlowLayout.removeAllViews();
            // A null list hides both the caption and the flow. An empty non-null list shows them
            // with no tags.
            if (suitableTruck != null) {
                helper.setVisible(R.id.textView3,true);
                helper.setVisible(R.id.flowLayout,true);
                for (int j = 0; j < suitableTruck.size(); j++) {
                    // Each tag is inflated from item_flow_view, whose root must be a TextView for
                    // this cast to succeed.
                    TextView tv = (TextView) View.inflate(helper.itemView.getContext(), R.layout.item_flow_view, null);
                    tv.setText(hedeText(suitableTruck.get(j)));
                    mFlowLayout.addView(tv);
                }
            }else {
                helper.setVisible(R.id.textView3,false);
                helper.setVisible(R.id.flowLayout,false);
            }


        // These ids are reported to the adapter's child click listener, not to the row click
        // listener.
        helper.addOnClickListener(R.id.iv_production);
        helper.addOnClickListener(R.id.bt_buy);
    }

    /**
     * Falls back to ic_launcher if loading fails. No placeholder is shown while the image loads.
     */
    private void image(BaseViewHolder holder, ByProductVO item) {
        ImageView imageView=holder.getView(R.id.iv_production);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher);
        Glide.with(mContext).load(item.getPicture()).apply(options).into(imageView);
    }

    /**
     * Keeps the first five characters and appends "...", so "Heavy truck" becomes "Heavy...".
     * Strings of five characters or fewer are returned unchanged, and a null str throws.
     */
    public String hedeText(String str){
        if (str.length()>5){
            str=str.substring(0,5)+"...";
        }
        return str;
    }
}
