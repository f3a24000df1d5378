/*
 * Holds a public WxPayResultCode int and content string, defaulting to 0 and null.
 */
package com.lanrorio.event;

public class ByPayResultCodeComplete {
    public int WxPayResultCode;
    public String content;
}
