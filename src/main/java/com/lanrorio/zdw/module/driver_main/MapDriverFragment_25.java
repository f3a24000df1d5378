/*
 * Handles a permission result from MapDriverFragment: a full grant disables the fragment's
 * mScrollLayout through setEnable(false), and anything less shows a prompt. A permanent denial
 * also passes the denied list to XXPermissions.startPermissionActivity with the fragment's
 * mActivity. The fragment in this$0 is read only when a callback runs.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Permission callback that locks the scroll layout once all requested permissions are granted.
 */
class MapDriverFragment_25 implements OnPermissionCallback {
    final MapDriverFragment this$0;

    MapDriverFragment_25(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }

    public void onGranted(List<String> permissions, boolean all) {
        // Partial grants leave the scroll layout enabled and only show a prompt.
        if (!all) {
            ToastUtil.show("请授权");
        } else {
            this.this$0.mScrollLayout.setEnable(false);
        }

    }

    /**
     * Permanent denial opens the settings screen, since asking again cannot bring up the system
     * prompt.
     */
    public void onDenied(List<String> permissions, boolean never) {
        // The interface's default handling runs first, before any toast or settings screen.
        OnPermissionCallback.super.onDenied(permissions, never);
        if (never) {
            ToastUtil.show("被永久拒绝授权，请手动授予");
            XXPermissions.startPermissionActivity(this.this$0.mActivity, permissions);
        } else {
            ToastUtil.show("请授权");
        }

    }
}
