/*
 * Shows decoration effect pictures in a RecyclerView, one image per row, and reports taps to the
 * listener given at construction. onCreateViewHolder inflates a row and ViewHolder caches its
 * ImageView. onBindViewHolder loads the item's URL after CommonUtils.formatImageUrl, showing
 * ic_loading until it arrives. It also sets a click listener that passes the bound item and the
 * holder's position at tap time.
 */
package com.norvonia.togo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecorationEffectListEntity;
import com.norvonia.togo.util.CommonUtils;

import java.util.List;

/**
 * 装修效果图的列表: 每格一张图, 点击打开它
 */
public class DecorationEffectAdapter extends RecyclerView.Adapter<DecorationEffectAdapter.ViewHolder> {
    private Context context;
    private List<DecorationEffectListEntity.DataBean> data;
    /**
     * Must be non-null: every tap calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public DecorationEffectAdapter(Context context, List<DecorationEffectListEntity.DataBean> data,
                                   OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_decoration_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DecorationEffectListEntity.DataBean item = data.get(position);
        // The placeholder also replaces whatever picture a recycled holder still shows while the
        // new one loads.
        Glide.with(context).load(CommonUtils.formatImageUrl(item.getImg_url())).placeholder(R.drawable.ic_loading).into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the one captured at bind time. The position is read when the tap
                // happens, so it reflects moves made after binding.
                onItemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must not be null; unlike some other adapters here, there is no empty fallback.
        return data.size();
    }

    /**
     * Callback for a tapped row, given its data item and current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(DecorationEffectListEntity.DataBean item, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_decoration_effect_img);
        }
    }
}
