/*
 * Header row holding the day string that fetchExpenseData uses as the group key; its type is fixed
 * to TYPE_DATE.
 */
package com.eldedor.app.decor.page.decorexpense.multiitem;

public class TimelineDateItem extends DecorMultiItem {
    private String mDateString;

    public TimelineDateItem(String dateString) {
        setItemType(TYPE_DATE);
        mDateString = dateString;
    }

    public String getDateString() {
        return mDateString;
    }

    public void setDateString(String dateString) {
        this.mDateString = dateString;
    }
}
