/*
 * Wraps one public string message, set by the constructor and read directly from the field.
 */
package com.norvonia.togo.event;

public class AsyncEvent {

    private static final String TAG = "AsyncEvent";

    public String msg;

    public AsyncEvent(String msg) {
        this.msg = msg;
    }

}
