/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.0/1.1 API): not the real library.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
