package com.eldedor.app.decor.widget.popupwindow;

import android.content.Context;
import android.view.View;

/**
 * The share sheet (six targets; a pick reports its index and Bean), under the widget package the
 * pages name.
 */
public class SharePopupWindow extends com.norvonia.togo.widget.SharePopupWindow {

    public SharePopupWindow(Context context, View container, OnPopupClickListener listener) {
        super(context, container, listener);
    }
}
