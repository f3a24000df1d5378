/*
 * Holds Result<HomeButtonEntity> as a runtime type that Gson can deserialize into.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

internal class HomeButtonTypeToken : TypeToken<Result<HomeButtonEntity>>()
