/*
 * Three button positions that ButtonClickListener.click reports.
 */
package com.eldedor.app.decor.widget.dialog;

public enum ClickPosition{
    LEFT,RIGHT,CENTER
}
