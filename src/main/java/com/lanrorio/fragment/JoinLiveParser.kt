/*
 * Turns a JSON string into a Result wrapping JoinLiveData.
 */
package com.lanrorio.fragment

import com.lanrorio.model.JoinLiveData
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object JoinLiveParser : Function<String, Result<JoinLiveData>> {
    override fun apply(t: String): Result<JoinLiveData> {
        // JoinLiveResultType gives Gson the full generic type, which a plain class literal would
        // lose.
        val type = JoinLiveResultType().type
        val gson = Gson()
        return gson.fromJson<Any>(t, type) as Result<JoinLiveData>
    }
}
