/*
 * Holds Result<AllOrderVO> as a full runtime type for Gson to deserialize into.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.AllOrderVO
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class MaintainOrderTypeToken : TypeToken<Result<AllOrderVO>>()
