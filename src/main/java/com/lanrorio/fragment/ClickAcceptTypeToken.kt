/*
 * Captures Result<*> as a runtime generic type so Gson can parse the accept-order reply.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class ClickAcceptTypeToken : TypeToken<Result<*>>()
