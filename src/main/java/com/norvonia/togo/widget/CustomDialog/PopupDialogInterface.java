/*
 * Callbacks that PopupDialog invokes when its delete or cancle text is clicked.
 */
package com.norvonia.togo.widget.CustomDialog;

public interface PopupDialogInterface {

    public void delete();
    public void cancle();

}
