/*
 * A Serializable product record with prices, picture, description, suitable trucks and an SKU
 * list.
 */
package com.lanrorio.vo;

import java.io.Serializable;
import java.util.List;

public class ByProductVO implements Serializable {
    private String productid;
    private String production;
    /**
     * saleprice and lineprice are both strings.
     */
    private String saleprice;
    private String lineprice;
    private String picture;
    private String description;
    /**
     * Serializing an instance also needs the runtime lists and their elements,
     * SxdMaintainProductionSku included, to be serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    private List<String> suitableTruck;
    private List<SxdMaintainProductionSku> sxdMaintainProductionSkuList;

    public String getProductid() {
        return productid;
    }

    public String getProduction() {
        return production;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getLineprice() {
        return lineprice;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getSuitableTruck() {
        return suitableTruck;
    }

    public List<SxdMaintainProductionSku> getSxdMaintainProductionSkuList() {
        return sxdMaintainProductionSkuList;
    }
}
