package com.lanrorio.server;

/** The server stand-in's paths for the order flows of drivers and repair stations; tables in seed-order.json. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void install(LanrorioServer s) {
    }
}
