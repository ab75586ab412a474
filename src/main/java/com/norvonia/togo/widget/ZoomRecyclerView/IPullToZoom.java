package com.norvonia.togo.widget.ZoomRecyclerView;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Description 下拉放大控件抽象方法
 *
 */
public interface IPullToZoom<T extends View> {
    /**
     * @return 下拉放大控件内部可滚动视图
     */
    T getPullRootView();

    /**
     * @return 下拉放大控件头顶部视图
     */
    View getHeaderView();

    /**
     * @return 下拉放大缩放视图
     */
    View getZoomView();

    /**
     * 初始化下拉放大控件属性
     *
     * @param a 属性集合
     */
    void handleStyledAttributes(TypedArray a);

    /**
     * 视差，指定滚动路程
     *
     * @return 是否使用视差滚动
     */
    boolean isParallax();

    /**
     * @return 是否可以缩放
     */
    boolean isPullToZoomEnabled();

    /**
     * @return 头部是否隐藏，true 头部完全隐藏；false 头部可见
     */
    boolean isHideHeader();

    /**
     * @return 是否正在缩放
     */
    boolean isZooming();
}
