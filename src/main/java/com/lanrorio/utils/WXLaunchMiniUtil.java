/*
 * Builds one WeChat open-SDK request for a mini program page at construction and sends it on each
 * sendReq call, so the object can open the same page again.
 */
package com.lanrorio.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens a WeChat mini program page.
 */
public class WXLaunchMiniUtil {
    private final IWXAPI api;
    private final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

    /**
     * @param type 0 release, 1 test, 2 preview
     */
    public WXLaunchMiniUtil(Context context, String appId, String miniProgramId, String path, String type) {
        api = WXAPIFactory.createWXAPI(context, appId);
        req.userName = miniProgramId;
        req.path = path;
        // The type string must be a decimal integer. Otherwise parseInt throws
        // NumberFormatException out of the constructor.
        req.miniprogramType = Integer.parseInt(type);
    }

    public void sendReq() {
        api.sendReq(req);
    }
}
