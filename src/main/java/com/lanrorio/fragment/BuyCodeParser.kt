/*
 * Turns a JSON string into Result<Int>, using an anonymous TypeToken so Gson sees the full generic
 * type.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

object BuyCodeParser : Function<String, Result<Int>> {
    override fun apply(s: String): Result<Int> {
        return Gson().fromJson(s, object : TypeToken<Result<Int>>() {}.type)
    }
}
