/*
 * Parses a JSON reply into the generic Result wrapper.
 */
package com.lanrorio.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrorio.vo.Result;

public class GsonUtils {
    /**
     * The TypeToken keeps the generic type, so Gson fills data with maps, lists, strings or
     * doubles.
     */
    public Result<Object> getClass(String json) {
        return new Gson().fromJson(json, new TypeToken<Result<Object>>() {
        }.getType());
    }
}
