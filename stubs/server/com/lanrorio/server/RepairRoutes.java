package com.lanrorio.server;

/** The server stand-in's paths for the repair station's main screen, home, messages, me tab and earnings; tables in seed-repair.json. */
final class RepairRoutes {
    private RepairRoutes() {
    }

    static void install(LanrorioServer s) {
    }
}
