/*
 * Parses a JSON string into a Result of HomeButtonEntity with a new Gson on each call, as an
 * RxJava Function.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.vo.Result
import com.google.gson.Gson

import io.reactivex.functions.Function

object HomeButtonParser : Function<String, Result<HomeButtonEntity>> {

  override fun apply(s: String): Result<HomeButtonEntity> {
    val type = HomeButtonTypeToken().type
    return Gson().fromJson(s, type)
  }
}
