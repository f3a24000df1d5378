/*
 * Error payload with four private strings: HTTP status, description, detail and status. It has
 * getters only, so nothing in this class ever sets them.
 */
package com.lanrorio.mob.sms;

public class ErrorEntity {
    private String httpStatus;
    private String description;
    private String detail;
    private String status;

    public String getHttpStatus() {
        return httpStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }
}
