/*
 * Gson TypeToken capturing List<VideoMode>, for parsing a bare JSON array with no Result wrapper
 * around it.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.model.VideoMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapDriverFragment$14 extends TypeToken<List<VideoMode>> {
    final MapDriverFragment this$0;

    MapDriverFragment$14(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }
}
