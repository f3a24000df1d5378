/*
 * Read-only profile of a person listed under rights protection: name, position, photo link, group
 * name, description, phone and group logo link, all as text, with nothing in the class writing
 * them.
 */
package com.lanrorio.vo;

public class SxdRighterPersonsVO {
    private String name;
    private String position;
    private String picurl;
    private String groupname;
    private String description;
    private String mobile;
    private String logourl;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getDescription() {
        return description;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLogourl() {
        return logourl;
    }
}
