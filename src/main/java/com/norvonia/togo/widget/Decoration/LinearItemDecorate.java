package com.norvonia.togo.widget.Decoration;

/**
 * The linear list spacing (raw pixels), under the package the older togo screens name.
 */
public class LinearItemDecorate extends com.eldedor.app.decor.page.inspirationlist.decoration.LinearItemDecorate {

    public LinearItemDecorate(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
