/*
 * Converts a JSON string into a Result holding a list of AccessoriesStoreEntity.
 */
package com.lanrorio.fragment

import com.lanrorio.model.AccessoriesStoreEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object AccessoriesStoreParser
    : Function<String, Result<List<AccessoriesStoreEntity>>> {
    override fun apply(t: String): Result<List<AccessoriesStoreEntity>> {
        val type = AccessoriesStoreResultType().type
        val gson = Gson()
        // Gson needs the TypeToken's type to keep the list's element type; malformed JSON makes
        // Gson throw out of apply.
        return gson.fromJson<Any>(t, type) as Result<List<AccessoriesStoreEntity>>
    }
}
