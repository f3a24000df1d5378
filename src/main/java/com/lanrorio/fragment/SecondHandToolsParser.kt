/*
 * RxJava mapping function that parses a JSON response into Result<UsedToolsInformationEntity>.
 * Malformed JSON makes Gson throw, which a map operator passes downstream as an error.
 */
package com.lanrorio.fragment

import com.lanrorio.model.UsedToolsInformationEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

/**
 * 解析二手工具信息
 */
object SecondHandToolsParser : Function<String, Result<UsedToolsInformationEntity>>{
    override fun apply(s: String): Result<UsedToolsInformationEntity> {
       return Gson().fromJson(s, object : TypeToken<Result<UsedToolsInformationEntity>>() {}.type)
    }

}
