/*
 * Carries no data; its only field holds the simple class name, which toString wraps in a short
 * string.
 */
package com.norvonia.togo.event;

/**
 * @描述: 登陆界面Event
 */
public class LoginEvent {

    private String TAG = LoginEvent.class.getSimpleName();


    @Override
    public String toString() {
        return "LoginEvent{" +
                "TAG='" + TAG + '\'' +
                '}';
    }
}
