/*
 * Contract a popup implements to hand over its content view and the view to animate when clicked.
 */
package com.norvonia.togo.widget.BasePopup;

import android.view.View;

public interface BasePopup {
    /** 返回点击后执行动画效果的View */
    View getAnimView();

    /** 返回PopupView */
    View getPopupView();
}
