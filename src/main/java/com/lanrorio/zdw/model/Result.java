/*
 * Reply status: success means the code is exactly 0, and any other value fails.
 */
package com.lanrorio.zdw.model;

public class Result {
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
