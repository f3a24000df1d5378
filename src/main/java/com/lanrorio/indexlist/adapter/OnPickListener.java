/*
 * Callback for a pick, carrying one City and two CustomCityData values.
 */
package com.lanrorio.indexlist.adapter;

import com.lanrorio.indexlist.model.City;
import com.lanrorio.vo.CustomCityData;

public interface OnPickListener {
    void onPick(City brand, CustomCityData modelName, CustomCityData modelInfo);
}
