/*
 * Converts a JSON string into a Result wrapping a StoreDynamicStateEntity.
 */
package com.lanrorio.fragment

import com.lanrorio.model.StoreDynamicStateEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object DynamicStateParser
    : Function<String, Result<StoreDynamicStateEntity>> {
    override fun apply(t: String): Result<StoreDynamicStateEntity> {
        val type = DynamicStateResultType().type
        val gson = Gson()
        // The runtime type comes from DynamicStateResultType; malformed JSON makes Gson throw out
        // of apply.
        return gson.fromJson<Any>(t, type) as Result<StoreDynamicStateEntity>
    }
}
