/*
 * Feeds a ListView with one-minute company entries as a list that seems to have no end. The
 * reported count is a fixed large number, and each row position is wrapped onto the real data with
 * a modulo, so the rows repeat the entries in order. Rows are built from list_item_one_minute.
 * Their five text views are cached in a ViewHolder stored as the view tag, and every row reports
 * itself as not enabled, so none can be selected.
 */
package com.norvonia.togo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.OneMinuteCompany;

import java.util.List;

/**
 * Description: 一分钟速览列表数据adapeter
 */

public class OneMinuteAdapter extends BaseAdapter{

	private List<OneMinuteCompany.DataBean> data;

	public OneMinuteAdapter(List<OneMinuteCompany.DataBean> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return 536870911;
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The modulo maps the large position range onto the real list: with 3 entries, position 7
		// shows entry 7 % 3 = 1.
		final OneMinuteCompany.DataBean item = data.get(position % data.size());

		ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_item_one_minute, parent, false);
			holder.tvUser = (TextView) convertView
					.findViewById(R.id.list_item_tv_user);
			holder.tvDecorCompany = (TextView) convertView
					.findViewById(R.id.list_item_tv_decor_company);
			holder.tvType = (TextView) convertView
					.findViewById(R.id.list_item_tv_type);
			holder.tvArea = (TextView) convertView
					.findViewById(R.id.list_item_tv_area);
			holder.tvDate = (TextView) convertView
					.findViewById(R.id.list_item_tv_date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvUser.setText(item.getName());
		holder.tvDecorCompany.setText(item.getOrder_company());
		holder.tvType.setText(item.getStyle());
		holder.tvArea.setText(item.getArea());
		holder.tvDate.setText(item.getOrder_time());

		return convertView;
	}

	/**
	 * The position argument is not used; the whole list is redrawn.
	 */
	public void notifyDataChangedByPosition(int position) {
		notifyDataSetChanged();
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	private class ViewHolder {
		TextView tvUser;
		TextView tvDecorCompany;
		TextView tvType;
		TextView tvArea;
		TextView tvDate;
	}
}
