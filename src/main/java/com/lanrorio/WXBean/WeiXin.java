/*
 * Immutable value object: all three fields are final and set once in the constructor. type is a
 * boxed Integer and may be null.
 */
package com.lanrorio.WXBean;

/**
 * A WeChat SDK answer posted on EventBus: errCode as BaseResp.ErrCode, code of a login, type 2 for
 * a share.
 */
public class WeiXin {
    private final int errCode;
    private final String code;
    private final Integer type;

    public WeiXin(int errCode, String code, Integer type) {
        this.errCode = errCode;
        this.code = code;
        this.type = type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }

    public Integer getType() {
        return type;
    }
}
