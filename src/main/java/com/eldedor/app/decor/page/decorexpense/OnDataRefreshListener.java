/*
 * A single callback through which the host is asked to reload its data.
 */
package com.eldedor.app.decor.page.decorexpense;

public interface OnDataRefreshListener {

    /**
     * 刷新数据
     */
    void onRefresh();

}
