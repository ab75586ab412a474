/*
 * Base row for the expense list, carrying the view type that the multi-item adapter reads.
 * Subclasses set the type in their constructors.
 */
package com.eldedor.app.decor.page.decorexpense.multiitem;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DecorMultiItem implements MultiItemEntity {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_EXPENSE = 2;
    public static final int TYPE_CATEGORY = 3;
    /**
     * IntDef limits setItemType arguments to these three constants in lint checks; SOURCE
     * retention keeps the annotation out of compiled classes.
     */
    @IntDef({TYPE_DATE, TYPE_EXPENSE, TYPE_CATEGORY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{

    }

    private int mItemType;

    DecorMultiItem() {
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    void setItemType(@Type int itemType) {
        this.mItemType = itemType;
    }
}
