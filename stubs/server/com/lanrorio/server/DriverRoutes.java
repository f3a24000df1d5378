package com.lanrorio.server;

/** The server stand-in's paths for the driver's main screen, map home, me tab and public profile pages; tables in seed-driver.json. */
final class DriverRoutes {
    private DriverRoutes() {
    }

    static void install(LanrorioServer s) {
    }
}
