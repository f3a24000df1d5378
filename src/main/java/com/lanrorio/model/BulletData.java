/*
 * Read-only holder for one scrolling-bar message entry: a mobile number, nickname and head image,
 * with a readable text form.
 */
package com.lanrorio.model;

/**
 * 滚动栏消息数据实体类
 */

public class BulletData {
    private String mobile;
    private String nickname;
    private String headimg;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    @Override
    public String toString() {
        // A field left null prints as the word null, e.g. mobile='null', because string
        // concatenation renders null references that way.
        return "BulletData{" +
                "mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                '}';
    }
}
