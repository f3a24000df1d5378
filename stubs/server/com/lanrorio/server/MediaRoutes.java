package com.lanrorio.server;

/** The server stand-in's paths for the community, videos, school and live; tables in seed-media.json. */
final class MediaRoutes {
    private MediaRoutes() {
    }

    static void install(LanrorioServer s) {
    }
}
