/*
 * Read-only model of one entry with url, type, appid, miniid and icon, all Strings. With no
 * setters, only reflective filling such as JSON mapping sets them.
 */
package com.lanrorio.zdw.module.shopHomePage.model.ui;

public class Peihuo {
    private String url;
    private String type;
    private String appid;
    private String miniid;
    private String icon;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getMiniid() {
        return miniid;
    }

    public String getIcon() {
        return icon;
    }
}
