/*
 * A row with a head image, a mobile number and a loantime, all strings.
 */
package com.lanrorio.vo;

public class GrabVO {
    private String headimg;
    private String mobile;
    private String loantime;

    public String getHeadimg() {
        return headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLoantime() {
        return loantime;
    }
}
