/*
 * Shows the owner reviews of one decoration company, read from a DecoratedCompanyDetails object
 * passed in the arguments under "AUF". onCreateView inflates the layout and finds the list and
 * empty-state image. onActivityCreated then reads the arguments, takes the comment list, attaches
 * the inner adapter and shows the empty image when there are no reviews. The adapter reads the
 * fragment's customerReviewList directly and binds one review per row. onResume and onPause report
 * the start and end of the "业主点评" page to the analytics SDK.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.ImageAdapter;
import com.norvonia.togo.bean.DecoratedCompanyDetails;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.widget.TogoRatingBar;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 业主点评Fragment界面
 * A simple {@link Fragment} subclass.
 */
public class CommentFragment extends Fragment {
    /**
     * Set in onCreateView and first used in onActivityCreated, which runs after it, so both are
     * non-null by then.
     */
    private RecyclerView rv;
    private ImageView ivEmpty;
    protected Subscription mSubscription;
    /**
     * Shared with MyAdapter, which indexes into this field rather than holding its own list; a
     * null list gives an item count of 0.
     */
    private List<DecoratedCompanyDetails.DataEntity.CommentEntity> customerReviewList;//业主点评
    private DecoratedCompanyDetails companyDetails;//装修公司详情


    public CommentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.company_tab_list, container, false);
        rv = (RecyclerView) rootView.findViewById(R.id.f_company_detail_recycler);
        ivEmpty = (ImageView) rootView.findViewById(R.id.f_company_detail_iv_empty);
        return  rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires arguments holding a DecoratedCompanyDetails under "AUF" whose data is non-null;
        // the comment list itself may be null.
        companyDetails = (DecoratedCompanyDetails) getArguments().getSerializable("AUF");
        customerReviewList = companyDetails.getData().getComment();
        setupRecyclerView(rv);
        // The adapter is attached in both branches, so an empty or null list still gives a working
        // RecyclerView with 0 rows behind the empty image.
        if (customerReviewList != null && customerReviewList.size() != 0) {
            ivEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }
    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new MyAdapter());
    }

    @Override
    public void onStop() {
        // Unsubscribing in onStop ends any pending Rx work before the fragment is stopped.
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("业主点评");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("业主点评");
    }

    /**
     * Non-static inner class: it reads customerReviewList and calls getString and getActivity on
     * the enclosing fragment, so binding needs the fragment attached.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public MyAdapter() {
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d("aa","auf--2-->"+companyDetails.toString());
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.company_comment_item, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View mView;
            public CircleImageView civAvatar;
            public TextView tvName;
            public TogoRatingBar ratingScore;
            public TextView tvReview;
            public TextView tvAddress;
            public TextView tvArea;
            public TextView tvStyle;
            public GridView gvPic;
            /**
             * The params the row had when it was inflated; kept so a recycled holder that got the
             * last-row margins can be put back.
             */
            private ViewGroup.LayoutParams defaultParams;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                defaultParams = view.getLayoutParams();
                civAvatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                ratingScore = (TogoRatingBar) view.findViewById(R.id.rating_score);
                tvReview = (TextView) view.findViewById(R.id.tv_review);
                tvAddress = (TextView) view.findViewById(R.id.tv_address);
                tvArea = (TextView) view.findViewById(R.id.tv_area);
                tvStyle = (TextView) view.findViewById(R.id.tv_style);
                gvPic = (GridView) view.findViewById(R.id.gv_pic);
            }
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            DecoratedCompanyDetails.DataEntity.CommentEntity item = customerReviewList.get(position);
            Glide.with(holder.civAvatar.getContext()).load(item.getAvatar()).into(holder.civAvatar);
            // Only the first character of the nickname is shown, formatted into a string template,
            // so the nickname must be non-empty.
            holder.tvName.setText(getString(R.string.ac_company_detail_temp_name, item.getNickname().charAt(0)));
            holder.ratingScore.setClickable(false);
            // The score arrives as a string; it must parse as a double before CommonUtils maps it
            // to a star count.
            holder.ratingScore.setStar(CommonUtils.getStarCount(Double.parseDouble(item.getScore())), true);
            holder.tvReview.setText(item.getContent());
            holder.tvAddress.setText(item.getCommunity());
            holder.tvArea.setText(item.getArea());
            holder.tvStyle.setText(item.getHousestyle());
            // A null image list becomes an empty one, and a list holding just one empty string is
            // emptied. For example, [""] becomes [] and the grid shows nothing, while ["", "b"]
            // keeps both entries because its size is 2.
            List<String> list=item.getImages() == null? new ArrayList<String>() : item.getImages();
            if(list.size() == 1 && TextUtils.isEmpty(list.get(0))){
              list.remove(0);
            }
            holder.gvPic.setAdapter(new ImageAdapter(getActivity(), list));
            // The last row gets MATCH_PARENT width (-1), WRAP_CONTENT height (-2) and 8dp margins
            // on every side. Because holders are recycled, any other row whose params differ by
            // reference from the inflated ones has them restored.
            if (position == customerReviewList.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.setMargins(DisplayUtils.dp2px(getActivity(), 8), DisplayUtils.dp2px(getActivity(), 8), DisplayUtils.dp2px(getActivity(), 8), DisplayUtils.dp2px(getActivity(), 8));
                holder.mView.setLayoutParams(params);
            } else if (holder.mView.getLayoutParams() != holder.defaultParams) {
                holder.mView.setLayoutParams(holder.defaultParams);
            }
        }

        @Override
        public int getItemCount() {
            return customerReviewList == null ? 0 : customerReviewList.size();
        }
    }

}
