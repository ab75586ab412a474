package com.norvonia.togo.widget.Decoration;

/**
 * The same space (raw pixels) around every item of a list, under the package the older togo screens name.
 */
public class SpaceItemDecorate extends com.eldedor.app.decor.widget.decoration.SpaceItemDecorate {

    public SpaceItemDecorate(int space) {
        super(space);
    }
}
