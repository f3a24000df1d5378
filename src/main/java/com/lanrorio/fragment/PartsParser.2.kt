package com.lanrorio.fragment

import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

object PartsParser : Function<String, Result<HomeButtonEntity>> {
    override fun apply(s: String): Result<HomeButtonEntity> {
        // The anonymous TypeToken keeps the generic argument, so Gson builds HomeButtonEntity
        // inside Result rather than plain maps.
        return Gson().fromJson(s, object : TypeToken<Result<HomeButtonEntity>>() {}.type)
    }
}
