package com.lanrorio.event;

/**
 * h5支付后关闭webview
 */
public class EPayWebViewClose {
}
