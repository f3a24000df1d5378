/*
 * Read-only learning entry: a link, a video link with its cover image, and the poster's avatar,
 * nickname and time, all as text.
 */
package com.lanrorio.vo;

public class SchoolVO {
    private String url;
    private String videourl;
    private String videopic;
    private String headimg;
    private String nickname;
    private String datetime;

    public String getUrl() {
        return url;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideopic() {
        return videopic;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDatetime() {
        return datetime;
    }
}
