/*
 * Contract for a pull-to-zoom container: it exposes its header, the view that zooms and its root
 * view typed as T, reports state flags, and reads its own XML attributes from a TypedArray.
 */
package com.norvonia.togo.ZoomRecyclerView;

import android.content.res.TypedArray;
import android.view.View;

/**
 * T is the concrete view type returned by getPullRootView, so callers get the scrollable root
 * without a cast.
 */
public interface IPullToZoom<T extends View>
{
    /**
     * 获取Header View
     */
    public View getHeaderView();

    /**
     * 是否隐藏Header View
     */
    public boolean isHideHeader();

    /**
     * 是否开启下拉放大功能
     */
    public boolean isPullToZoomEnabled();

    /**
     * 正在放大
     */
    public boolean isZooming();

    /**
     * 是否在松手之后会有回弹动画
     */
    public boolean isParallax();

    /**
     * 获取真正的Root View
     */
    public T getPullRootView();

    /**
     * 获取放大View
     */
    public View getZoomView();

    /**
     * 处理自己在XML中添加的属性
     *
     * @param typedArray XML中的属性集合
     */
    public void handleStyledAttributes(TypedArray typedArray);
}
