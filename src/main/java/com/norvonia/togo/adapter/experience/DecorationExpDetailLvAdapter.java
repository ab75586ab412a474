/*
 * ListView adapter that shows one title per topic item and, on a row tap, hands the item's title,
 * URL, image and an id cut out of its URL to the listener. The row holder is kept as a view tag
 * keyed by the row's own view id.
 */
package com.norvonia.togo.adapter.experience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationExperienceTopic;

import java.util.List;

/**
 * 装修达人个人详细信息
 */
@Deprecated
public class DecorationExpDetailLvAdapter extends BaseAdapter {

    private List<DecorationExperienceTopic.DataBean.InfoBean.InfoItem> data;
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(String title, String url, String imgUrl,String id);
    }

    public DecorationExpDetailLvAdapter(List<DecorationExperienceTopic.DataBean.InfoBean.InfoItem> data
            , OnClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.list_item_topic_decoration_exp_detail_lv_item, viewGroup, false
                    );
            holder.tvTitle = (TextView) view.findViewById(R.id.list_item_decoration_exp_detail_lv_item_tv);
            view.setTag(view.getId(), holder);
        } else {
            holder = (ViewHolder) view.getTag(view.getId());
        }

        DecorationExperienceTopic.DataBean.InfoBean.InfoItem item = data.get(i);
        holder.tvTitle.setText(item.getTitle());

        // A new listener is set on each bind, so a recycled row reports the item now at its
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is called without a null check, so the constructor must be given
                // one.
                listener.onClick(item.getTitle(), item.getUrl(), item.getImg(),sub(item.getUrl()));
            }
        });

        return view;
    }

    private class ViewHolder {
        TextView tvTitle;
    }

    private String sub(String url){
        // Takes the text from 4 characters after the first "/" up to the first ".". For
        // "ab/cdefgh123.html", "/" is at 2 and "." at 12, which gives substring(6, 12) = "fgh123".
        // If the "." comes before that start index, substring throws.
        return url.substring(url.indexOf("/") + 4, url.indexOf("."));
    }
}
