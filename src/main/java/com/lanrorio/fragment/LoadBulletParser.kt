/*
 * Deserializes a response string with Gson into Result<List<String>>, with the type given by
 * LoadBulletTypeToken.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.Gson
import io.reactivex.functions.Function

internal object LoadBulletParser : Function<String, Result<List<String>>> {
    override fun apply(s: String): Result<List<String>> {
        return Gson().fromJson(s, LoadBulletTypeToken().type)
    }
}
