/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.x API): not the real library.
 * An adapter whose items are MultiItemEntity; each item type has its own layout.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private int getLayoutId(int viewType) {
        int layoutId = layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND);
        if (layoutId == TYPE_NOT_FOUND) {
            // A type with no added layout throws here in this stub. The library passes the
            // not-found value on as the layout id, so the failure comes later, from inflating that
            // resource.
            throw new IllegalArgumentException("no layout added for item type " + viewType);
        }
        return layoutId;
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /**
     * Removing an expandable item also removes its shown sub-items; removing a sub-item also
     * drops it from its parent's sub-item list.
     */
    @Override
    public void remove(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return;
        }
        T entity = mData.get(position);
        if (entity instanceof IExpandable) {
            IExpandable expandable = (IExpandable) entity;
            if (expandable.isExpanded() && expandable.getSubItems() != null) {
                for (Object child : expandable.getSubItems()) {
                    int index = mData.indexOf(child);
                    if (index > position) {
                        mData.remove(index);
                    }
                }
            }
        } else {
            int parentPosition = getParentPosition(entity);
            if (parentPosition >= 0) {
                IExpandable parent = (IExpandable) mData.get(parentPosition);
                if (parent.getSubItems() != null) {
                    parent.getSubItems().remove(entity);
                }
            }
        }
        super.remove(position);
        if (entity instanceof IExpandable) {
            notifyDataSetChanged();
        }
    }
}
