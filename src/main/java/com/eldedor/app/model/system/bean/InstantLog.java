/*
 * Holds one log entry: a long time value and its message.
 */
package com.eldedor.app.model.system.bean;

public class InstantLog {

    private long time;

    private String message;

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
