/*
 * Five callbacks, one per share platform, each handed the row view the user tapped.
 */
package com.belderex.xianrou.interfaces;

import android.view.View;

/**
 * The platform a user picked in XRShareDialog.
 */
public interface XRShareClickCallback {

    void onShareQQClick(View v);

    void onShareWechatClick(View v);

    void onShareFriendsCircleClick(View v);

    void onShareWeiboClick(View v);

    void onShareQZoneClick(View v);
}
