/*
 * Shows a user's orders in a RecyclerView, one list_item_order_query_normal row per order entry.
 * Each holder gets its eight text views through ButterKnife binding in the ViewHolder constructor.
 * onBindViewHolder fills them from the entry at the same position: name, entry date, the signed-in
 * user's mobile number, deposit, optional notes, and either a status label or a discount button
 * depending on the order status. Taps on the discount and info views are passed, with the entry
 * and its position, to a listener that the caller may set at any time.
 */
package com.norvonia.togo.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.Order;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.util.DateUtils;

import java.util.List;

public class OrderQueryAdapter extends RecyclerView.Adapter<OrderQueryAdapter.ViewHolder> {
    private Context context;
    private List<Order.DataEntity> data;

    /**
     * Optional; it stays null until setOnItemClickListener is called, and taps are ignored while
     * it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onDisCountClick(Order.DataEntity order, int position);
        void onInfoClick(Order.DataEntity order, int position);
    }

    public OrderQueryAdapter(Context context, List<Order.DataEntity> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_query_normal,
                parent, false);
        ViewHolder holder = new ViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Order.DataEntity item = data.get(position);
        holder.tvTitle.setText(item.getName());
        // The entry time goes through DateUtils.format with the pattern yyyy-MM-dd before it fills
        // a string template. The mobile number comes from the user manager, so it is the same on
        // every row.
        String strTime = context.getString(R.string.str_order_query_time,
                DateUtils.format(item.getIntotime(),"yyyy-MM-dd"));
        String strMobile = context.getString(R.string.str_order_query_mobile, UserManager.getInstance().getMobileNum());
        String strDeposit = context.getString(R.string.str_order_query_deposit, item.getDeposit());
        holder.tvTime.setText(strTime);
        holder.tvMobile.setText(strMobile);
        holder.tvDeposit.setText(strDeposit);

        // Rows are recycled, so both branches set visibility explicitly; otherwise notes hidden
        // for an earlier row would stay hidden for this one.
        if(TextUtils.isEmpty(item.getRevnotes())){
            holder.tvDes.setVisibility(View.GONE);
        }
        else{
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(item.getRevnotes());
        }


        // Status "0" shows the status label and hides the discount button, and any other value
        // does the reverse, so exactly one of the two is visible.
        if(item.getOstatus().equals("0")){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvDiscount.setVisibility(View.GONE);
        }
        else{
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind and replaces the one left from the holder's
        // previous row, so the captured item and position always match the current binding.
        holder.tvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onDisCountClick(item, position);
                }
            }
        });
        holder.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onInfoClick(item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a failure.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.list_item_order_query_title)
        TextView tvTitle;
        @Bind(R.id.list_item_order_query_des)
        TextView tvDes;
        @Bind(R.id.list_item_order_query_status)
        TextView tvStatus;
        @Bind(R.id.list_item_order_query_mobile)
        TextView tvMobile;
        @Bind(R.id.list_item_order_query_time)
        TextView tvTime;
        @Bind(R.id.list_item_order_query_deposit)
        TextView tvDeposit;
        @Bind(R.id.list_item_order_query_discount)
        TextView tvDiscount;
        @Bind(R.id.list_item_order_query_info)
        TextView tvInfo;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
