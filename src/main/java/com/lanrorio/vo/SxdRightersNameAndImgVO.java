/*
 * Mutable name and image link pair; unlike the read-only holders beside it, it has setters, so
 * code can build and fill it directly.
 */
package com.lanrorio.vo;

public class SxdRightersNameAndImgVO {
    private String name;
    private String imgurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
