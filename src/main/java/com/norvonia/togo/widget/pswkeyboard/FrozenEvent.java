package com.norvonia.togo.widget.pswkeyboard;

/**
 * 已冻结
 */
public class FrozenEvent {
}
