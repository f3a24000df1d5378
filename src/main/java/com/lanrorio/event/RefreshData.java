/*
 * Keeps a private code string that is written only through setCode.
 */
package com.lanrorio.event;

public class RefreshData {
    private String code;

    public RefreshData() {
    }

    public void setCode(String code) {
        this.code = code;
    }
}
