/*
 * Fields shared by the server's JSON answers, filled by Gson.
 */
package com.belderex.hybrid.model;

import java.io.Serializable;

/**
 * Common part of every live-server answer: status 1 is success, error holds the server's message.
 */
@SuppressWarnings("serial")
public class BaseActModel implements Serializable {

    private int status;
    private String error;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public boolean isOk() {
        // A missing status field stays 0, which counts as failure like any value other than 1.
        return status == 1;
    }
}
