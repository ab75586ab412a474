package com.eldedor.app.decor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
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

    /** The same phone signs in on another device, which ends the session of this one. */
    public static void signInElsewhere(String phone) throws Exception {
        StandInServer server = start();
        OkHttpClient other = new OkHttpClient();
        other.newCall(new Request.Builder().url(server.baseUrl() + "profile/account/register/captcha?mobile=" + phone).build()).execute().close();
        other.newCall(new Request.Builder().url(server.baseUrl() + "profile/account/passport/login-with-captcha?mobile=" + phone
                + "&captcha=" + server.lastCode(phone)).build()).execute().close();
    }
}
