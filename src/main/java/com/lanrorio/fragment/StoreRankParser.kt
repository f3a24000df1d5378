/*
 * Parses a JSON string into a Result holding a list of StoreRankEntity, for use as an RxJava
 * Function.
 */
package com.lanrorio.fragment

import com.lanrorio.model.StoreRankEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object StoreRankParser : Function<String, Result<List<StoreRankEntity>>> {

    override fun apply(s: String): Result<List<StoreRankEntity>> {
        val type = StoreRankTypeToken().type
        return Gson().fromJson(s, type)
    }

}
