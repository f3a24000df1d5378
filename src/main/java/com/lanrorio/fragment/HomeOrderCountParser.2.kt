package com.lanrorio.fragment

import com.lanrorio.model.HomeAmountCountEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object HomeOrderCountParser
    : Function<String, Result<HomeAmountCountEntity>> {
    override fun apply(t: String): Result<HomeAmountCountEntity> {
        val type = HomeOrderCountResultType().type
        val gson = Gson()
        // Unchecked cast; correctness rests on HomeOrderCountResultType matching this signature.
        return gson.fromJson<Any>(t, type) as Result<HomeAmountCountEntity>
    }

}
