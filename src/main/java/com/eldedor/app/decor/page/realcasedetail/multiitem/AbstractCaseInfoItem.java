/*
 * Base type for the rows of a multi-type list; subclasses supply a view-type code and a label
 * string, and getItemType exposes that code to the adapter.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class AbstractCaseInfoItem implements MultiItemEntity {

    /**
     * Each row kind needs its own distinct code.
     */
    public static final int TYPE_BASIC = 0;
    public static final int TYPE_HOUSE_MAP = 1;
    public static final int TYPE_MEITU = 2;
    public static final int TYPE_CONSTRUCTION = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_COMPANY = 5;
    public static final int TYPE_RECOMMENDED = 6;


    protected abstract int getType();

    public abstract String getLabel();

    @Override
    public int getItemType() {
        return getType();
    }
}
