// Stand-in for the framework's SDHandlerManager (library not available): the app never starts its background handler, so stopping it has nothing to stop.
package com.bogokj.library.common;

public class SDHandlerManager {
    public static void stopBackgroundHandler() {
    }
}
