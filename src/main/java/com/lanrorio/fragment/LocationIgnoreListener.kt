/*
 * Location listener whose callback ignores both the location and the error code it receives.
 */
package com.lanrorio.fragment

import com.lanrorio.tencenmap.LocationUtil
import com.tencent.map.geolocation.TencentLocation

internal object LocationIgnoreListener : LocationUtil.LocationListener {
    override fun LocationChanged(location: TencentLocation, error: Int) {

    }
}
