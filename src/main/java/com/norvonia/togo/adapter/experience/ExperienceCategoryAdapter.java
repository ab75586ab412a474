/*
 * Backs a single-choice list of category strings. The chosen row is drawn with a highlight
 * background and white text, and every other row with a plain background and black text. Rows are
 * recycled through a ViewHolder stored in the view's tag, and notifyChecked moves the choice and
 * redraws the list.
 */
package com.norvonia.togo.adapter.experience;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvonia.togo.R;

import java.util.List;

/**
 * (废弃)选择分类的popupwindow的Adapter
 */
@Deprecated
public class ExperienceCategoryAdapter extends BaseAdapter {
    private List<String> data;
    /**
     * Defaults to 0, so the first row shows as selected until notifyChecked is called; a value
     * outside the list range highlights no row.
     */
    private int positionChecked;

    public ExperienceCategoryAdapter(List<String> data) {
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
        // The position itself is the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popupwindow, parent, false);
            holder.tvString = (TextView) convertView.findViewById(R.id.grid_item_category);
            convertView.setTag(holder);
        } else {
            // A reused view keeps the colours of its previous row, so both branches below must set
            // the background and the text colour.
            holder = (ViewHolder) convertView.getTag();
        }
        // 选中item的背景颜色和字体颜色
        if (position == positionChecked) {
            convertView.setBackgroundColor(Color.parseColor("#22CEC8"));
            holder.tvString.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#F6F6f6"));
            holder.tvString.setTextColor(Color.BLACK);
        }
        holder.tvString.setText(item);
        return convertView;
    }

    public void notifyChecked(int position) {
        positionChecked = position;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView tvString;
    }
}
