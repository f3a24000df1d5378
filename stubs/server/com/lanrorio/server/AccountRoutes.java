package com.lanrorio.server;

/** The server stand-in's paths for registration, password reset, settings, profile, push; tables in seed-account.json. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(LanrorioServer s) {
    }
}
