/*
 * Captures Result<List<AccessoriesStoreEntity>> as a runtime type so Gson can read the nested
 * generics.
 */
package com.lanrorio.fragment

import com.lanrorio.model.AccessoriesStoreEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class AccessoriesStoreResultType : TypeToken<Result<List<AccessoriesStoreEntity>>>()
