/*
 * Gson TypeToken capturing Result<List<MaintainerNearestVO>>, so a JSON response is parsed with
 * its list element type kept rather than erased.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.vo.MaintainerNearestVO;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$16 extends TypeToken<Result<List<MaintainerNearestVO>>> {
    final MapDriverFragment this$0;

    MapDriverFragment$16(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
