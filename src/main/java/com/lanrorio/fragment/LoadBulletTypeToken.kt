/*
 * Captures Result<List<String>> as a runtime generic type for Gson.
 */
package com.lanrorio.fragment

import com.lanrorio.vo.Result
import com.google.gson.reflect.TypeToken

class LoadBulletTypeToken : TypeToken<Result<List<String>>>()
