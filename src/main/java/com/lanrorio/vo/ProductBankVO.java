/*
 * A read-only product row with id, name, price and image, all strings.
 */
package com.lanrorio.vo;

public class ProductBankVO {
    private String productid;
    private String productname;
    private String productprice;
    private String productimage;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductprice() {
        return productprice;
    }

    public String getProductimage() {
        return productimage;
    }
}
