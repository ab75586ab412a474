/*
 * Shows scene image URLs in a RecyclerView, one image per row, loaded by Glide within the given
 * fragment's lifecycle. The row layout's root is used as the image itself, so no child lookup is
 * needed.
 */
package com.norvonia.togo.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;

import java.util.List;

/**
 * 团建材现场的图片, 横向一排
 */
public class MaterialSceneAdapter extends RecyclerView.Adapter<MaterialSceneAdapter.ViewHolder> {

    private Fragment fragment;
    private List<String> data;

    public MaterialSceneAdapter(Fragment fragment, List<String> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // list_item_material_scene must have an ImageView as its root, or this cast throws
        // ClassCastException.
        return new ViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_material_scene, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(fragment).load(data.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(ImageView itemView) {
            super(itemView);
            img = itemView;
        }
    }
}
