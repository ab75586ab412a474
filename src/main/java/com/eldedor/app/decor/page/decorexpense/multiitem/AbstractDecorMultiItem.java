/*
 * Base row model for the multi-type expense lists: getItemType hands the adapter the type a
 * subclass set, and the Type annotation limits it to the date, expense and category constants.
 */
package com.eldedor.app.decor.page.decorexpense.multiitem;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AbstractDecorMultiItem implements MultiItemEntity {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_EXPENSE = 2;
    public static final int TYPE_CATEGORY = 3;

    /**
     * Holds 0, which matches no TYPE_ constant, until setItemType is called.
     */
    private int mItemType;

    AbstractDecorMultiItem() {
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    void setItemType(@Type int type) {
        this.mItemType = type;
    }

    @IntDef({TYPE_DATE, TYPE_EXPENSE, TYPE_CATEGORY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
