package com.norvonia.togo.widget.Decoration;

/**
 * The grid spacing (raw pixels), under the package the older togo screens name.
 */
public class GridItemDecorate extends com.eldedor.app.decor.widget.decoration.GridItemDecoration {

    public GridItemDecorate(int column, int left, int top, int right, int bottom) {
        super(column, left, top, right, bottom);
    }
}
