/*
 * Maps a JSON string to a Result holding an ArrayList of HomeInformationEntity, and the type token
 * keeps the list element type visible to Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeInformationEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object HomeInformationParser : Function<String, Result<ArrayList<HomeInformationEntity>>> {

    override fun apply(s: String): Result<ArrayList<HomeInformationEntity>> {
        val type = HomeInformationTypeToken().type
        return Gson().fromJson(s, type)
    }
}
