/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0/1.1 API): not the real library.
 * How a header moves: Translate slides it in with the content.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
