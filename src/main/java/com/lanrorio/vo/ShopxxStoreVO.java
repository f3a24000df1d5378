/*
 * Read-only store summary of name, logo link, category name and phone, all text; ShopAllResponse
 * also uses it for its recent shop.
 */
package com.lanrorio.vo;

public class ShopxxStoreVO {
    private String name;
    private String logo;
    private String storeCategoryName;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public String getMobile() {
        return mobile;
    }
}
