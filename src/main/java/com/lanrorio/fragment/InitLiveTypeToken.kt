package com.lanrorio.fragment

import com.lanrorio.model.JoinLiveData
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

/**
 * 进入直播间数据
 * */
class InitLiveTypeToken : TypeToken<Result<JoinLiveData>>()
