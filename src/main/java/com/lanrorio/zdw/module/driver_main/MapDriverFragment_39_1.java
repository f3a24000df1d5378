/*
 * Subclassing TypeToken keeps Result<HashMap<String, String>> readable at run time for Gson;
 * this$1 is stored but not read.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token used inside the mapper below to parse a Result of string map.
 */
class MapDriverFragment_39_1 extends TypeToken<Result<HashMap<String, String>>> {
    final MapDriverFragment_39 this$1;

    MapDriverFragment_39_1(MapDriverFragment_39 outer) {
        this.this$1 = outer;
    }
}
