/*
 * Reads a JSON string into a Result carrying an Int status flag, using Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object UpdateFlagParser : Function<String, Result<Int>> {
    override fun apply(s: String): Result<Int> {
        val type = UpdateFlagTypeToken().type
        return Gson().fromJson(s, type)
    }
}
