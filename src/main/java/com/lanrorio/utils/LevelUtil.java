/*
 * Sets a level badge and name pair, always changing the visibility of both views together.
 */
package com.lanrorio.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;

/**
 * Shows a station's level ("1" gold, "2" silver, "3" bronze) as badge and name; other levels hide both.
 */
public class LevelUtil {

    public static void setLevelImageName(String level, ImageView image, TextView name) {
        // Starts visible and switches to GONE only for an unknown level, including null; setting
        // it every time restores views that were hidden before, for example in a recycled row.
        int visibility = View.VISIBLE;
        if ("1".equals(level)) {
            image.setImageResource(R.mipmap.ic_jin_tou);
            name.setText("金牌");
        } else if ("2".equals(level)) {
            image.setImageResource(R.mipmap.ic_yin_tou);
            name.setText("银牌");
        } else if ("3".equals(level)) {
            image.setImageResource(R.mipmap.ic_tong_tou);
            name.setText("铜牌");
        } else {
            visibility = View.GONE;
        }
        image.setVisibility(visibility);
        name.setVisibility(visibility);
    }
}
