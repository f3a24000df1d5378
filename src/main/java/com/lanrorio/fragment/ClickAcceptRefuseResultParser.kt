/*
 * Parses a JSON string into a Result with Gson as an RxJava Function, building a new Gson on each
 * call.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object ClickAcceptRefuseResultParser : Function<String, Result<*>> {
    override fun apply(s: String): Result<*> {
        val type = ClickAcceptRefuseResultType().type
        return Gson().fromJson(s, type)
    }
}
