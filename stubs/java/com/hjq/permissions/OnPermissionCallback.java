// Stand-in for XXPermissions' OnPermissionCallback: the library is not served for android.support.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user refused for good (Android will not ask again). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
