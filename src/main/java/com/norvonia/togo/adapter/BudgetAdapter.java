/*
 * Adapts a list of PriceInfo rows into a list view, inflating item_budget and filling the type and
 * price text for each position; a colour string, when given, is applied to every price.
 */
package com.norvonia.togo.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.PriceInfo;

import java.util.List;

/**
 * 报价明细的行: 费用名称和金额 (金额可按页面的颜色显示)
 */
public class BudgetAdapter extends BaseAdapter {

    private final List<PriceInfo> list;
    private final String priceColor;

    public BudgetAdapter(List<PriceInfo> list) {
        this(list, null);
    }

    public BudgetAdapter(List<PriceInfo> list, String priceColor) {
        this.list = list;
        this.priceColor = priceColor;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_budget, parent, false);
        }
        PriceInfo item = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_budget_tv_type)).setText(item.getBudgetType());
        TextView price = convertView.findViewById(R.id.item_budget_tv_price);
        // The unit is appended as text, so a price of 1200 shows as 1200元.
        price.setText(item.getPrice() + "元");
        if (priceColor != null) {
            // Color.parseColor accepts strings such as #FF8800 and throws IllegalArgumentException
            // for one it cannot parse; without a colour, every row keeps the layout's colour.
            price.setTextColor(Color.parseColor(priceColor));
        }
        return convertView;
    }
}
