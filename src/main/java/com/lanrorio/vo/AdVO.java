/*
 * An ad record. adid is a primitive int, so it reads 0 when never set.
 */
package com.lanrorio.vo;

public class AdVO {
    private int adid;
    private String adurl;
    private String adtext;

    public int getAdid() {
        return adid;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getAdtext() {
        return adtext;
    }
}
