/*
 * Gson type token for a raw Result, used to parse the rank response.
 */
package com.lanrorio.fragment;

import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

class RankResultType extends TypeToken<Result> {
}
