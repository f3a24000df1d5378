/*
 * Parses the banner ad response string with Gson into Result<HomeAdvertisingToolsEntity>, relying
 * on LoadBannerAdTypeToken for the generic argument.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeAdvertisingToolsEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object LoadBannerAdParser : Function<String, Result<HomeAdvertisingToolsEntity>> {
    override fun apply(s: String): Result<HomeAdvertisingToolsEntity> {
        return Gson().fromJson(s, LoadBannerAdTypeToken().type)
    }
}
