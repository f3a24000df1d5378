/*
 * Takes location updates and drops them, since LocationChanged does nothing with the location or
 * code.
 */
package com.lanrorio.fragment

import com.lanrorio.tencenmap.LocationUtil
import com.tencent.map.geolocation.TencentLocation

/**
 * 位置变化回调，不做处理
 *
 * */
internal object InitLocationListener : LocationUtil.LocationListener {
    override fun LocationChanged(tencentLocation: TencentLocation, code: Int) {
    }

}
