/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.x API): not the real library.
 * An item that names its own view type for BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
