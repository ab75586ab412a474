/*
 * Carries no data; its only field holds the simple class name, which toString puts in its text.
 */
package com.norvonia.togo.event;

/**
 * @描述: 退出
 */
public class LogOutEvent {
    private String TAG = LogOutEvent.class.getSimpleName();

    @Override
    public String toString() {
        return "LoginEvent{" +
                "TAG='" + TAG + '\'' +
                '}';
    }
}
