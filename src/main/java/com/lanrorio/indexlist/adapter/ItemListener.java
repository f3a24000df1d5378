/*
 * Callback receiving a selected entry together with the group that contains it.
 */
package com.lanrorio.indexlist.adapter;

import com.lanrorio.vo.CustomCityData;

public interface ItemListener {
    void pickMode(CustomCityData city, CustomCityData mode);
}
