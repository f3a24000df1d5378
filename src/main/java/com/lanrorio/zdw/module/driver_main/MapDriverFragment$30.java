/*
 * Gson TypeToken capturing Result<List<OrderVO>>, so parsed responses hold OrderVO objects in the
 * list instead of generic maps.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$30 extends TypeToken<Result<List<OrderVO>>> {
    final MapDriverFragment this$0;

    MapDriverFragment$30(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
