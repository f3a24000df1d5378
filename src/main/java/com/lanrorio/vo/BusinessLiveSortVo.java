/*
 * A live streamer row: head image, live flag, name, introduction, total live length and mobile.
 */
package com.lanrorio.vo;

public class BusinessLiveSortVo {
    private String headimage;
    /**
     * A primitive boolean, so it reads false when unset; its getter is getIslive.
     */
    private boolean islive;
    private String nickname;
    private String introudction;
    private String totallivelength;
    private String mobile;

    public String getHeadimage() {
        return headimage;
    }

    public boolean getIslive() {
        return islive;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIntroudction() {
        return introudction;
    }

    public String getTotallivelength() {
        return totallivelength;
    }

    public String getMobile() {
        return mobile;
    }
}
