/*
 * When invoked, requests camera and audio-recording permissions for the fragment's activity and
 * passes the outcome to CameraPermissionCallback.
 */
package com.lanrorio.fragment

import android.Manifest

import com.hjq.permissions.XXPermissions

internal class PermissionRequestAction(
        private val fragment: RepairHomeFragment) : () -> Unit {
    override fun invoke() {
        // Nothing is requested while the fragment's dataJoinLive is null.
        if (fragment.dataJoinLive != null) {
            XXPermissions.with(fragment.mActivity)
                    .permission(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                    .request(CameraPermissionCallback(fragment))
        }
    }
}
