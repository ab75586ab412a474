package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;

/**
 * 五星评分条 (点第 n 颗星打 n 分), 旧页面布局里的名字; 可以打分, 只读时由页面设为不可点
 */
public class TogoRatingBar extends TogoRatingBarLayout {

    public TogoRatingBar(Context context) {
        this(context, null);
    }

    public TogoRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
