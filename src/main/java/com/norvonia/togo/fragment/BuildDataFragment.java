/*
 * Lists a decorated company's construction sites in a RecyclerView. onActivityCreated reads the
 * DecoratedCompanyDetails from the "AUF" argument, takes its build data list and attaches
 * MyAdapter. The adapter binds one build_data_item row per entry, loads its images with Glide, and
 * opens LiveSiteDetailsActivity with the tapped entry's id. The adapter reads buildList from the
 * outer fragment, and an unset list shows zero rows. onCreate also initialises the Universal Image
 * Loader singleton, onStop cancels any stored Rx subscription, and resume and pause bracket an
 * analytics page visit.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvonia.togo.LiveSiteDetailsActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecoratedCompanyDetails;
import com.eldedor.app.decor.util.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.StringTokenizer;

import rx.Subscription;

public class BuildDataFragment extends Fragment {
    private List<DecoratedCompanyDetails.DataEntity.BuildDataEntity> buildList;
    private DecoratedCompanyDetails auf;
    protected Subscription mSubscription;
    private RecyclerView rv;
    private ImageLoader instance;
    private DisplayImageOptions opts;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the shared ImageLoader singleton with a default configuration built from the
        // activity.
        instance = ImageLoader.getInstance();
        instance.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // These display options cache images in memory and show ic_loading both for an empty URI
        // and when a load fails.
        opts = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.ic_loading)
                .showImageOnFail(R.drawable.ic_loading).build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.company_tab_list, container, false);
        rv = (RecyclerView) rootView.findViewById(R.id.f_company_detail_recycler);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        auf = (DecoratedCompanyDetails) getArguments().getSerializable("AUF");
        // getArguments must hold "AUF" with non-null data, or this throws. The list itself may be
        // null, and getItemCount turns that into zero rows.
        buildList = auf.getData().getBuildData();
        Log.d("aa", "auf---->" + auf.toString());
        // Runs only after the view exists, because rv is assigned in onCreateView.
        setupRecyclerView(rv);
    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new MyAdapter());
    }

    @Override
    public void onStop() {
        // The subscription is released only when one is held, which avoids a NullPointerException
        // when nothing was stored.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onStop();
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mView;
            public ImageView cover_img;
            public ImageView sex_img;
            public TextView build_name;
            public TextView measure_size;
            public TextView quanbao;
            public TextView amount;
            public TextView house_type;
            public TextView community;
            /**
             * The layout params the row had when first inflated; they let a recycled holder drop
             * the margins applied to the last row.
             */
            private ViewGroup.LayoutParams defaultParams;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                defaultParams = view.getLayoutParams();
                cover_img = (ImageView) view.findViewById(R.id.build_cover_img);
                sex_img = (ImageView) view.findViewById(R.id.sex_img);
                build_name = (TextView) view.findViewById(R.id.build_name);
                measure_size = (TextView) view.findViewById(R.id.measure_size);
                quanbao = (TextView) view.findViewById(R.id.quanbao);
                amount = (TextView) view.findViewById(R.id.build_amount);
                house_type = (TextView) view.findViewById(R.id.build_house_type);
                community = (TextView) view.findViewById(R.id.build_community);
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("aa", "auf--2-->" + auf.toString());
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.build_data_item, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Each bind reads the entry at this adapter position from the fragment's list, so the
            // list must not shrink while it is displayed.
            final DecoratedCompanyDetails.DataEntity.BuildDataEntity item = buildList.get(position);
            // Loads a preview at one tenth of full size first, caches the original downloaded data
            // on disk, and shows the image without a transition animation.
            Glide.with(BuildDataFragment.this)
                    .load(item.getCover_img())
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(holder.cover_img);
            // The sex value is handed to Glide as the image model, so it must be something Glide
            // can load, such as a URL.
            Glide.with(holder.sex_img.getContext()).load(item.getSex()).into(holder.sex_img);
            holder.build_name.setText(item.getBuilding_name());
            // Trims a trailing .00 from the size: "120.00" is split on "." to give "120", while
            // "120.50" does not end with .00 and is shown unchanged. The size must be non-null,
            // because endsWith is called on it.
            String size = item.getMeasure_size();
            if (size.endsWith(".00")) {
                StringTokenizer stringTokenizer = new StringTokenizer(size, ".");
                if (stringTokenizer.hasMoreTokens()) {
                    size = stringTokenizer.nextToken();

                }
            }
            holder.measure_size.setText(size);
            holder.quanbao.setText(item.getRenovation_type());
            holder.amount.setText(item.getAmount());
            holder.house_type.setText(item.getHouse_type());
            holder.community.setText(item.getCommunity());
            // A new listener is set on every bind, replacing the one on a recycled row; it uses
            // the position captured at this bind.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Clears Glide's in-memory cache before the details screen is opened.
                    Glide.get(context).clearMemory();
                    Intent intent = new Intent(context, LiveSiteDetailsActivity.class);
                    intent.putExtra(LiveSiteDetailsActivity.LIVE_SITE_DETAILS, buildList.get(position).getId());
                    startActivity(intent);
                }
            });

            // Only the last row gets an 8 dp margin on all four sides. Every other row gets back
            // its default params, because a recycled holder may still carry the last row's
            // margins. The identity check skips setLayoutParams, and the relayout it triggers,
            // when the default params are already in place.
            if (position == buildList.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        DisplayUtils.dp2px(getActivity(), 8)
                        , DisplayUtils.dp2px(getActivity(), 8)
                        , DisplayUtils.dp2px(getActivity(), 8)
                        , DisplayUtils.dp2px(getActivity(), 8)
                );
                holder.mView.setLayoutParams(params);
            } else if (holder.mView.getLayoutParams() != holder.defaultParams) {
                holder.mView.setLayoutParams(holder.defaultParams);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while buildList is null, so onBindViewHolder is never asked to
            // read from a missing list.
            return buildList == null ? 0 : buildList.size();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases any ButterKnife bindings made on this fragment when its view goes away.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the period the
        // fragment is visible.
        MobclickAgent.onPageStart("直播工地");//统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播工地");//统计页面
    }

}
