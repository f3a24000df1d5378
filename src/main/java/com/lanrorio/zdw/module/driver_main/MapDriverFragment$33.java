/*
 * Gson TypeToken capturing Result<JoinLiveData>, so a response's payload is parsed as a single
 * JoinLiveData object.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.model.JoinLiveData;
import com.lanrorio.vo.Result;
import com.google.gson.reflect.TypeToken;

class MapDriverFragment$33 extends TypeToken<Result<JoinLiveData>> {
    final MapDriverFragment this$0;

    MapDriverFragment$33(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
