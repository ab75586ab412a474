/*
 * Popup window, 140 dp wide, that lists strings in a ListView and highlights the row at position.
 * A tap reports the row index to the OnItemClickListener, makes that row the highlighted one and
 * redraws the list. Rows are read from listString, which the int[] constructor replaces after
 * initView. This keeps the adapter's data and the shown rows on one list.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.eldedor.app.decor.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListPopupWindow extends PopupWindow {

    private PopupAdapter adapter;
    private Context context;
    private List<String> listString;
    private OnItemClickListener listener;
    private int position;
    private ListView lv;

    public ListPopupWindow(Context context, String[] arrayString,  OnItemClickListener listener, int position) {
        super(context);
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the array, so rows cannot be added to it
        // later.
        this.listString = Arrays.asList(arrayString);
        this.listener = listener;
        this.position = position;
        initView();

    }

    public ListPopupWindow(Context context,int [] arrayString,OnItemClickListener listener, int position){
        // Builds the popup with an empty list first, then swaps in the numbers as strings, so {3,
        // 10} shows rows "3" and "10". Both the outer field and adapter.data are replaced because
        // getView reads one and getCount reads the other.
        this(context,new String[0],listener,position);
        listString = new ArrayList<>();
        for (int index : arrayString) {
            listString.add(""+index);
        }
        adapter.data = listString;
        adapter.notifyDataSetChanged();
    }
    private void initView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        lv = convertView.findViewById(R.id.popup_list);
        adapter = new PopupAdapter(listString, position);
        lv.setAdapter(adapter);
        //设置背景透明
        this.setBackgroundDrawable(new ColorDrawable(00000));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Being focusable, with outside touch enabled and a background set, lets a touch outside
        // the popup dismiss it.
        this.setFocusable(true);

        this.setContentView(convertView);
        //设置弹出窗宽度
        this.setWidth(DisplayUtils.dp2px(context, 140));
        //设置弹出窗高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(position);
                // The click's position parameter shadows the field, hence the qualified name.
                // notifyDataSetChanged then redraws the rows so the new one gets the highlight
                // color.
                ListPopupWindow.this.position = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public class PopupAdapter extends BaseAdapter {
        List<String> data;

        public PopupAdapter(List<String> data, int position) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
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
            String item = listString.get(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_tv, parent, false);
                viewHolder.tv = convertView.findViewById(R.id.list_item_popup_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the row equal to the outer position field gets the highlight color. An initial
            // position outside 0..count-1 highlights nothing.
            if (ListPopupWindow.this.position == position) {
                viewHolder.tv.setTextColor(Color.parseColor("#0EC9C3"));
            } else {
                viewHolder.tv.setTextColor(Color.parseColor("#4a4a4a"));
            }
            viewHolder.tv.setText(item);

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
