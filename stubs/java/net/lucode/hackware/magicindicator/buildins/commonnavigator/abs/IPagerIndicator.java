// Stand-in for MagicIndicator's IPagerIndicator: the library is not served for android.support.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The library's indicator gets title positions and scroll offsets, not a view.
 */
public interface IPagerIndicator {
    /** Marks the title view now selected. */
    void onPageSelected(View title);
}
