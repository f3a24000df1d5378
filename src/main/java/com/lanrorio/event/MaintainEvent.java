package com.lanrorio.event;

/**
 * Mutable holder of five string fields with plain getters and setters. Every value is stored as
 * text, the price and time included, so any parsing or formatting is up to the reader. Each field
 * stays null until it is set.
 */
public class MaintainEvent {
    private String mobile;
    /**
     * Held as a string rather than a number, so no rounding or validation happens here.
     */
    private String price;
    private String name;
    private String url;
    private String time;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
