/*
 * Generic reply wrapper pairing a numeric code and message with a typed payload.
 */
package com.lanrorio.vo;

public class Result<T> {
    private int code;
    private String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
