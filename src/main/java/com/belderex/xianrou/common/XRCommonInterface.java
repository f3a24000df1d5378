/*
 * Wraps one live-server call, which sends the post id and page to the dynamic_detail action
 * through CommonInterface.post.
 */
package com.belderex.xianrou.common;

import com.belderex.hybrid.http.AppRequestCallback;
import com.belderex.xianrou.model.XRUserDynamicDetailResponseModel;
import com.lanrorio.common.CommonInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Live-server requests of the dynamics (posts) module.
 */
public class XRCommonInterface {

    /**
     * The page goes as text. The parsed answer reaches the callback, and its invite_info holds the
     * share data.
     */
    public static void requestDynamicDetail(String weiboId, int page, AppRequestCallback<XRUserDynamicDetailResponseModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("weibo_id", weiboId);
        params.put("page", String.valueOf(page));
        CommonInterface.post("dynamic_detail", params, callback);
    }
}
