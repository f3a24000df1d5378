package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

object UpdateFlagParser : Function<String, Result<Int>>{
    override fun apply(s: String): Result<Int> {
        // Result<Int> is read with its type argument kept, so data arrives as an Int, not a
        // Double.
        return Gson().fromJson(s, object : TypeToken<Result<Int>>() {}.type)
    }

}
