/*
 * One-time reply handler for the driver map fragment: it closes any progress dialog, then either
 * opens a web page in WebBagActivity with the user's phone appended or shows a toast.
 */
package com.lanrorio.zdw.module.driver_main;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.maning.mndialoglibrary.MProgressDialog;

/**
 * Handles the one-shot Boolean answer that gates opening the wallet page.
 */
class MapDriverFragment_17 extends ObserverOnce<Boolean> {
    final MapDriverFragment this$0;

    /**
     * Keeps the fragment so onResponse can reach its activity and userVO; a detached fragment's
     * getActivity() returns null, and a null userVO makes getMobile throw.
     */
    MapDriverFragment_17(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }

    /**
     * The progress dialog is dismissed first so it never stays up after either outcome.
     */
    protected void onResponse(Boolean aBoolean) {
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }

        // Unboxing a null Boolean here would throw, so the emitted value must be non-null.
        if (aBoolean) {
            // Opens the wallet page for the current user's phone number
            WebBagActivity.start(this.this$0.getActivity(), "https://fintech.fintech55.com/jrpt-core-mobile-app/outChannel?collectionNo=YOUR_COLLECTION_NO&cooperationPlatformNo=YOUR_PLATFORM_NO&urlUserType=1&channel=YOUR_CHANNEL&userId=&tokenId=&phone=" + this.this$0.userVO.getMobile(), "钱包");
        } else {
            // A false answer shows a retry toast and opens nothing.
            SDToast.showToast("网络延迟，请重试");
        }

    }
}
