/*
 * An income entry with mobile, head image, nickname, time and price. The price is a string, not a
 * number.
 */
package com.lanrorio.vo;

public class IncomeVO {
    private String mobile;
    private String headimg;
    private String nickname;
    private String datetime;
    private String price;

    public String getMobile() {
        return mobile;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getPrice() {
        return price;
    }
}
