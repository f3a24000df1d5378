/*
 * Read-only pair of a mobile number and a type string.
 */
package com.lanrorio.model;

public class UserTypeEntity {
    private String mobile;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }
}
