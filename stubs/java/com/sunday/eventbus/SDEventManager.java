// Stand-in for the framework's SDEventManager (not available): the served greenrobot EventBus 2 default bus, which calls onEvent/onEventMainThread methods by reflection.
package com.sunday.eventbus;

import de.greenrobot.event.EventBus;

public class SDEventManager {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
