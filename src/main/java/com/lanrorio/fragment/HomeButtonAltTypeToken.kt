/*
 * Subclassing TypeToken keeps the full generic Result type visible to Gson at runtime.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

internal class HomeButtonAltTypeToken : TypeToken<Result<HomeButtonEntity>>()
