// Stand-in for part of the Taobao AppLink SDK's WebView bridge (the parts the bridge classes in
// src/main/java/com/taobao/applink/f use); not the real library. One bridge message, read from
// and written as JSON.
package com.taobao.applink.f;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class f {

    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String mCallbackId;
    private String mResponseId;
    private String mResponseData;
    private String mData;
    private String mHandlerName;

    /** Parses a JSON array of messages. */
    static List<f> f(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<f> messages = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            f message = new f();
            message.mCallbackId = object.optString(CALLBACK_ID, null);
            message.mResponseId = object.optString(RESPONSE_ID, null);
            message.mResponseData = object.optString(RESPONSE_DATA, null);
            message.mData = object.optString(DATA, null);
            message.mHandlerName = object.optString(HANDLER_NAME, null);
            messages.add(message);
        }
        return messages;
    }

    /** Response id. */
    String a() {
        return mResponseId;
    }

    void a(String responseId) {
        mResponseId = responseId;
    }

    /** Response data. */
    String b() {
        return mResponseData;
    }

    void b(String responseData) {
        mResponseData = responseData;
    }

    /** Callback id. */
    String c() {
        return mCallbackId;
    }

    /** Message data. */
    String d() {
        return mData;
    }

    /** Handler name. */
    String e() {
        return mHandlerName;
    }

    String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(CALLBACK_ID, mCallbackId);
            object.put(RESPONSE_ID, mResponseId);
            object.put(RESPONSE_DATA, mResponseData);
            object.put(DATA, mData);
            object.put(HANDLER_NAME, mHandlerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
