package com.norvonia.togo.widget.PullToRefresh;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 列表底部的加载中指示; 指示样式和颜色由调用方设置
 */
public class ProgressView extends ProgressBar {

    private int indicatorId;
    private int indicatorColor;

    public ProgressView(Context context) {
        super(context);
    }

    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }
}
