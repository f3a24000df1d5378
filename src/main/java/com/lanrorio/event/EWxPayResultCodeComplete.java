/*
 * Holds a public WxPayResultCode int plus content and type strings, defaulting to 0 and null.
 */
package com.lanrorio.event;

public class EWxPayResultCodeComplete {
    public int WxPayResultCode;
    public String content;
    public String type;
}
