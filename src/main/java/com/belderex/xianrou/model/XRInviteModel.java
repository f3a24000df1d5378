/*
 * Holds the four share values. It has no setters or constructor, so the fields stay null unless a
 * deserializer fills them from server data.
 */
package com.belderex.xianrou.model;

import java.io.Serializable;

/**
 * What a share sends: title, text, thumbnail and the link opened.
 */
@SuppressWarnings("serial")
public class XRInviteModel implements Serializable {

    private String title;
    private String content;
    private String imageUrl;
    private String clickUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
