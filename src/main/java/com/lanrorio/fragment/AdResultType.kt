/*
 * Holds Result<ArrayList<AdVO>> as a runtime type for Gson deserialization.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AdVO
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class AdResultType : TypeToken<Result<ArrayList<AdVO>>>()
