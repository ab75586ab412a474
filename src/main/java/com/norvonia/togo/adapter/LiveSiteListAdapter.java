/*
 * Shows a list of live construction sites as cards with a cover image, an image taken from the sex
 * value, and text fields for building, city, community, status, area, renovation type, amount and
 * house type. ViewHolder looks up every view once, and onBindViewHolder fills them from the entry
 * at the bound position. Tapping a card opens LiveSiteDetailsActivity with the site's id as an
 * extra, and tapping its watch-site view opens FreeReservationActivity through its static starter.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.FreeReservationActivity;
import com.norvonia.togo.LiveSiteDetailsActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.LiveSiteListEntity;

import java.util.List;

public class LiveSiteListAdapter extends RecyclerView.Adapter<LiveSiteListAdapter.ViewHolder> {

    private Activity mActivity;

    /**
     * Kept by reference and read at bind and click time; getItemCount treats null as empty.
     */
    private List<LiveSiteListEntity.DataEntity> liveSiteListEntityList;

    public LiveSiteListAdapter(Activity mActivity,List<LiveSiteListEntity.DataEntity> liveSiteListEntityList) {
        this.mActivity = mActivity;
        this.liveSiteListEntityList = liveSiteListEntityList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_site_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //封面图
        Glide.with(holder.liveSiteCoverImg.getContext())
                .load(liveSiteListEntityList.get(position).getCover_img())
                .into(holder.liveSiteCoverImg);
        // Whatever getSex returns is handed to Glide as the image source for this view.
        Glide.with(holder.liveSiteSexImg.getContext())
                .load(liveSiteListEntityList.get(position).getSex())
                .into(holder.liveSiteSexImg);
        // Every text field is set on each bind, so a recycled holder never keeps the previous
        // site's text.
        holder.liveSiteBuildName.setText(liveSiteListEntityList.get(position).getBuilding_name());
        holder.liveSiteCityName.setText(liveSiteListEntityList.get(position).getCity_name());
        holder.liveSiteCommunity.setText(liveSiteListEntityList.get(position).getCommunity());
        holder.liveSiteCurrentStatus.setText(liveSiteListEntityList.get(position).getCurrent_status());
        holder.liveSiteMeasureSize.setText(liveSiteListEntityList.get(position).getMeasure_size());
        holder.liveSiteRenovationType.setText(liveSiteListEntityList.get(position).getRenovation_type());
        holder.liveSiteAmount.setText(liveSiteListEntityList.get(position).getAmount());
        holder.liveSiteHouseType.setText(liveSiteListEntityList.get(position).getHouse_type());

        // mView is the whole card, so a tap anywhere that no child view handles opens the details.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, LiveSiteDetailsActivity.class);
                // The site id goes under the LIVE_SITE_DETAILS key; the entry is looked up by the
                // position captured when the row was bound.
                intent.putExtra(LiveSiteDetailsActivity.LIVE_SITE_DETAILS, liveSiteListEntityList.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.liveSiteWatchsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();

                // Starts the reservation screen from the adapter's Activity rather than the view's
                // context, passing a fixed Chinese title and two empty strings; nothing about the
                // tapped site is passed.
                FreeReservationActivity.startActivity(mActivity, "免费预约看工地", "", "");
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return liveSiteListEntityList == null ? 0 : liveSiteListEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public ImageView liveSiteCoverImg;
        public ImageView liveSiteSexImg;
        public TextView liveSiteBuildName;
        public TextView liveSiteCityName;
        public TextView liveSiteCommunity;
        public TextView liveSiteCurrentStatus;
        public TextView liveSiteMeasureSize;
        public TextView liveSiteRenovationType;
        public TextView liveSiteAmount;
        public TextView liveSiteHouseType;
        public View liveSiteWatchsite;

        public ViewHolder(View itemView) {
            super(itemView);
            // Kept for the card-wide click listener set in onBindViewHolder.
            mView = itemView;
            // A plain View is enough, since only a click listener is set on it.
            liveSiteWatchsite = itemView.findViewById(R.id.live_site_watchsite);
            liveSiteCoverImg = (ImageView) itemView.findViewById(R.id.live_site_cover_img);
            liveSiteSexImg = (ImageView) itemView.findViewById(R.id.live_site_sex_img);
            liveSiteBuildName = (TextView) itemView.findViewById(R.id.live_site_build_name);
            liveSiteCityName = (TextView) itemView.findViewById(R.id.live_site_city_name);
            liveSiteCommunity = (TextView) itemView.findViewById(R.id.live_site_community);
            liveSiteCurrentStatus = (TextView) itemView.findViewById(R.id.live_site_current_status);
            liveSiteMeasureSize = (TextView) itemView.findViewById(R.id.live_site_measure_size);
            liveSiteRenovationType = (TextView) itemView.findViewById(R.id.live_site_renovation_type);
            liveSiteAmount = (TextView) itemView.findViewById(R.id.live_site_amount);
            liveSiteHouseType = (TextView) itemView.findViewById(R.id.live_site_house_type);
        }
    }

}
