/*
 * Describes one income record of a repair shop: amount, date, order phone, type, description and
 * cash-out details, all as text. The class exposes getters only, so its own methods never change
 * the values.
 */
package com.lanrorio.vo;

public class RepairIncome {

    /**
     * This amount, along with futuremoney and cashoutmoney, is a string. Callers must parse them
     * before doing any arithmetic.
     */
    private String money;  //收入
    private String date;   //日期
    private String mobile; //订单手机号
    private String type; //订单类型
    private String description;//账单说明
    private String breakdown;
    private String canCashout;
    private String cashouttype;

    private String futuremoney;
    private String cashoutmoney;
    private String canCashoutDay;
    private String location;

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getBreakdown() {
        return breakdown;
    }

    public String getCanCashout() {
        return canCashout;
    }

    public String getCashouttype() {
        return cashouttype;
    }

    public String getFuturemoney() {
        return futuremoney;
    }

    public String getCashoutmoney() {
        return cashoutmoney;
    }

    public String getCanCashoutDay() {
        return canCashoutDay;
    }

    public String getLocation() {
        return location;
    }
}
