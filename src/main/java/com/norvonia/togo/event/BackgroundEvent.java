/*
 * Wraps one public string message, given at construction and read directly from the field.
 */
package com.norvonia.togo.event;

public class BackgroundEvent {
    private static final String TAG = "AsyncEvent";

    public String msg;

    public BackgroundEvent(String msg) {
        this.msg = msg;
    }
}
