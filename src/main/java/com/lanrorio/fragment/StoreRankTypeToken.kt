/*
 * Keeps the list's element type visible to Gson at runtime.
 */
package com.lanrorio.fragment

import com.lanrorio.model.StoreRankEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

internal class StoreRankTypeToken : TypeToken<Result<List<StoreRankEntity>>>()
