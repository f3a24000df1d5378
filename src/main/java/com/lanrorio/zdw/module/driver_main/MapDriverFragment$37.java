/*
 * Gson TypeToken capturing Result<List<ByProductVO>>, so the generic list type survives erasure
 * when a JSON response is parsed.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.ByProductVO;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$37 extends TypeToken<Result<List<ByProductVO>>> {
    final MapDriverFragment this$0;

    MapDriverFragment$37(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
