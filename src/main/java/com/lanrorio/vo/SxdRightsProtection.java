/*
 * Read-only rights protection entry holding an id, name, description and picture link, all as
 * text.
 */
package com.lanrorio.vo;

public class SxdRightsProtection {
    private String id;
    private String name;
    private String description;
    private String picurl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPicurl() {
        return picurl;
    }
}
