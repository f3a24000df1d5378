/*
 * Read-only record of a title, a link, text content and a picture URL; with no setters or
 * constructor, all four stay null unless filled reflectively.
 */
package com.lanrorio.model;

public class CollegeItem {
    private String title;
    private String link;
    private String content;
    private String pictureurl;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public String getPictureurl() {
        return pictureurl;
    }
}
