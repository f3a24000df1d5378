/*
 * One message board entry: the author's name and head image, the time and the content text.
 */
package com.lanrorio.vo;

public class MessageBoardVo {
    private String nickname;
    private String headimg;
    private String time;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
