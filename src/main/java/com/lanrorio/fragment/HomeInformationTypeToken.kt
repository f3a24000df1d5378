/*
 * Records the nested Result-of-ArrayList type, so Gson builds HomeInformationEntity elements
 * rather than plain maps.
 */
package com.lanrorio.fragment

import com.lanrorio.model.HomeInformationEntity
import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

internal class HomeInformationTypeToken : TypeToken<Result<ArrayList<HomeInformationEntity>>>()
