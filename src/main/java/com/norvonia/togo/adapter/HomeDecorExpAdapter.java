/*
 * Shows a fixed list of decoration categories, each row pairing a name from a string array
 * resource with the drawable at the same index. The constructor copies the names into a list once.
 * onBindViewHolder reads the name and the drawable by the same position, and ViewHolder gets its
 * two views through ButterKnife binding.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeDecorExpAdapter extends RecyclerView.Adapter<HomeDecorExpAdapter.ViewHolder> {

    private Activity activity;

    private List<String> data;

    /**
     * Drawables paired by index with the category strings: position n shows arrayDrawRes[n], so
     * the string array must hold at most these 13 entries, in matching order.
     */
    private int[] arrayDrawRes = new int[]{
            R.drawable.ic_decor_exp_sf,
            R.drawable.ic_decor_exp_sj,
            R.drawable.ic_decor_exp_ys,
            R.drawable.ic_decor_exp_ht,
            R.drawable.ic_decor_exp_jc,
            R.drawable.ic_decor_exp_cg,
            R.drawable.ic_decor_exp_sd,
            R.drawable.ic_decor_exp_ng,
            R.drawable.ic_decor_exp_mg,
            R.drawable.ic_decor_exp_yq,
            R.drawable.ic_decor_exp_jg,
            R.drawable.ic_decor_exp_softz,
            R.drawable.ic_decor_exp_rz,
    };

    public HomeDecorExpAdapter(Activity activity) {
        this.activity = activity;
        String[] arrayData = activity.getResources().getStringArray(R.array.array_decor_exp_category);
        // Copied into an ArrayList so the list does not depend on the resource array.
        data = new ArrayList<>(Arrays.asList(arrayData));
    }

    @Override
    public HomeDecorExpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_decor_exp, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(HomeDecorExpAdapter.ViewHolder holder, int position) {
        final String item = data.get(position);

        holder.tv.setText(item);

        // Glide loads the local drawable and shows ic_loading if loading fails; dontAnimate makes
        // a recycled row swap images with no fade.
        Glide.with(activity)
                .load(arrayDrawRes[position])
                .error(R.drawable.ic_loading)
                .dontAnimate()
                .into(holder.img);
    }

    /**
     * Returns the category name at position, typed as Object.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.list_item_home_decor_exp_img)
        ImageView img;

        @Bind(R.id.list_item_home_decor_exp_tv)
        TextView tv;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills img and tv from rootView; this must happen before onBindViewHolder touches
            // them.
            ButterKnife.bind(this, rootView);
        }

    }

}
