/*
 * Read-only holder for the message text of an error reply.
 */
package com.lanrorio.vo;

public class ResultError {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
