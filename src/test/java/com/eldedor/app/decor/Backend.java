package com.eldedor.app.decor;

import stubs.server.StandInServer;

/**
 * Starts the backend stand-in once for the whole run, on a free port of this machine, and points
 * the app's base URL setting at it before the app is created.
 */
public final class Backend {

    private static StandInServer server;

    private Backend() {
    }

    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty(DecorApplication.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }
}
