/*
 * RxJava Function that turns a JSON string into a Result through a fresh Gson and the matching
 * type token.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object ClickAcceptResultParser : Function<String, Result<*>> {
    override fun apply(s: String): Result<*> {
        val type = ClickAcceptResultType().type
        return Gson().fromJson(s, type)
    }
}
