/*
 * Lists five named positions: top, center, bottom, under and test.
 */
package com.eldedor.app.decor.widget.dialog;

public enum AttributesShow {
    TOP, CENTER, BOTTOM, UNDER, TEST
}
