/*
 * Turns a raw JSON response into a Result with an unspecified data type. This fits
 * UploadDailyObserver, which reads only msg.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import java.lang.reflect.Type

object UploadDailyParser : Function<String, Result<*>> {
    override fun apply(s: String): Result<*> {
        val type: Type = object : TypeToken<Result<*>>() {}.type
        return Gson().fromJson(s, type)
    }
}
