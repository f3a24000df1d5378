/*
 * Read-only holder for an order's creation, arrival and acceptance times and tolls, all Strings
 * with no setter or parsing.
 */
package com.lanrorio.model;

/**
 * 功能：OrderTime类
 */

public class OrderTime {

    private String createtime;
    private String arrivetime;
    private String accepttime;
    private String tolls;

    public String getCreatetime() {
        return createtime;
    }

    public String getArrivetime() {
        return arrivetime;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public String getTolls() {
        return tolls;
    }
}
