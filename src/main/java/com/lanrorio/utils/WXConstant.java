/*
 * Holds the WeChat app id and secret as public constants.
 */
package com.lanrorio.utils;

public class WXConstant {
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static final String WECHAT_SERECT = "YOUR_WECHAT_SECRET";
}
