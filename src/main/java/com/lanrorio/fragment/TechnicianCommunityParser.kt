/*
 * Converts a JSON string to Result<TechnicianCommunityEntity> with a fresh Gson instance per call.
 * The anonymous TypeToken preserves the nested generic type that erasure would otherwise lose.
 */
package com.lanrorio.fragment

import com.lanrorio.model.TechnicianCommunityEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

/**
 * 解析技师社区信息
 */
object TechnicianCommunityParser : Function<String, Result<TechnicianCommunityEntity>> {
    override fun apply(s: String): Result<TechnicianCommunityEntity> {
        return Gson().fromJson(
            s,
            object : TypeToken<Result<TechnicianCommunityEntity>>() {}.type
        )
    }
}
