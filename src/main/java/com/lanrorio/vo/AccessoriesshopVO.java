/*
 * A read-only record of an accessories shop's profile. Every field, counts included, is a String.
 * With no setters or constructor, the fields are filled only by reflection.
 */
package com.lanrorio.vo;

public class AccessoriesshopVO {
    private String nickname;
    private String city;
    private String address;
    private String licensenum;
    private String bossname;
    private String mainparts;
    /**
     * The employee and stock counts are text, not numbers, and nothing here parses them.
     */
    private String empnum;
    private String stocknum;
    private String introduction;
    private String licenseurl;

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getLicensenum() {
        return licensenum;
    }

    public String getBossname() {
        return bossname;
    }

    public String getMainparts() {
        return mainparts;
    }

    public String getEmpnum() {
        return empnum;
    }

    public String getStocknum() {
        return stocknum;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLicenseurl() {
        return licenseurl;
    }
}
