/*
 * Read-only customer comment with user name, avatar, date, star rating and text; the rating is a
 * string, so parse it before averaging.
 */
package com.lanrorio.vo;

public class UniversalEnterancePageCommentVO {
    private String username;
    private String headimg;
    private String date;
    private String star;
    private String comment;

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDate() {
        return date;
    }

    public String getStar() {
        return star;
    }

    public String getComment() {
        return comment;
    }
}
