package com.norvonia.togo.event;

/**
 * @函数: 即刻预约立即可用Event
 */
public class ImmediatelyHasuseEvent {

}
