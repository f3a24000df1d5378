/*
 * Read-only service package from a shop: its id, name, images, item and fit lists, real and list
 * prices, and the shop's phone, nickname, distance, location, order figure and star rating.
 */
package com.lanrorio.vo;

import java.util.List;

public class UniversalEnterancePageServiceVO {
    private String packageid;
    private String packagename;
    private String packageimgurl;
    private String packagedetailimg;
    /**
     * Both lists are returned as held, not copied, and are null when absent.
     */
    private List<String> packageaku;
    private List<String> suitable;
    /**
     * Both prices are text; parse before comparing, e.g. realprice "80" against lineprice "100"
     * gives a saving of 20.
     */
    private String realprice;
    private String lineprice;
    private String mobile;
    private String nickname;
    private String distance;
    private String location;
    private String order;
    private String star;

    public String getPackageid() {
        return packageid;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPackageimgurl() {
        return packageimgurl;
    }

    public String getPackagedetailimg() {
        return packagedetailimg;
    }

    public List<String> getPackageaku() {
        return packageaku;
    }

    public List<String> getSuitable() {
        return suitable;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getLineprice() {
        return lineprice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDistance() {
        return distance;
    }

    public String getLocation() {
        return location;
    }

    public String getOrder() {
        return order;
    }

    public String getStar() {
        return star;
    }
}
