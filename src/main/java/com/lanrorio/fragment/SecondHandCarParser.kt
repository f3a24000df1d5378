/*
 * Deserializes a JSON string straight into UsedCarListEntity, with no Result wrapper, for use as
 * an RxJava mapping function.
 */
package com.lanrorio.fragment

import com.lanrorio.sucore.entity.UsedCarListEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

object SecondHandCarParser : Function<String, UsedCarListEntity> {
    override fun apply(s: String): UsedCarListEntity {
        return Gson().fromJson(s, object : TypeToken<UsedCarListEntity>() {}.type)
    }
}
