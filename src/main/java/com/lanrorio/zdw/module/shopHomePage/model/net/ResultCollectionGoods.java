/*
 * Response list whose entries are ShopAllResponse's ProductVOSBean under their own DataBean name,
 * adding no field.
 */
package com.lanrorio.zdw.module.shopHomePage.model.net;

import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;

import java.util.List;

public class ResultCollectionGoods {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ShopAllResponse.DataBeanXX.ProductCategoryBean.ProductVOSBean {
    }
}
