/*
 * Shows each bottom entry of the shop response as a web page: the row's WebView gets
 * wide-viewport, single-column and overview-mode settings, then loads the item's path.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanrorio.R;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BottomAdapter extends BaseQuickAdapter<ShopAllResponse.DataBeanXX.BottomBean, BaseViewHolder> {
    public BottomAdapter() {
        super(R.layout.item_goods_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAllResponse.DataBeanXX.BottomBean item) {
        WebView webView = helper.getView(R.id.wv);
        WebSettings webSettings = webView.getSettings();
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // The settings are applied before the load, so the page is laid out with them from the
        // start; a recycled row reloads with the new item's path.
        webView.loadUrl(item.getPath());
    }
}
