/*
 * One review: the reviewer's name and head image, the text, the time and a star rating.
 */
package com.lanrorio.vo;

public class Comment1VO {
    private String nickname;
    private String headimg;
    private String comment;
    private String time;
    /**
     * A boxed Integer, so a missing rating is null and unboxing it throws.
     */
    private Integer stars;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public Integer getStars() {
        return stars;
    }
}
