// Stand-in for the framework's SDDrawable helpers (library not available): builds state colour lists.
package com.bogokj.library.drawable;

import android.content.res.ColorStateList;

public class SDDrawable {
    public static ColorStateList getStateListColor(int normal, int selected, int pressed, int focused) {
        int[][] states = {
                {android.R.attr.state_selected},
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {}
        };
        return new ColorStateList(states, new int[]{selected, pressed, focused, normal});
    }
}
