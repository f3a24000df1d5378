/*
 * Holds one team member's nickname, registration time, avatar and phone as text, readable only
 * through getters.
 */
package com.lanrorio.vo;

public class TeamEntity {

    private String nickname;
    private String regtime;
    private String headimg;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getMobile() {
        return mobile;
    }
}
