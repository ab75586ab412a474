/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0/1.1 API): not the real library.
 * The handle a header receives in onInitialized; the app's header uses none of its members.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
