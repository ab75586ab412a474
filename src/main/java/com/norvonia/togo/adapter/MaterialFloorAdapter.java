package com.norvonia.togo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.material.MaterialBeanPart2;

import java.util.List;

/**
 * 团建材的楼层商品: 两列的图片、名称和活动价, 点一项交给 OnItemClickListener
 */
public class MaterialFloorAdapter extends RecyclerView.Adapter<MaterialFloorAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    private Fragment fragment;
    private List<MaterialBeanPart2.Bean> data;
    private OnItemClickListener onItemClickListener;

    public MaterialFloorAdapter(Fragment fragment, List<MaterialBeanPart2.Bean> data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_material_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MaterialBeanPart2.Bean item = data.get(position);
        Glide.with(fragment).load(item.getThumb_url()).into(holder.img);
        holder.tvTitle.setText(item.getTitle());
        holder.tvPrice.setText(holder.itemView.getContext().getString(R.string.activity_price, item.getActivity_price(), item.getUnit()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvTitle;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.list_item_material_product_img);
            tvTitle = itemView.findViewById(R.id.list_item_material_product_tv_title);
            tvPrice = itemView.findViewById(R.id.list_item_material_product_tv_price);
        }
    }
}
