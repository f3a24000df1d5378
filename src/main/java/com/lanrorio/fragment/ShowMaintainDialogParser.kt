/*
 * Turns a raw JSON response into a Result and unwraps it, so the chain passes on the bare
 * AllOrderVO that ShowMaintainDialogObserver expects.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AllOrderVO
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import java.lang.reflect.Type

object ShowMaintainDialogParser : Function<String, AllOrderVO> {
    override fun apply(s: String): AllOrderVO {
        val type: Type = object : TypeToken<Result<AllOrderVO>>() {}.type
        val result: Result<AllOrderVO> = Gson().fromJson(s, type)
        return result.getData()
    }
}
