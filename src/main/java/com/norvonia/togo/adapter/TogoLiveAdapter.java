/*
 * Sets up rows for a live listing in a RecyclerView. Each holder inflates item_togo_live once and
 * looks up its preview and category images, its category, company and synopsis texts, and its join
 * button, so binding does not have to search the view tree again. The adapter reports zero items,
 * so no row is created or bound while that count stays as it is.
 */
package com.norvonia.togo.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvonia.togo.R;

/**
 * TogoLive列表适配器
 */
public class TogoLiveAdapter extends RecyclerView.Adapter<TogoLiveAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_togo_live, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imgPreview;
        private SimpleDraweeView imgCategory;
        private TextView tvCategory;
        private TextView tvCompanyName;
        private TextView tvSynopsis;
        private Button btnJoin;

        /**
         * These casts require item_togo_live to hold a SimpleDraweeView at img_preview and
         * img_category, and a Button at btn_join.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            imgPreview = (SimpleDraweeView) itemView.findViewById(R.id.img_preview);
            imgCategory = (SimpleDraweeView) itemView.findViewById(R.id.img_category);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvSynopsis = (TextView) itemView.findViewById(R.id.tv_synopsis);
            btnJoin = (Button) itemView.findViewById(R.id.btn_join);
        }
    }
}
