/*
 * Builds one goods item for the shop page from any of three product records, so lists fed by
 * different responses can share one type. Each constructor copies the same eight values as given,
 * and the getters only read them back.
 */
package com.lanrorio.zdw.module.shopHomePage.model.ui;

import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result2;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionGoods;

public class Goods {
    public Goods(Result2.DataBean dataBean) {
        this.id = dataBean.getId();
        this.name = dataBean.getName();
        this.price = dataBean.getPrice();
        this.image = dataBean.getImage();
        this.mobile = dataBean.getMobile();
        this.sales = dataBean.getSales();
        this.storeId = dataBean.getStoreId();
        this.marketPrice = dataBean.getMarketPrice();
    }

    /**
     * Same mapping as above; this record spells its market price getter getMarketprice.
     */
    public Goods(ResultCollectionGoods.DataBean dataBean) {
        this.id = dataBean.getId();
        this.name = dataBean.getName();
        this.price = dataBean.getPrice();
        this.image = dataBean.getImage();
        this.mobile = dataBean.getMobile();
        this.sales = dataBean.getSales();
        this.storeId = dataBean.getStoreId();
        this.marketPrice = dataBean.getMarketprice();
    }

    /**
     * Products nested under a shop's category listing are mapped the same way; productVOSBean must
     * be non-null.
     */
    public Goods(ShopAllResponse.DataBeanXX.ProductCategoryBean.ProductVOSBean productVOSBean) {
        this.id = productVOSBean.getId();
        this.name = productVOSBean.getName();
        this.price = productVOSBean.getPrice();
        this.image = productVOSBean.getImage();
        this.mobile = productVOSBean.getMobile();
        this.sales = productVOSBean.getSales();
        this.storeId = productVOSBean.getStoreId();
        this.marketPrice = productVOSBean.getMarketprice();
    }

    private String id;
    private String name;
    private String price;
    private String image;
    private String mobile;
    private String sales;
    private String storeId;
    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * directly without going through the getter.
     */
    String marketPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSales() {
        return sales;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }
}
