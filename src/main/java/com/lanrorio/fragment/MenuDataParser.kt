/*
 * Converts a JSON string into a Result wrapping a HomeButtonEntity.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object MenuDataParser : Function<String, Result<HomeButtonEntity>> {
    override fun apply(t: String): Result<HomeButtonEntity> {
        // The runtime type from MenuDataResultType keeps the generic argument that Gson needs.
        val type = MenuDataResultType().type
        val gson = Gson()
        return gson.fromJson<Any>(t, type) as Result<HomeButtonEntity>
    }
}
