/*
 * Requests camera and microphone permissions for joining a live room, but only when the fragment
 * already holds dataJoinLive. The result goes to InitListenerPermissionCallback.
 */
package com.lanrorio.fragment

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 直播间申请权限
 * */
internal class InitListenerAction(val fragment: NewRepairFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.dataJoinLive != null) {
            XXPermissions.with(fragment.mActivity)
                    .permission(Permission.CAMERA, Permission.RECORD_AUDIO)
                    .request(InitListenerPermissionCallback(this))
        }
    }

}
