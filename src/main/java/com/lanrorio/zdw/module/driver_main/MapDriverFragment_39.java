/*
 * RxJava mapping step that turns a response body into its data map. Gson reads the string as a
 * Result of HashMap<String, String> using the generic type carried by MapDriverFragment_39_1, and
 * the code field alone decides whether that map or null goes downstream. The fragment in this$0 is
 * stored but not read.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.Result;
import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Maps the raw JSON string into the data map of its Result.
 */
class MapDriverFragment_39 implements Function<String, HashMap<String, String>> {
    final MapDriverFragment this$0;

    MapDriverFragment_39(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }

    // Parses the response and returns its data only when the code is 0
    public HashMap<String, String> apply(String s) throws Exception {
        // A fresh token gives Gson the full generic type of the Result.
        Type type = (new MapDriverFragment_39_1(this)).getType();
        Result<HashMap<String, String>> result = (new Gson()).fromJson(s, type);
        // Any code other than 0 gives null, so callers must handle a null map; input that is empty
        // or not JSON can also make result null here.
        return result.getCode() == 0 ? result.getData() : null;
    }
}
