/*
 * Popup list of strings, 140dp wide, that colors one row and reports taps by index. The String[]
 * constructor stores the list and builds the view. The int[] constructor first runs that path with
 * an empty array, then builds string forms of the numbers and points the adapter at them. The
 * adapter counts rows from its own data field but reads row text from the outer listString, so
 * both must name the same list, which each constructor ensures. A tap notifies the listener, moves
 * the colored row and redraws, without dismissing.
 */
package com.eldedor.app.decor.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListPopupWindow extends PopupWindow {

    private Context context;
    private ListView lv;
    private List<String> listString;
    private OnItemClickListener listener;
    private PopupAdapter adapter;
    /**
     * Index of the colored row. A value outside the list, such as -1, colors no row.
     */
    private int position;

    public ListPopupWindow(Context context, String[] list, OnItemClickListener listener, int position) {
        super(context);
        this.context = context;
        // A fixed-size list view backed by the given array.
        this.listString = Arrays.asList(list);
        this.listener = listener;
        this.position = position;
        initView();
    }

    public ListPopupWindow(Context context, int[] list, OnItemClickListener listener, int position) {
        // For example, {3, 5} becomes the rows "3" and "5".
        this(context, new String[]{}, listener, position);
        this.listString = new ArrayList<>();
        for (int i : list) {
            this.listString.add(""+i);
        }
        // the adapter was created with the empty placeholder list
        adapter.data = this.listString;
        // Redraws with the new rows now that data and listString are the same list again.
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        lv = (ListView) convertView.findViewById(R.id.popup_list);
        adapter = new PopupAdapter(listString, position);
        lv.setAdapter(adapter);
        // A transparent background combined with outside-touchable lets outside taps close the
        // popup.
        this.setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setContentView(convertView);
        setWidth(DimensionKit.dp2px(context, 140));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The listener runs before the stored position changes and is not null-checked.
                listener.onItemClick(position);
                ListPopupWindow.this.position = position;
                // Redraws so the tapped row takes the highlight color. The popup stays open.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Row adapter. The highlight comes from the outer class's position field, which is read on
     * every getView.
     */
    public class PopupAdapter extends BaseAdapter {
        List<String> data;

        public PopupAdapter(List<String> data, int position) {
            this.data = data;
        }

        @Override
        public int getCount() {
            int count = 0;
            // A null list yields zero rows instead of throwing.
            if (data != null) {
                count = data.size();
            }
            return count;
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
            // Text comes from listString rather than data, so the two must stay in step.
            String s = listString.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_popup_tv, parent, false);
                holder.tv = (TextView) convertView
                        .findViewById(R.id.list_item_popup_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set a color because recycled rows keep their previous text color.
            if (ListPopupWindow.this.position == position) {
                holder.tv.setTextColor(Color.parseColor("#0EC9C3"));
            } else {
                holder.tv.setTextColor(Color.parseColor("#4a4a4a"));
            }
            holder.tv.setText(s);
            return convertView;
        }

        public class ViewHolder {
            TextView tv;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
