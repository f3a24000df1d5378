/*
 * Parses a JSON string as a Result with no type argument and returns only its msg field,
 * discarding the data.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object ShareMoneyMessageParser : Function<String, String> {
    override fun apply(t: String): String {
        val moneyMessageEntity = Gson().fromJson(t, Result::class.java)
        return moneyMessageEntity.msg
    }
}
