/*
 * Response list whose entries carry every field of ShopAllResponse's ProductVOSBean plus their own
 * marketPrice, so a parsed item can go wherever that bean is expected.
 */
package com.lanrorio.zdw.module.shopHomePage.model.net;

import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;

import java.util.List;

public class Result2 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    // This source's JSON names it marketPrice; the inherited marketprice stays unused.
    public static class DataBean extends ShopAllResponse.DataBeanXX.ProductCategoryBean.ProductVOSBean {
        private String marketPrice;

        public String getMarketPrice() {
            return marketPrice;
        }
    }
}
