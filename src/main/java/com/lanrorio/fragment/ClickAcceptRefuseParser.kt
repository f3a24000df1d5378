/*
 * Deserializes the decline-order response string into a Result with Gson, taking the full generic
 * type from ClickAcceptRefuseTypeToken.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object ClickAcceptRefuseParser : Function<String, Result<*>> {
    override fun apply(s: String): Result<*> {
        return Gson().fromJson(s, ClickAcceptRefuseTypeToken().type)
    }
}
