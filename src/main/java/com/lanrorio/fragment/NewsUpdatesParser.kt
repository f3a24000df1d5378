/*
 * Converts a JSON string into a Result wrapping a NewsUpdatesEntity.
 */
package com.lanrorio.fragment

import com.lanrorio.model.NewsUpdatesEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

internal object NewsUpdatesParser
    : Function<String, Result<NewsUpdatesEntity>> {
    override fun apply(t: String): Result<NewsUpdatesEntity> {
        val type = NewsUpdatesResultType().type
        val gson = Gson()
        // Malformed JSON makes Gson throw, and the exception leaves apply uncaught.
        return gson.fromJson<Any>(t, type) as Result<NewsUpdatesEntity>
    }
}
