/*
 * Shows a scrolling list of designers taken from a serialized company-details object passed in the
 * fragment's arguments. onCreateView inflates the layout and keeps the RecyclerView, and
 * onActivityCreated, which runs later, reads the details, pulls out the designer list and attaches
 * a linear layout and an adapter. Because of that order, the list exists before any row is counted
 * or bound. The inner adapter reads that shared list directly and fills each row's avatar, name,
 * experience, style text and cover image. Resume and pause report page start and end to the
 * analytics agent, and every activity started from here plays a slide-in transition.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecoratedCompanyDetails;
import com.norvonia.togo.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscription;

/**
 * 装修管家明细-设计师页面
 *
 */
public class DesignerDataFragment extends Fragment {

    /**
     * Deserialized from the arguments in onActivityCreated; only its designer list is read
     * afterwards.
     */
    private DecoratedCompanyDetails companyDetails;

    /**
     * Shared with MyAdapter, which reads it for both the item count and each bound row; it is
     * assigned before the adapter is set.
     */
    private List<DecoratedCompanyDetails.DataEntity.DesignerdataEntity> designerList;
    /**
     * Captured in onCreateView and configured in onActivityCreated, which runs later in the
     * lifecycle.
     */
    private RecyclerView rv;
     /**
      * Cancelled in onStop whenever it is non-null.
      */
     protected Subscription mSubscription;
    private DisplayImageOptions opts;
    private ImageLoader instance ;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the process-wide Universal Image Loader singleton with default settings
        // built from the host activity.
        instance = ImageLoader.getInstance();
        instance.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // Display options: cache decoded images in memory and show the loading drawable when the
        // URI is empty or loading fails.
        opts = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.ic_loading)
                .showImageOnFail(R.drawable.ic_loading)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.company_tab_list,
                container, false);
         rv = (RecyclerView) rootView.findViewById(R.id.f_company_detail_recycler);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the fragment to be created with arguments holding a DecoratedCompanyDetails
        // under the key "AUF"; without arguments, getArguments returns null and this line throws.
        companyDetails = (DecoratedCompanyDetails) getArguments().getSerializable("AUF");
        designerList = companyDetails.getData().getDesignerdata();
        // The adapter is attached only here, after designerList is set, because getItemCount reads
        // that list as soon as the RecyclerView lays out.
        setupRecyclerView(rv);

    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The new MyAdapter reads designerList through the enclosing fragment instead of holding
        // its own copy.
        recyclerView.setAdapter(new MyAdapter());
    }
    /**
     * Every startActivity call made through this fragment also replaces the activity transition,
     * sliding the new screen in from the right while the current one stays in place.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_remain);
    }

    @Override
    public void onStop() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the agent can pair
        // the start and end events.
        MobclickAgent.onPageStart("设计师页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设计师页面");
    }


    /**
     * Binds each DesignerdataEntity in designerList to a designer_item row and holds no data of
     * its own.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.designer_item, parent, false);


            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * The avatar request is tied to the row view's context, while the cover request is tied to
         * this fragment's lifecycle. The cover loads a thumbnail at 10% size first, caches the
         * fetched source data on disk and skips the fade-in animation.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position runs from 0 to designerList.size() - 1, as bounded by getItemCount.
            DecoratedCompanyDetails.DataEntity.DesignerdataEntity designer = designerList.get(position);
            //设计师头像
            Glide.with(holder.designerFace.getContext() )
                    .load(CommonUtils.formatImageUrl( designer.getPicture()) )
                    .into(holder.designerFace);
            //name
            holder.designerName.setText(designer.getDesigner_name());
            //经验
            holder.workTime.setText(designer.getWork_time());
            //擅长风格
            String style = designer.getStyle().replace(",", " ");
            // Both ASCII commas and the Chinese enumeration comma become spaces, so
            // "modern,minimal、classic" is displayed as "modern minimal classic".
            style = style.replace("、", " ");
            holder.workStyle.setText(style);
            //封面
            Glide.with(DesignerDataFragment.this)
                    .load(CommonUtils.formatImageUrl(designer.getCover()))
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .into(holder.cover);
        }

        @Override
        public int getItemCount() {
            return designerList.size();
        }

        /**
         * Looks up the five row views once per inflated row so that binding does not search the
         * view hierarchy again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView designerFace;
            public TextView designerName;
            public TextView workTime;
            public TextView workStyle;
            public ImageView cover;

            public ViewHolder(View v) {
                super(v);

                designerFace = (ImageView) v.findViewById(R.id.designer_face);
                designerName = (TextView) v.findViewById(R.id.designer_name);
                workTime = (TextView) v.findViewById(R.id.work_time);
                workStyle = (TextView) v.findViewById(R.id.designer_style);
                cover = (ImageView) v.findViewById(R.id.designer_img);
            }
        }
    }

}
