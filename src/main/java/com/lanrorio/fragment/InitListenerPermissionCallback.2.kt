package com.lanrorio.fragment

import android.app.Activity

import com.lanrorio.common.AppRuntimeWorker
import com.lanrorio.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback

/**
 * Enters the live room only when every requested permission was granted.
 */
class InitListenerPermissionCallback(private val fragment: RepairHomeFragment) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // With a partial grant the user is asked again to authorize, and the room is not joined.
        if (!allGranted) {
            ToastUtil.show("请授权权限")
            return
        }

        ToastUtil.show("进入直播间")
        //进入直播间
        AppRuntimeWorker.joinRoom(fragment.dataJoinLive, fragment.activity as Activity?)

    }
}
