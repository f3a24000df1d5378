/*
 * Turns the server's prepay map into a WeChat PayReq and hands it to the WeChat app. The API
 * object is created without an app id and registered with the appid of each order before that
 * order is sent.
 */
package com.lanrorio.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a WeChat payment from the order the server prepared.
 */
public class WX_Pay {
    private final IWXAPI api;

    public WX_Pay(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    /**
     * @param data appid, partnerid, prepayid, package, noncestr, timestamp, sign
     */
    public void pay(Map<String, String> data) {
        // Without the app installed, the user sees a toast and no request is built.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您还未安装微信客户端");
            return;
        }
        // Registration reads the same appid key as the request, so the map must carry it. A
        // missing key leaves the matching request field null.
        api.registerApp(data.get("appid"));
        PayReq req = new PayReq();
        req.appId = data.get("appid");
        req.partnerId = data.get("partnerid");
        req.prepayId = data.get("prepayid");
        req.packageValue = data.get("package");
        req.nonceStr = data.get("noncestr");
        req.timeStamp = data.get("timestamp");
        req.sign = data.get("sign");
        api.sendReq(req);
    }
}
