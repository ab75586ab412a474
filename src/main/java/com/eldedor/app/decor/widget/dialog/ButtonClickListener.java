/*
 * Callback for a button click that reports which ClickPosition was pressed.
 */
package com.eldedor.app.decor.widget.dialog;

public interface ButtonClickListener {
    void click(ClickPosition position);
}
