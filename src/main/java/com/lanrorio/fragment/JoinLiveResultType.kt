/*
 * Holds Result<JoinLiveData> as a runtime type for Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.model.JoinLiveData
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class JoinLiveResultType : TypeToken<Result<JoinLiveData>>()
