/*
 * Fills the option grid of the decoration effect filter popup with one category's choices, showing
 * each choice's value as text. positionChecked marks one highlighted cell. notifyChecked moves it
 * and redraws. getView paints that cell teal with white text and every other cell light grey with
 * black text.
 */
package com.norvonia.togo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationEffectCategory;

import java.util.List;

/**
 * 装修效果图筛选 popupwindow 的格子: 一个类别的选项, 选中的那个高亮
 */
public class DecorationEffectCategoryAdapter extends BaseAdapter {
    private List<DecorationEffectCategory.Category.Bean> data;
    /**
     * Index of the highlighted cell. It is 0 until notifyChecked runs, so the first choice starts
     * highlighted.
     */
    private int positionChecked;

    public DecorationEffectCategoryAdapter(List<DecorationEffectCategory.Category.Bean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvString;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popupwindow, parent, false);
        }
        tvString = (TextView) convertView.findViewById(R.id.grid_item_category);
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // highlight from its previous position.
        if (position == positionChecked) {
            convertView.setBackgroundColor(Color.parseColor("#22CEC8"));
            tvString.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F6F6f6"));
            tvString.setTextColor(Color.BLACK);
        }
        tvString.setText(data.get(position).getValue());
        return convertView;
    }

    /** Highlights the choice at this position (only it). */
    public void notifyChecked(int position) {
        // A position outside 0..getCount()-1, such as -1, matches no cell, so nothing is
        // highlighted.
        positionChecked = position;
        notifyDataSetChanged();
    }
}
