/*
 * Gson TypeToken for the raw Result type, so a response is parsed without any declared payload
 * type.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

class MapDriverFragment$18 extends TypeToken<Result> {
    final MapDriverFragment this$0;

    MapDriverFragment$18(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
