/*
 * Holds two permission callbacks for entering a live room. When every requested permission is
 * granted, each one toasts 进入直播间 (entering the live room) and passes its fragment's dataJoinLive
 * and activity to AppRuntimeWorker.joinRoom. A partial grant only toasts a request to grant the
 * permissions. One callback serves NewRepairFragment through InitListenerAction, and the other
 * serves RepairHomeFragment.
 */
package com.lanrorio.fragment

import android.app.Activity
import com.lanrorio.common.AppRuntimeWorker
import com.lanrorio.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback

internal class InitListenerPermissionCallback(private val action: InitListenerAction) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (all) {
            ToastUtil.show("进入直播间");
            AppRuntimeWorker.joinRoom(action.fragment.dataJoinLive, action.fragment.getActivity() as Activity?);
        } else {
            ToastUtil.show("请授权权限");
        }
    }

}

class CameraPermissionCallback(private val fragment: RepairHomeFragment) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (!allGranted) {
            ToastUtil.show("请授权权限")
            return
        }

        ToastUtil.show("进入直播间")
        //进入直播间
        AppRuntimeWorker.joinRoom(fragment.dataJoinLive, fragment.activity as Activity?)

    }
}
