/*
 * Converts the raw accept-order response string into a Result by deserializing it with Gson, using
 * the generic type from ClickAcceptTypeToken.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object ClickAcceptParser : Function<String, Result<*>> {
    override fun apply(s: String): Result<*> {
        return Gson().fromJson(s, ClickAcceptTypeToken().type)
    }
}
