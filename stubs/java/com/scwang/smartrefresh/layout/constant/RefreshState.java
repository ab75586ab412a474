/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0/1.1 API): not the real library.
 * The states the layout goes through, reported to the header on each change.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, PullUpCanceled, Loading, LoadFinish
}
