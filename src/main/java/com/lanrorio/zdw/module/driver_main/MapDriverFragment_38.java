/*
 * ObserverOnce subclass whose onResponse turns a successful call into an EventBus post, so every
 * EByDriverController subscriber receives "0"; the fragment in this$0 is kept but not used.
 */
package com.lanrorio.zdw.module.driver_main;

import com.lanrorio.event.EByDriverController;
import com.lanrorio.presenter.zdw.ObserverOnce;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Once the call succeeds, posts an EByDriverController event with "0"; the returned map itself is
 * not read.
 */
class MapDriverFragment_38 extends ObserverOnce<HashMap<String, String>> {
    final MapDriverFragment this$0;

    MapDriverFragment_38(MapDriverFragment fragment) {
        this.this$0 = fragment;
    }

    protected void onResponse(HashMap<String, String> stringStringHashMap) {
        EByDriverController eByDriverController = new EByDriverController("0");
        EventBus.getDefault().post(eByDriverController);
    }
}
