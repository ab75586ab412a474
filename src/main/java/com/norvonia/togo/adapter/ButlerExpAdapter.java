/*
 * Binds butler experience entries to rows that show a title with a coloured dot on its left. The
 * dot comes from a status code held in the adapter rather than from each bean, so every row shows
 * the same dot. The code is set at construction and replaced through notifyByDecorStatus, which
 * redraws all rows.
 */
package com.norvonia.togo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedor.app.decor.widget.adapter.TogoBaseAdapter;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.butler.ButlerModel;

import java.util.List;

/**
 * 管家包的经验分享
 */
public class ButlerExpAdapter extends TogoBaseAdapter<ButlerModel.DataBean.JingyanBean.ExpBean> {

    // 装修状态，决定标题左侧圆点的样式
    private int gravity;

    public ButlerExpAdapter(List<ButlerModel.DataBean.JingyanBean.ExpBean> list, int gravity) {
        super(list);
        this.gravity = gravity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButlerModel.DataBean.JingyanBean.ExpBean bean = getItem(position);
        ViewHolder holder;
        // Rows are recycled: the holder is built once per inflated view and stored in its tag, so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_butler_exp, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.list_item_butler_exp_tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(bean.getTitle());
        // Codes other than 3, 1 and 5 leave this at 0, and a 0 resource id removes the left
        // drawable; e.g. gravity 2 gives a title with no dot.
        int drawableId = 0;
        switch (gravity) {
            case 3:
                drawableId = R.drawable.dot_butler_before;
                break;
            case 1:
                drawableId = R.drawable.dot_butler_ing;
                break;
            case 5:
                drawableId = R.drawable.dot_butler_after;
                break;
        }
        holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        return convertView;
    }

    /**
     * Changing the code alone changes no row; notifyDataSetChanged makes getView run again with
     * the new value.
     */
    public void notifyByDecorStatus(int gravity) {
        this.gravity = gravity;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public TextView tvTitle;
    }
}
