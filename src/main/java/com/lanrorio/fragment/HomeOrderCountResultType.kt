/*
 * Holds Result<HomeAmountCountEntity> as a runtime type for Gson deserialization.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeAmountCountEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class HomeOrderCountResultType : TypeToken<Result<HomeAmountCountEntity>>()
