/*
 * Deserializes a JSON string into a Result of AllOrderVO with Gson and returns only the unwrapped
 * data object.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AllOrderVO
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object MaintainOrderParser : Function<String, AllOrderVO> {
    override fun apply(s: String): AllOrderVO {
        val type = MaintainOrderTypeToken().type
        val vo = Gson().fromJson<Result<AllOrderVO>>(s, type)
        return vo.getData()
    }
}
