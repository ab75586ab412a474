/*
 * Abstract checkable tab cell built on FrameLayout; subclasses set a badge count and return
 * themselves so calls can be chained.
 */
package com.eldedor.app.decor.page.pinwarelist.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout implements Checkable {
    public TabView(Context context) {
      super(context);
    }

    public abstract TabView setBadge(int num);
}
