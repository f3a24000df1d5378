/*
 * Read-only product summary with id, name, price, image link and owning store id; price stays
 * text, so parse it before computing.
 */
package com.lanrorio.vo;

public class ShopxxProductVO {
    private String id;
    private String name;
    private String price;
    private String image;
    private String store_id;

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

    public String getStore_id() {
        return store_id;
    }
}
