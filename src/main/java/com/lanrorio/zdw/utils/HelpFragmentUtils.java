/*
 * Adds the fragment with no container or tag and commits immediately, allowing state loss, so the
 * fragment is attached once init returns, even after state was saved.
 */
package com.lanrorio.zdw.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HelpFragmentUtils {
    /**
     * Attaches a fragment without a view at once, so it can start activities for a result.
     */
    public static void init(FragmentManager manager, Fragment fragment) {
        manager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }
}
