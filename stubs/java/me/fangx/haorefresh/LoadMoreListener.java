/*
 * Stand-in for HaoRefresh (me.fangx.haorefresh): not the real library.
 */
package me.fangx.haorefresh;

public interface LoadMoreListener {
    void onLoadMore();
}
