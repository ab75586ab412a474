package com.norvonia.togo.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * PageIndicator接口描述了 {@link ViewPager} 对象导航指示器的一般接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 绑定ViewPager
     * @param view 绑定的ViewPager
     */
    void setViewPager(ViewPager view);

    /**
     * 绑定ViewPager并设置初始焦点
     * @param view 绑定的ViewPager
     * @param initialPosition 设置初始焦点
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 当前的ViewPager的第几页获取焦点
     * @param item 当前的ViewPager的第几页将获取焦点
     */
    void setCurrentItem(int item);

    /**
     * 设置一个页面改变的监听
     * @param listener 设置的页面改变监听
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 通知该指示器，DataSet已经被更改。 这应该在从 PagerAdapter 获得 notifyDataSetChanged（）后调用
     */
    void notifyDataSetChanged();
}
