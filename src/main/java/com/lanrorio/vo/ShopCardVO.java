/*
 * Serializable card of shop details kept as text: avatar, type, phone, star rating, order count
 * and repair types, plus an unfold value that alone can change after creation.
 */
package com.lanrorio.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The repair shop fields a map marker and an order reply share.
 */
public class ShopCardVO implements Serializable {
    private String headimg;
    private String type;
    private String mobile;
    private String star;
    private String orderNums;
    private String unfold;
    /**
     * Returned as held, not copied; serializing the card also needs this list's own class to be
     * Serializable.
     */
    private List<String> repairTypes;

    public String getHeadimg() {
        return headimg;
    }

    public String getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStar() {
        return star;
    }

    public String getOrderNums() {
        return orderNums;
    }

    public String getUnfold() {
        return unfold;
    }

    public void setUnfold(String unfold) {
        this.unfold = unfold;
    }

    public List<String> getRepairTypes() {
        return repairTypes;
    }
}
