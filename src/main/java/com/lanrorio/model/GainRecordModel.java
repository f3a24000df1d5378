/*
 * Read-only earnings record: an is_pay int flag, the amount as a string, and the pay and creation
 * times, also strings that nothing here parses.
 */
package com.lanrorio.model;

public class GainRecordModel {
    private int is_pay;
    private String money;
    private String pay_time;
    private String create_time;

    public int getIs_pay() {
        return is_pay;
    }

    public String getMoney() {
        return money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getCreate_time() {
        return create_time;
    }
}
