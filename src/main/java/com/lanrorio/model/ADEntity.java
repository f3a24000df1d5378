/*
 * Image and url pair with no setters or constructor, so only reflective filling can set its
 * values.
 */
package com.lanrorio.model;

public class ADEntity {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
