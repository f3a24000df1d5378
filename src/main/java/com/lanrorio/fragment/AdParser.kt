/*
 * Turns a JSON string into a Result wrapping an ArrayList of AdVO.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AdVO
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object AdParser : Function<String, Result<ArrayList<AdVO>>> {
    override fun apply(t: String): Result<ArrayList<AdVO>> {
        // The TypeToken subclass keeps ArrayList<AdVO> available at runtime, which a plain class
        // literal would lose.
        val type = AdResultType().type
        val gson = Gson()
        return gson.fromJson<Any>(t, type) as Result<ArrayList<AdVO>>
    }
}
