// Stand-in for RxPermissions' Permission result: the library is not served for android.support.
package com.tbruyelle.rxpermissions2;

/**
 * Has no name field, unlike RxPermissions.
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
