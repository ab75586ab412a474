/*
 * Reports the chosen trade way: PayMethodFragment passes 1 after a style_balance click and 2 after
 * a style_bank click.
 */
package com.norvonia.togo.widget.pswkeyboard;

/**
 * 交易方式 监听
 */
public interface OnTradeWaySelected {
    public void onSelectedFinish(int tradeWay);
}
