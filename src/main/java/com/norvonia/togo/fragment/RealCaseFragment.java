/*
 * Lists one company's real cases on the company-details screen. The company detail arrives as a
 * Serializable argument. onActivityCreated takes its realcase list into realList, attaches
 * MyAdapter and shows the empty image when the list is null or empty. MyAdapter reads realList for
 * both its count and its rows, loads each card's image with Glide, and opens the tapped case. Page
 * visits and card taps are reported through MobclickAgent.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.R;
import com.norvonia.togo.RealCaseDetailsActivity;
import com.norvonia.togo.bean.DecoratedCompanyDetails;
import com.norvonia.togo.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 公司详情的"装修实景"页 (CompanyDetailsActivity 的第一个标签, 参数 "AUF" 是公司详情):
 * the company's real cases from the detail's realcase list; a case opens RealCaseDetailsActivity.
 */
public class RealCaseFragment extends Fragment {
    private RecyclerView rv;
    private ImageView ivEmpty;
    /**
     * Set only in onActivityCreated, from the argument; until then it is null and the adapter
     * reports no rows.
     */
    private List<DecoratedCompanyDetails.DataEntity.RealcaseEntity> realList;//装修实景

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.company_tab_list, container, false);
        // Both views are looked up here, so onActivityCreated, which runs after onCreateView,
        // finds them ready to configure.
        rv = (RecyclerView) rootView.findViewById(R.id.f_company_detail_recycler);
        ivEmpty = (ImageView) rootView.findViewById(R.id.f_company_detail_iv_empty);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments holding a DecoratedCompanyDetails under
        // "AUF"; if the arguments or the entry are missing, this line or the next throws
        // NullPointerException.
        DecoratedCompanyDetails companyDetails = (DecoratedCompanyDetails) getArguments().getSerializable("AUF");
        realList = companyDetails.getData().getRealcase();
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // The adapter keeps no list of its own and reads realList on each call, so assigning a new
        // list later needs notifyDataSetChanged before it shows.
        rv.setAdapter(new MyAdapter());
        // A company without cases shows the empty image, as the comment tab does.
        ivEmpty.setVisibility(realList != null && realList.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket each visible stretch of the page; the
        // two page-name strings must match for the visit to be timed.
        MobclickAgent.onPageStart("装修实景");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修实景");
    }

    /**
     * The cases on anli_item, the case list's card; a card opens the case as the case list does.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // parent is passed with attachToRoot false, so the card takes the RecyclerView's
            // layout params without being added to it twice.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anli_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // final so the click listener can capture it; each bind sets a fresh listener, so a
            // recycled card opens the case it now shows, not the one it showed before.
            final DecoratedCompanyDetails.DataEntity.RealcaseEntity item = realList.get(position);
            // Glide tied to the fragment pauses and clears loads with the fragment's lifecycle.
            // ic_loading shows until the image arrives, DATA caches the original downloaded bytes
            // on disk, and dontAnimate shows the result without a transition. centerCrop fills the
            // image view, trimming the edges.
            Glide.with(RealCaseFragment.this)
                    .load(CommonUtils.formatImageUrl(item.getImg_url()))
                    .placeholder(R.drawable.ic_loading)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate()
                    .centerCrop()
                    .into(holder.caseImage);
            // TextView.setText(null) shows nothing, so a field missing from the answer leaves its
            // text empty instead of failing.
            holder.caseTitle.setText(item.getCase_title());
            holder.caseCommunity.setText(item.getCommunity());
            holder.caseHouseStyle.setText(item.getHouse_type());
            holder.caseStyle.setText(item.getStyle());
            holder.casebudget.setText(item.getBudget());
            holder.caseDecorStyle.setText(item.getDecoration_style());
            holder.caseConsultationNumber.setText(item.getConsultation());
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // The detail screen reads these extras by its own key constants. The id and
                    // title come from the tapped case, while the apply text and TYPE "307" are the
                    // same for every case in this list.
                    Intent intent = new Intent(context, RealCaseDetailsActivity.class);
                    intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME1, item.getId());
                    intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME2, item.getCase_title());
                    intent.putExtra(RealCaseDetailsActivity.APPLY_NAME, "免费获取设计方案");
                    intent.putExtra(RealCaseDetailsActivity.TYPE, "307");
                    // The fragment's startActivity, which needs the fragment attached; taps can
                    // only come from its visible list.
                    startActivity(intent);
                    // Logged after the start, under event id real_case_details, with the tapped
                    // view's context.
                    MobclickAgent.onEvent(context, "real_case_details");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null-safe: zero rows before realList is set, or when the company has no cases.
            return realList == null ? 0 : realList.size();
        }

        /**
         * Looks up the eight views of anli_item once per holder; if an id is missing from that
         * layout, its field stays null and the bind that uses it throws.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mView;
            public ImageView caseImage;
            public TextView caseTitle;
            public TextView caseCommunity;
            public TextView caseHouseStyle;
            public TextView caseStyle;
            public TextView casebudget;
            public TextView caseDecorStyle;
            public TextView caseConsultationNumber;

            public ViewHolder(View view) {
                super(view);
                // mView is the whole card, which is where the click listener goes.
                mView = view;
                caseImage = (ImageView) view.findViewById(R.id.case_img);
                caseTitle = (TextView) view.findViewById(R.id.case_title);
                caseCommunity = (TextView) view.findViewById(R.id.community);
                caseHouseStyle = (TextView) view.findViewById(R.id.house_style);
                caseStyle = (TextView) view.findViewById(R.id.style);
                casebudget = (TextView) view.findViewById(R.id.budget);
                caseDecorStyle = (TextView) view.findViewById(R.id.decoration_style);
                caseConsultationNumber = (TextView) view.findViewById(R.id.consultation_number);
            }
        }
    }
}
