// Stand-in for the framework's HTTP response model (library not available): the status code and body text of one answer.
package com.fanwe.library.adapter.http.model;

public class SDResponse {
    private int mHttpCode;
    private String mResult;

    public int getHttpCode() {
        return mHttpCode;
    }

    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }
}
