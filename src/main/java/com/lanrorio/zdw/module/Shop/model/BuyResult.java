/*
 * Holds a purchase count that code can set but this class never reads back.
 */
package com.lanrorio.zdw.module.Shop.model;

public class BuyResult {
    private int buyCount;

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }
}
