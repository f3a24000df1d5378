/*
 * Holds two RxJava mapping functions that turn a JSON string into a Result through Gson, one for
 * order counts and one for amount counts.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeOrderCountEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.functions.Function
import com.lanrorio.model.HomeAmountCountEntity

object HomeOrderCountParser : Function<String, Result<HomeOrderCountEntity>> {

    override fun apply(s: String): Result<HomeOrderCountEntity> {
        // The trailing braces create an anonymous subclass, which TypeToken needs in order to read
        // the generic argument.
        val type = object : TypeToken<Result<HomeOrderCountEntity>>() {}.type
        return Gson().fromJson(s, type)
    }
}

internal object HomeAmountCountParser
    : Function<String, Result<HomeAmountCountEntity>> {
    override fun apply(t: String): Result<HomeAmountCountEntity> {
        val type = HomeOrderCountResultType().type
        val gson = Gson()
        return gson.fromJson<Any>(t, type) as Result<HomeAmountCountEntity>
    }

}
