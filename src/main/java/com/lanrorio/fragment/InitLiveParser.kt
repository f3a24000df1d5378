/*
 * Parses the join-live-room response string with Gson into Result<JoinLiveData>, using
 * InitLiveTypeToken to keep the generic argument.
 */
package com.lanrorio.fragment

import com.lanrorio.model.JoinLiveData
import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object InitLiveParser : Function<String, Result<JoinLiveData>> {
    override fun apply(s: String): Result<JoinLiveData> {
        return Gson().fromJson(s, InitLiveTypeToken().type)
    }
}
