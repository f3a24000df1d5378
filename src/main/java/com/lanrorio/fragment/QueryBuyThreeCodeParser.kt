/*
 * Turns a raw JSON response into a Result that wraps QueryThreeCodeEntity, the type
 * QueryBuyThreeCodeObserver consumes.
 */
package com.lanrorio.fragment

import com.lanrorio.model.QueryThreeCodeEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import java.lang.reflect.Type

object QueryBuyThreeCodeParser : Function<String, Result<QueryThreeCodeEntity>> {
    override fun apply(s: String): Result<QueryThreeCodeEntity> {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds data as
        // QueryThreeCodeEntity.
        val type: Type = object : TypeToken<Result<QueryThreeCodeEntity>>() {}.type
        return Gson().fromJson(s, type)
    }
}
