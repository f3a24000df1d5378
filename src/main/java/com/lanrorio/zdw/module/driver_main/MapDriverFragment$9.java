/*
 * Gson TypeToken capturing Result<List<ShopMode>>; the subclass exists so getType() can read that
 * full parameterized type at runtime.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.model.ShopMode;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$9 extends TypeToken<Result<List<ShopMode>>> {
    final MapDriverFragment this$0;

    MapDriverFragment$9(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
