/*
 * Captures Result<HomeOrderCountEntity> so Gson can deserialize the home order count reply.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeOrderCountEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class LoadHomeOrderCountTypeToken : TypeToken<Result<HomeOrderCountEntity>>()
