/*
 * Captures Result<ArrayList<AdVO>> as a runtime type for Gson's ad-list parsing.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AdVO
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class LoadAd2TypeToken : TypeToken<Result<ArrayList<AdVO>>>()
