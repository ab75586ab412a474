package com.norvonia.togo.event;

/**
 * 个人资料已改好并存下
 */
public class PersonalInfoEvent {
}
