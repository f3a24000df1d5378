/*
 * Read-only login reply holding a phone number and password as text.
 */
package com.lanrorio.vo;

public class WXLoginUserVO {
    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }
}
