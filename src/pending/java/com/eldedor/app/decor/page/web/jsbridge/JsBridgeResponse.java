/*
 * Holds one reply for the JavaScript bridge and serialises it to a JSON string with error and
 * message keys, plus data when it is set.
 */
package com.eldedor.app.decor.page.web.jsbridge;

import java.util.HashMap;

import org.json.JSONObject;

class JsBridgeResponse {

    private int error;
    private String message;
    private HashMap data;

    int getError() {
        return error;
    }

    /**
     * Reduces codes to 0 or 1, so setError(4) stores 1; the three-argument constructor stores the
     * code unchanged.
     */
    void setError(int error) {
        if (0 == error) {
            this.error = error;
        } else {
            this.error = 1;
        }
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

    /**
     * Returns the default Object text; the JSON form comes from stringValue.
     */
    @Deprecated
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * The data key is left out entirely when data is null, instead of being written with a null
     * value.
     */
    String stringValue() {
        HashMap map = new HashMap(3);
        map.put("error", getError());
        map.put("message", getMessage());
        if (getData() != null) {
            map.put("data", getData());
        }
        return new JSONObject(map).toString();
    }
}
