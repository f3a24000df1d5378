package com.lanrorio.fragment

import android.app.Activity
import com.lanrorio.common.AppRuntimeWorker
import com.lanrorio.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback

internal class InitListenerPermissionCallback(private val action: InitListenerAction) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // Joins only when both camera and microphone are granted.
        if (all) {
            ToastUtil.show("进入直播间");
            // Joins with the stored live data and the fragment's current activity.
            AppRuntimeWorker.joinRoom(action.fragment.dataJoinLive, action.fragment.getActivity() as Activity?);
        } else {
            ToastUtil.show("请授权权限");
        }
    }

}
