/*
 * Fills a list of string filter choices on top of TogoBaseAdapter. Each choice is drawn as a
 * centred TextView, with the checked one in teal and the rest in dark grey. notifyChecked moves
 * the highlight and redraws. Position 0 stays checked until notifyChecked is first called.
 */
package com.norvonia.togo.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedor.app.decor.widget.adapter.TogoBaseAdapter;

import java.util.List;

/**
 * 实景案例的筛选项 (风格或户型), 选中的一项高亮
 */
public class RealcaseCategoryAdapter extends TogoBaseAdapter<String> {

    private int checkedPosition;

    public RealcaseCategoryAdapter(List<String> data) {
        super(data);
    }

    public void notifyChecked(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are plain TextViews built in code, so a recycled view can be cast straight back.
        TextView textView = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        textView.setGravity(Gravity.CENTER);
        // The 24 here is in pixels, not dp, so the row height changes with screen density.
        textView.setPadding(0, 24, 0, 24);
        textView.setText(getItem(position));
        textView.setTextColor(position == checkedPosition ? Color.parseColor("#FF0EC9C3") : Color.parseColor("#444444"));
        return textView;
    }
}
