/*
 * Captures the generic type Result<*> so Gson can deserialize the decline-order reply.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class ClickAcceptRefuseTypeToken : TypeToken<Result<*>>()
