/*
 * Pages through groups of brand logo URLs, showing up to 16 images per page in a fixed grid of
 * ImageView slots. getView inflates the page layout and caches its 16 slots in a ViewHolder on the
 * view's tag, or takes them back from a reused view's tag. It then fills slot n from URL n of the
 * page's list and clears each slot that has no URL. Every image request goes through the fragment,
 * so Glide ties it to that fragment's lifecycle.
 */
package com.norvonia.togo.adapter;

import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norvonia.togo.R;

import java.util.List;

/**
 * Explain: 辅材品牌展示
 */
public class MaterialBrandAdapter extends RecyclingPagerAdapter {

    /**
     * One inner list per page, so the outer size is the page count; entry n of an inner list goes
     * to slot imagen.
     */
    private List<List<String>> data;

    /**
     * Passed to Glide.with on every load and clear.
     */
    private Fragment fragment;

    public MaterialBrandAdapter(List<List<String>> data, Fragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder viewHolder;

        // Read before the view is prepared, so a position outside data throws before anything is
        // inflated.
        final List<String> item = data.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Inflated with attachToRoot false; the caller places the returned view in the
            // container.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_material_brand, container, false);

            viewHolder.image0 = (ImageView) convertView.findViewById(R.id.image0);
            viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            viewHolder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            viewHolder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            viewHolder.image4 = (ImageView) convertView.findViewById(R.id.image4);
            viewHolder.image5 = (ImageView) convertView.findViewById(R.id.image5);
            viewHolder.image6 = (ImageView) convertView.findViewById(R.id.image6);
            viewHolder.image7 = (ImageView) convertView.findViewById(R.id.image7);
            viewHolder.image8 = (ImageView) convertView.findViewById(R.id.image8);
            viewHolder.image9 = (ImageView) convertView.findViewById(R.id.image9);
            viewHolder.image10 = (ImageView) convertView.findViewById(R.id.image10);
            viewHolder.image11 = (ImageView) convertView.findViewById(R.id.image11);
            viewHolder.image12 = (ImageView) convertView.findViewById(R.id.image12);
            viewHolder.image13 = (ImageView) convertView.findViewById(R.id.image13);
            viewHolder.image14 = (ImageView) convertView.findViewById(R.id.image14);
            viewHolder.image15 = (ImageView) convertView.findViewById(R.id.image15);

            // The holder rides on the tag so a reused page view skips all 16 lookups.
            convertView.setTag(viewHolder);
        } else {
            // A non-null convertView must carry a ViewHolder tag, which holds when it was built by
            // the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every slot follows the same rule: load URL n if the list has more than n entries, else
        // clear. Example: a page of 5 URLs loads image0 to image4 and clears image5 to image15.
        if (item.size() > 0) {
            // Crossfades the image in and caches the original downloaded data on disk.
            Glide.with(fragment).load(item.get(0)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image0);
        } else {
            // Clearing cancels any pending request and removes an image a reused view may still
            // show from an earlier page.
            Glide.with(fragment).clear(viewHolder.image0);
        }
        if (item.size() > 1) {
            Glide.with(fragment).load(item.get(1)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image1);
        } else {
            Glide.with(fragment).clear(viewHolder.image1);
        }
        if (item.size() > 2) {
            Glide.with(fragment).load(item.get(2)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image2);
        } else {
            Glide.with(fragment).clear(viewHolder.image2);
        }
        if (item.size() > 3) {
            Glide.with(fragment).load(item.get(3)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image3);
        } else {
            Glide.with(fragment).clear(viewHolder.image3);
        }
        if (item.size() > 4) {
            Glide.with(fragment).load(item.get(4)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image4);
        } else {
            Glide.with(fragment).clear(viewHolder.image4);
        }
        if (item.size() > 5) {
            Glide.with(fragment).load(item.get(5)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image5);
        } else {
            Glide.with(fragment).clear(viewHolder.image5);
        }
        // The checks are independent: each slot depends only on the list size, not on the slots
        // before it.
        if (item.size() > 6) {
            Glide.with(fragment).load(item.get(6)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image6);
        } else {
            Glide.with(fragment).clear(viewHolder.image6);
        }
        if (item.size() > 7) {
            Glide.with(fragment).load(item.get(7)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image7);
        } else {
            Glide.with(fragment).clear(viewHolder.image7);
        }
        if (item.size() > 8) {
            Glide.with(fragment).load(item.get(8)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image8);
        } else {
            Glide.with(fragment).clear(viewHolder.image8);
        }
        // For a page of exactly 9 URLs this is the first slot to be cleared.
        if (item.size() > 9) {
            Glide.with(fragment).load(item.get(9)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image9);
        } else {
            Glide.with(fragment).clear(viewHolder.image9);
        }
        if (item.size() > 10) {
            Glide.with(fragment).load(item.get(10)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image10);
        } else {
            Glide.with(fragment).clear(viewHolder.image10);
        }
        if (item.size() > 11) {
            Glide.with(fragment).load(item.get(11)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image11);
        } else {
            Glide.with(fragment).clear(viewHolder.image11);
        }
        if (item.size() > 12) {
            Glide.with(fragment).load(item.get(12)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image12);
        } else {
            Glide.with(fragment).clear(viewHolder.image12);
        }
        if (item.size() > 13) {
            Glide.with(fragment).load(item.get(13)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image13);
        } else {
            Glide.with(fragment).clear(viewHolder.image13);
        }
        if (item.size() > 14) {
            Glide.with(fragment).load(item.get(14)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image14);
        } else {
            Glide.with(fragment).clear(viewHolder.image14);
        }
        // Last slot: with 17 or more URLs, the entries from index 16 on are never shown.
        if (item.size() > 15) {
            Glide.with(fragment).load(item.get(15)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.image15);
        } else {
            Glide.with(fragment).clear(viewHolder.image15);
        }

        // Returned the same way whether it was inflated here or reused.
        return convertView;
    }

    @Override
    public int getCount() {
        // Null data counts as no pages.
        return data == null ? 0 : data.size();
    }


    /**
     * Holds the 16 slot views; fields image0 to image15 match URL indexes 0 to 15 in getView.
     */
    private static class ViewHolder {

        public ImageView image0;
        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ImageView image4;
        public ImageView image5;
        public ImageView image6;
        public ImageView image7;
        public ImageView image8;
        public ImageView image9;
        public ImageView image10;
        public ImageView image11;
        public ImageView image12;
        public ImageView image13;
        public ImageView image14;
        public ImageView image15;

    }

}
