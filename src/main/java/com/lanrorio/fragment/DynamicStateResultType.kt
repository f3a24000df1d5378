/*
 * Holds Result<StoreDynamicStateEntity> as a runtime type for Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.model.StoreDynamicStateEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class DynamicStateResultType : TypeToken<Result<StoreDynamicStateEntity>>()
