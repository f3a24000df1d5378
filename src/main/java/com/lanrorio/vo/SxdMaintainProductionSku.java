/*
 * Serializable maintenance product variant with name, model, capacity, sale price, count and
 * picture link.
 */
package com.lanrorio.vo;

import java.io.Serializable;

public class SxdMaintainProductionSku implements Serializable {
    private String name;
    private String model;
    private String capacity;
    /**
     * Price and count arrive as text; parse them before any arithmetic, and expect null when a
     * field was absent.
     */
    private String saleprice;
    private String number;
    private String picture;

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getNumber() {
        return number;
    }

    public String getPicture() {
        return picture;
    }
}
