/*
 * Parses an ad-list response string with Gson into Result<ArrayList<AdVO>>, with LoadAd2TypeToken
 * giving the full generic type.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AdVO
import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function
import java.util.ArrayList

internal object LoadAd2Parser : Function<String, Result<ArrayList<AdVO>>> {
    override fun apply(s: String): Result<ArrayList<AdVO>> {
        return Gson().fromJson(s, LoadAd2TypeToken().type)
    }
}
