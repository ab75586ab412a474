package com.norvonia.togo.widget.pswkeyboard;

/**
 * 关闭密码框
 */
public class PayingCloseEvent {
}
