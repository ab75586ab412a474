/*
 * Drives a grid of tag cells whose list is replaced as a whole through setDatas. Each cell shows
 * the tag name, with a bordered background when the tag is checked and a gray gradient otherwise.
 */
package com.eldedor.app.decor.page.inspirationlist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.inspiration.bean.TagBean;

import java.util.List;

public class PopGridInspirationAdapter extends BaseAdapter {

    private List<TagBean> mTagBeans;

    @Override
    public int getCount() {
        // An unset or empty list counts as zero cells.
        return Empty.isNotEmpty(mTagBeans) ? mTagBeans.size() : 0;
    }

    @Override
    public TagBean getItem(int position) {
        return Empty.isNotEmpty(mTagBeans) ? mTagBeans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_grid_inspiration_pop, null);
        }
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getName());
        textView.setBackgroundResource(getItem(position).isChecked() ? R.drawable.bg_border_checked : R.drawable.label_bg_gray_gradient);
        return convertView;
    }

    public void setDatas(List<TagBean> datas) {
        // The given list is kept by reference, so later changes to it appear only after another
        // notifyDataSetChanged.
        mTagBeans = datas;
        notifyDataSetChanged();
    }
}
