/*
 * Read-only record for one home-screen item with address, logo, image, price, caption, id, name
 * and phone, all kept as Strings.
 */
package com.lanrorio.model;

public class HomeDataResults {

    /**
     * id : 4
     * address : address4
     * name : name4
     * caption : caption4
     * price : 40.00
     */

    private String address;
    private String logo;
    private String image;
    private String price;
    private String caption;
    private String id;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getImage() {
        return image;
    }

    /**
     * Price is text such as "40.00" and must be parsed before any arithmetic; no setter or
     * constructor here assigns any field.
     */
    public String getPrice() {
        return price;
    }

    public String getCaption() {
        return caption;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
