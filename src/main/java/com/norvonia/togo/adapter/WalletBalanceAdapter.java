/*
 * Shows a wallet balance followed by its fund records in a RecyclerView. Position 0 is a header
 * from header_wallet_balance that displays the balance string passed to the constructor. Every
 * later position is an item from item_wallet_balance showing the record at position minus one: its
 * picture, trade name, time and amount. getItemViewType and onCreateViewHolder share the type
 * numbers 0 for the header and 1 for an item.
 */
package com.norvonia.togo.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.WalletBalance;
import com.norvonia.togo.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额列表适配器
 */

public class WalletBalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty initial list with its argument. The adapter then reads
     * the caller's own list, so changes to it show up once the adapter is notified.
     */
    private List<WalletBalance.FundsEntity> fundsEntities = new ArrayList<>();
    private String balance;

    public WalletBalanceAdapter(Context context, List<WalletBalance.FundsEntity> fundsEntities, String balance) {
        this.context = context;
        this.fundsEntities = fundsEntities;
        this.balance = balance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_wallet_balance, parent, false));
                return headerViewHolder;
            case 1:
                ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_balance, parent, false));
                return itemViewHolder;
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Item rows are offset by the header: with 4 records there are 5 rows, and row 2 shows
            // record 1. The picture string is parsed as a URI and loaded by the SimpleDraweeView.
            itemViewHolder.imgLogo.setImageURI(Uri.parse(fundsEntities.get(position - 1).getTrade_pic()));
            itemViewHolder.tvFunds.setText(fundsEntities.get(position - 1).getTrade_name());
            itemViewHolder.tvTime.setText(DateUtils.getNewDate(fundsEntities.get(position - 1).getAdd_time()));
            itemViewHolder.tvMoney.setText(fundsEntities.get(position - 1).getAmount());
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvBalance.setText(balance);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, which is shown even when there are no records.
        return fundsEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBalance;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvBalance = (TextView) itemView.findViewById(R.id.ac_balance_tv_balance);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imgLogo;
        private TextView tvFunds;
        private TextView tvTime;
        private TextView tvMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);

            imgLogo = (SimpleDraweeView) itemView.findViewById(R.id.ac_balance_img_logo);
            tvFunds = (TextView) itemView.findViewById(R.id.ac_balance_tv_funds);
            tvTime = (TextView) itemView.findViewById(R.id.ac_balance_tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.ac_balance_tv_money);
        }
    }
}
