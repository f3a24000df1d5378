/*
 * A cover picture address paired with a mobile number, both strings.
 */
package com.lanrorio.vo;

public class CoverpageVO {
    private String picurl;
    private String mobile;

    public String getPicurl() {
        return picurl;
    }

    public String getMobile() {
        return mobile;
    }
}
