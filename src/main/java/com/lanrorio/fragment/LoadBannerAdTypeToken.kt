/*
 * Captures Result<HomeAdvertisingToolsEntity> so Gson can deserialize the banner ad reply with its
 * payload type.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeAdvertisingToolsEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class LoadBannerAdTypeToken : TypeToken<Result<HomeAdvertisingToolsEntity>>()
