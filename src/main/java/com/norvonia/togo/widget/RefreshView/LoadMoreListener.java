package com.norvonia.togo.widget.RefreshView;

/**
 * Description:上拉加载更多
 */
public interface LoadMoreListener {
    /**
     * 上拉加载更多回调
     */
    void onLoadMore();
}
