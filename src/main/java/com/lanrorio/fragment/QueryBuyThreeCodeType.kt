/*
 * Named TypeToken subclass capturing Result<QueryThreeCodeEntity> for Gson deserialization.
 */
package com.lanrorio.fragment

import com.lanrorio.model.QueryThreeCodeEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class QueryBuyThreeCodeType : TypeToken<Result<QueryThreeCodeEntity>>()
