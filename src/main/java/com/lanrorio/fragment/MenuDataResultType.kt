/*
 * Holds Result<HomeButtonEntity> as a runtime type for Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class MenuDataResultType : TypeToken<Result<HomeButtonEntity>>()
