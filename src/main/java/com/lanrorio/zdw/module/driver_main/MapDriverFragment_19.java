/*
 * Reacts to the outcome of a permission request made from MapDriverFragment. Only a full grant
 * reaches AppRuntimeWorker.joinRoom; every other outcome ends in a prompt, and a permanent denial
 * also opens XXPermissions' settings screen for the denied list. The fragment is held in this$0,
 * and its data, getActivity() and mActivity are read when a callback fires, not when the request
 * is made.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Permission callback that joins the room only when every requested permission was granted.
 */
class MapDriverFragment_19 implements OnPermissionCallback {
    final MapDriverFragment this$0;

    MapDriverFragment_19(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }

    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant counts as a refusal, so joinRoom never runs with only some permissions.
        if (!all) {
            ToastUtil.show("请授权权限");
        } else {
            AppRuntimeWorker.joinRoom(this.this$0.data, this.this$0.getActivity());
        }
    }

    /**
     * The default handler runs before the fragment's own handling; on permanent denial the user is
     * sent to the settings screen.
     */
    public void onDenied(List<String> permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
        if (never) {
            ToastUtil.show("被永久拒绝授权，请手动授予权限");
            XXPermissions.startPermissionActivity(this.this$0.mActivity, permissions);
        } else {
            ToastUtil.show("请授予权限");
        }
    }
}
