/*
 * Gson TypeToken capturing Result<List<ShopMode>>, so a JSON response can be parsed into that full
 * parameterized type.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.model.ShopMode;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$11 extends TypeToken<Result<List<ShopMode>>> {
    final MapDriverFragment this$0;

    MapDriverFragment$11(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
