/*
 * A LinearLayout that, when constructed, inflates the hot-city header layout into itself as its
 * children.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.norvonia.togo.R;

/**
 * 城市选择列表的头部: 热门城市
 */
public class CityHeader extends LinearLayout {

    public CityHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.header_city_pick, this);
    }
}
