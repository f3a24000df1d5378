/*
 * Gson TypeToken for Result<Object>, so the payload is parsed into Gson's default maps, lists,
 * strings, numbers or booleans.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

class MapDriverFragment$52 extends TypeToken<Result<Object>> {
    final MapDriverFragment this$0;

    MapDriverFragment$52(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
