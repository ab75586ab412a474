// Stand-in for the GrowingIO SDK's tracking entry point; not the real library. Nothing is
// recorded or sent.
package com.growingio.android.sdk.collection;

import android.app.Activity;

import org.json.JSONObject;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void manualPageShow(Activity activity, String pageName) {
    }

    public void track(String eventId, JSONObject variables) {
    }

    public void track(String eventId, Number number, JSONObject variables) {
    }
}
