/*
 * Maps a raw response string to just its msg field by parsing it with Gson as a raw Result.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object JumpShareMoneyMapper : Function<String,String> {
    override fun apply(t: String): String {
        val result = Gson().fromJson(t, Result::class.java)
        return result.msg
    }
}
