package com.eldedor.app.decor.widget.decoration;

/**
 * The linear list spacing (raw pixels, bottom gap after the last item only), under the widget
 * package the pages name.
 */
public class LinearItemDecorate extends com.eldedor.app.decor.page.inspirationlist.decoration.LinearItemDecorate {

    public LinearItemDecorate(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
