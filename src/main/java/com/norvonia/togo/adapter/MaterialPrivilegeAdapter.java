/*
 * Lists privileges in a RecyclerView. Each row shows a background image loaded by Glide, plus a
 * title and a description. ViewHolder finds the three views once when a row is created, and
 * onBindViewHolder only refills them from the MaterialPrivilege at that position. Rows have no
 * click handling.
 */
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
import com.norvonia.togo.bean.material.MaterialPrivilege;

import java.util.List;

/**
 * 团建材的特权列表: 每项背景图上的标题和说明
 */
public class MaterialPrivilegeAdapter extends RecyclerView.Adapter<MaterialPrivilegeAdapter.ViewHolder> {

    /**
     * Scopes Glide's requests to this fragment's lifecycle.
     */
    private Fragment fragment;
    private List<MaterialPrivilege> data;

    public MaterialPrivilegeAdapter(Fragment fragment, List<MaterialPrivilege> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_material_privilege, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialPrivilege item = data.get(position);
        // The background URL is loaded as given, without any formatting step.
        Glide.with(fragment).load(item.getBackground()).into(holder.imgBg);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDes.setText(item.getDescription());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the row's three views so binding needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBg;
        TextView tvTitle;
        TextView tvDes;

        ViewHolder(View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.list_item_material_privilege_img);
            tvTitle = itemView.findViewById(R.id.list_item_material_privilege_tv_title);
            tvDes = itemView.findViewById(R.id.list_item_material_privilege_tv_des);
        }
    }
}
