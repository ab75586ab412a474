/*
 * Lists the construction progress entries of one site as a timeline, each row showing a status
 * header, status, time, description and a grid of photos. The constructor walks the list once and
 * flags every entry whose status type repeats the one before it, and onBindViewHolder hides the
 * header for flagged rows, so a run of entries shares one header. parseImageList sizes the row's
 * GridView and builds one ImageView per photo URL, which the inner ImageAdapter hands back
 * unchanged. Tapping a photo stores the row's URL list and the tapped index in LiveSiteImageManger
 * before opening LiveSiteImageActivity.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.LiveSiteImageActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.LiveSiteDetailsEntity;
import com.norvonia.togo.manager.LiveSiteImageManger;
import com.eldedor.app.decor.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveSiteDetailsAdapter extends RecyclerView.Adapter<LiveSiteDetailsAdapter.ViewHolder> {

    private static final String TAG = LiveSiteDetailsAdapter.class.getSimpleName();

    /**
     * Entries in display order; the constructor sets the second-type flag on these entry objects
     * in place.
     */
    private List<LiveSiteDetailsEntity.DataEntity.BuildDetailEntity> mLiveSiteDetailsList;

    private List<String> list;

    /**
     * Status type of the previous entry during the constructor's scan; it starts null, so the
     * first entry never matches and keeps its header.
     */
    private String lastStatusType;

    private Activity mActivity;

    public LiveSiteDetailsAdapter(List<LiveSiteDetailsEntity.DataEntity.BuildDetailEntity> mLiveSiteDetailsList,Activity mActivity) {
        this.mActivity = mActivity;
        this.mLiveSiteDetailsList = mLiveSiteDetailsList;
        for (LiveSiteDetailsEntity.DataEntity.BuildDetailEntity buildDetailEntity : mLiveSiteDetailsList) {
           String statusType = buildDetailEntity.getStatus_type();
            // Example: types A, A, B, A give flags false, true, false, false; only a direct repeat
            // counts, not an earlier one.
            if (statusType.equals(lastStatusType)){
                buildDetailEntity.setSecondType(true);
            }
            lastStatusType = statusType;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.livesite_details_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String statusType = mLiveSiteDetailsList.get(position).getStatus_type();
        // Flagged rows hide the header view; the else branch has to make it visible again because
        // a recycled holder may have hidden it for an earlier row.
        if (mLiveSiteDetailsList.get(position).isSecondType()){
            holder.viewType.setVisibility(View.GONE);
        }else {
            holder.viewType.setVisibility(View.VISIBLE);
            holder.liveSiteItemStatusType.setText(statusType);
        }
        lastStatusType = mLiveSiteDetailsList.get(position).getStatus_type();
        holder.liveSiteItemStatusType.setText(lastStatusType);
        holder.liveSiteItemStatusType.setText(mLiveSiteDetailsList.get(position).getStatus_type());
        holder.liveSiteItemStatus.setText(mLiveSiteDetailsList.get(position).getStatus());
        holder.liveSiteItemTimeText.setText(mLiveSiteDetailsList.get(position).getAdd_time());
        holder.liveSiteItemDescription.setText(mLiveSiteDetailsList.get(position).getDescription());

        // URL list of this row, used to build the grid; the click listener below reads getImg()
        // again at tap time.
        list = mLiveSiteDetailsList.get(position).getImg();

        // Each bind builds fresh ImageViews and a new ImageAdapter, so nothing from the holder's
        // previous row is reused in the grid.
        holder.liveSiteItemGridview.setAdapter(new ImageAdapter(parseImageList(list, holder.liveSiteItemGridview)));

        holder.liveSiteItemGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The viewer gets its data only through this singleton, so it must be set before
                // startActivity; position is the one captured when the row was bound.
                LiveSiteImageManger.getInstance().setLiveSiteImage(mLiveSiteDetailsList.get(position).getImg(), index);
                Context context = view.getContext();
                Intent intent = new Intent(context, LiveSiteImageActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Picks a column count and a square cell size from the photo count, resizes the grid to fit
     * all rows, and returns one ImageView per URL in order.
     */
    private List<View> parseImageList(List<String> data, GridView gridView) {
        List<View> listViews = new ArrayList<>();

        int length;
        int num;
        int row;
        // Example: 5 photos give 3 columns and (5+2)/3 = 2 rows of 90dp cells; 3 and 6 also take
        // this branch. An empty list lands here too, giving 0 rows.
        if (data.size() > 4 || data.size() % 3 == 0) { //四张以上，或者是能被3整除的图片
            num = 3;
            row = (data.size() + 2) / 3;
            length = DisplayUtils.dp2px(mActivity, 90);
        } else if (data.size() % 2 == 0) { //能被2整除
            num = 2;
            row = data.size() / 2;
            length = DisplayUtils.dp2px(mActivity, 140);
        } else {
            num = 1;
            row = 1;
            length = DisplayUtils.dp2px(mActivity, 180);
        }
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Height in pixels is rows times cell size plus a 10dp gap between rows; 5 photos give
        // 2×90dp + 1×10dp, and max keeps the gap term at 0 for an empty list.
        layoutParams.height = row * length + Math.max(row - 1, 0) * DisplayUtils.dp2px(mActivity, 10);
        gridView.setLayoutParams(layoutParams);
        gridView.setNumColumns(num);

        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            // AbsListView.LayoutParams because these views are handed straight to the GridView as
            // its items.
            imageView.setLayoutParams(new AbsListView.LayoutParams(length, length));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            // Fetches the original bytes into Glide's disk cache without displaying them, apart
            // from the displayed request below.
            Glide.with(mActivity).load(data.get(i)).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
            // Shows ic_loading, then a thumbnail at 10% size, then the full image, at low
            // priority, caching the decoded result on disk.
            Glide.with(mActivity).load(data.get(i))
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_loading)
                    .centerCrop()
                    .dontAnimate()
                    .priority(Priority.LOW)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
            listViews.add(imageView);
        }

        return listViews;
    }

    @Override
    public int getItemCount() {
        return mLiveSiteDetailsList == null ? 0 : mLiveSiteDetailsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView liveSiteItemStatusType;
        public TextView liveSiteItemStatus;
        public TextView liveSiteItemTimeText;
        public TextView liveSiteItemDescription;
        public GridView liveSiteItemGridview;
        public View viewLine;
        public View viewType;

        public ViewHolder(View itemView) {
            super(itemView);
            liveSiteItemStatusType = (TextView) itemView.findViewById(R.id.live_site_item_status_type);
            liveSiteItemStatus = (TextView) itemView.findViewById(R.id.live_site_item_status);
            liveSiteItemTimeText = (TextView) itemView.findViewById(R.id.live_site_item_time_text);
            liveSiteItemDescription = (TextView) itemView.findViewById(R.id.live_site_item_description);
            liveSiteItemGridview = (GridView) itemView.findViewById(R.id.live_site_item_gridview);
            viewLine = itemView.findViewById(R.id.live_site_item_time_view_line);
            viewType = itemView.findViewById(R.id.live_site_item_time_view_type);
        }
    }

    /**
     * Serves the prebuilt ImageViews from parseImageList by index; an item's id is its position.
     */
    public class ImageAdapter extends BaseAdapter {

        private List<View> listViews;

        public ImageAdapter(List<View> listViews) {
            this.listViews = listViews;
        }

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public Object getItem(int position) {
            return listViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return listViews.get(position);
        }


    }
}
