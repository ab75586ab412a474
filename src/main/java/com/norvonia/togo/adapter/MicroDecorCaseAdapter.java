/*
 * Lists micro-decoration cases as bordered rows, each with a radio button showing the name and a
 * text showing the price, and marks at most one row as selected. currentPosition holds the
 * selected index, getView draws every row from it, and notifyDataChangedByPosition changes it and
 * redraws the list.
 */
package com.norvonia.togo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldedor.app.decor.widget.adapter.TogoBaseAdapter;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.MicroDecorCase;

import java.util.List;

public class MicroDecorCaseAdapter extends TogoBaseAdapter<MicroDecorCase.DataBean.ItemsBean> {
    /**
     * Index of the selected row; -1, set in the constructor, matches no position, so no row starts
     * selected.
     */
    private int currentPosition;
    List<MicroDecorCase.DataBean.ItemsBean> data;

    /**
     * The raw List is passed to the parent and also kept here; getView reads items from this
     * field.
     */
    public MicroDecorCaseAdapter(List data) {
        super(data);
        this.data = data;
        currentPosition = -1;
    }

    public class ViewHolder {
        private TextView tvContent;
        private RadioButton radioName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read first, so position must lie within data.
        MicroDecorCase.DataBean.ItemsBean item = data.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_micro_decor_case, parent, false);

            viewHolder.radioName = (RadioButton) convertView.findViewById(R.id.list_item_micro_decor_case_radio);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.list_item_micro_decor_case_tv);

            // The holder rides on the view's tag, so a reused convertView skips the lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvContent.setText(item.getPrice());
        viewHolder.radioName.setText(item.getName());

        // Both branches set the background and checked state, because a reused row may still carry
        // the previous row's state. Example: after notifyDataChangedByPosition(2), only row 2 gets
        // bg_border_checked and a checked radio.
        if (currentPosition == position) {
            convertView.setBackgroundResource(R.drawable.bg_border_checked);
            viewHolder.radioName.setChecked(true);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_border_uncheck);
            viewHolder.radioName.setChecked(false);
        }

        return convertView;
    }

    public void notifyDataChangedByPosition(int position) {
        // Only one index is stored, so choosing a new row unselects the old one on redraw, and -1
        // clears the selection.
        currentPosition = position;
        notifyDataSetChanged();
    }
}
