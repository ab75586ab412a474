/*
 * Reply object for the JavaScript bridge, holding an error flag, message and data map and
 * rendering them as a JSON string through stringValue.
 */
package com.eldedor.app.decor.bridge.jsbridge;

import java.util.HashMap;

import org.json.JSONObject;

public class JsBridgeResponse {
    private int error;
    private String message;
    private HashMap data;


    int getError() {
        return error;
    }

    void setError(int error) {
        // Any nonzero code is stored as 1, so setError(-5) and setError(404) both give 1; the
        // three-argument constructor stores error as given.
        if (error != 0) {
            this.error = 1;
        } else this.error = error;
    }

    String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    HashMap getData() {
        return data;
    }

    void setData(HashMap data) {
        this.data = data;
    }

    JsBridgeResponse() {

    }

    JsBridgeResponse(int error, String message, HashMap data) {
        this.error = error;
        this.message = message;
        this.data = data;
    }

    @Deprecated
    @Override
    public String toString() {
        return super.toString();
    }

    String stringValue() {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("error", getError());
        map.put("message", getMessage());
        // The data key is present only when data is non-null; error and message are always put.
        if (getData() != null) {
            map.put("data", getData());
        }
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }
}
