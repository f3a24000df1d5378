/*
 * Lets Gson read data as an Int instead of a Double.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

internal class UpdateFlagTypeToken : TypeToken<Result<Int>>()
