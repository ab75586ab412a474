package com.eldedor.app.decor.widget.popupwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Base of the app's full-width popup windows: built with its size, its content set by the
 * subclass.
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
    }
}
