/*
 * Lookups for the live screens.
 */
package com.lanrorio.utils;

import com.bogokj.library.utils.SDResourcesUtil;

/**
 * Helpers of the live part.
 */
public class LiveUtils {

    /** The badge drawable of a user level, named rank_<level>; 0 when there is none. */
    public static int getLevelImageResId(int level) {
        // Builds the name from the number, so level 5 looks up rank_5 by name.
        return SDResourcesUtil.getIdentifierDrawable("rank_" + level);
    }
}
