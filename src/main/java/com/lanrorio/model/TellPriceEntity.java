/*
 * Mutable quote form a caller fills field by field: order id, name, hourly and accessory prices, a
 * file string, picture and video strings, and a bian flag that starts false. Any field never set
 * stays null.
 */
package com.lanrorio.model;

public class TellPriceEntity {
    private String orderid;
    private String name;
    /**
     * Prices are stored exactly as given, for example "80" or "80.5"; nothing checks they are
     * numeric, so parse before arithmetic and expect null if never set.
     */
    private String hourlyPrice;
    private String accessoryPrice;
    private String fileString;
    private String pic;
    private String video;
    private boolean bian;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHourlyPrice() {
        return hourlyPrice;
    }

    public void setHourlyPrice(String hourlyPrice) {
        this.hourlyPrice = hourlyPrice;
    }

    public String getAccessoryPrice() {
        return accessoryPrice;
    }

    public void setAccessoryPrice(String accessoryPrice) {
        this.accessoryPrice = accessoryPrice;
    }

    public String getFileString() {
        return fileString;
    }

    public void setFileString(String fileString) {
        this.fileString = fileString;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean isBian() {
        return bian;
    }

    public void setBian(boolean bian) {
        this.bian = bian;
    }
}
