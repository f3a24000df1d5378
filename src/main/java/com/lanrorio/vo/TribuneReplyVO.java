/*
 * Read-only reply in a forum thread: the replier's nickname, avatar, phone and user type, plus the
 * reply text and its time, all as strings.
 */
package com.lanrorio.vo;

public class TribuneReplyVO {
    private String nickname;
    private String headimg;
    private String mobile;
    private String usertype;
    private String content;
    private String datetime;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }
}
