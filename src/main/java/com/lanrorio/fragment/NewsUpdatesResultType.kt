/*
 * Holds Result<NewsUpdatesEntity> as a runtime type for Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.model.NewsUpdatesEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class NewsUpdatesResultType : TypeToken<Result<NewsUpdatesEntity>>()
