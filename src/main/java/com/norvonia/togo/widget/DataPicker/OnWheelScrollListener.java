package com.norvonia.togo.widget.DataPicker;

/**
* 滚轮的滚动监听
* 
*/
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动完毕
     */
    void onScrollingFinished(WheelView wheel);
}
