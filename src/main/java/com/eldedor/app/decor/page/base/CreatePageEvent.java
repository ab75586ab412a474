/*
 * Event naming a page; matchPage compares names with equals, so it is case-sensitive and returns
 * false for null.
 */
package com.eldedor.app.decor.page.base;

import androidx.annotation.NonNull;

public class CreatePageEvent {
    @NonNull
    private final String mPageName;

    public CreatePageEvent(@NonNull String pageName) {
        mPageName = pageName;
    }

    public boolean matchPage(String pageName){ return mPageName.equals(pageName);}
}
