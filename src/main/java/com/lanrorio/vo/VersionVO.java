/*
 * Read-only version reply holding a single url string.
 */
package com.lanrorio.vo;

public class VersionVO {
    private String url;

    public String getUrl() {
        return url;
    }
}
