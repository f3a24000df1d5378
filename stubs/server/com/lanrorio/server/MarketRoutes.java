package com.lanrorio.server;

/** The server stand-in's paths for used cars, second-hand tools, the mall, shop pages and the union; tables in seed-market.json. */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void install(LanrorioServer s) {
    }
}
