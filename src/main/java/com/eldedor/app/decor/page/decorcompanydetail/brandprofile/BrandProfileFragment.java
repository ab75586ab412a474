package com.eldedor.app.decor.page.decorcompanydetail.brandprofile;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvonia.togo.adapter.companyAdapter.SpaceDecoration;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorcompanydetail.adapter.ImageCommentAdapter;
import com.eldedor.app.decor.page.decorcompanydetail.adapter.TextCommentAdapter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.layout.FlowLayout;
import com.eldedor.app.decor.widget.layout.TagAdapter;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌简介
 */

public class BrandProfileFragment extends BaseFragment<BrandProfileContract.Presenter> implements BrandProfileContract.View {
    /**
     * Filled by ButterKnife.bind in onCreateView; every id must exist in about_us_fragment with
     * the declared view type, or binding fails with an error naming the field.
     */
    @BindView(R.id.cardview_brand) CardView mCardViewBrand;
    @BindView(R.id.layout_flow_brand) TagFlowLayout mLayoutTags;
    @BindView(R.id.recycler_quality) RecyclerView mQualityRecycler;
    @BindView(R.id.cardview_quality) CardView mCardViewQuality;
    @BindView(R.id.recycler_real_case) RecyclerView mRecyclerRealCase;
    @BindView(R.id.tv_seemore_realcase) TextView mTvSeeMoreRealCase;
    @BindView(R.id.tv_seemore_comment) TextView mTvSeeMoreComment;
    @BindView(R.id.cardview_comment) CardView mCardViewComment;
    @BindView(R.id.recycleer_coupon_favourable) RecyclerView mRecyclerCouponFavourable;
    @BindView(R.id.tv_favourable_time) TextView mTvFavourableTime;
    @BindView(R.id.tv_favourable_address) TextView mTtvFavourableAddress;
    @BindView(R.id.layout_two_favourable) RelativeLayout mLayoutFavourableTwo;
    @BindView(R.id.reccler_vip) RecyclerView mRecyclerVip;
    @BindView(R.id.recycler_comment) RecyclerView mRecyclerComment;
    @BindView(R.id.layout_frist_favourable) RelativeLayout mLayoutFirstFavourable;
    @BindView(R.id.layout_three_favourable) RelativeLayout mLayoutFavourableThree;
    @BindView(R.id.cardView_favourable) CardView mCardViewFavourable;
    @BindView(R.id.cardview_realcase) CardView mCardViewRealCase;

    /**
     * Must be set through setListener before either see-more link is tapped, because both click
     * handlers call it directly.
     */
    private ClickMoreListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set while the base onCreate runs.
        setNested(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still gives the root layout params that match the container.
        View view = inflater.inflate(R.layout.about_us_fragment, container, false);
        // Assigns the @BindView fields and @OnClick handlers of this fragment, and keeps the
        // unbinder in the base field mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "品牌简介";
    }

    @Override
    public void showBrandProfile(@NonNull CompanyDetailBean.ProviderInfoBean profile) {
        // The steps are independent. initCoupon catches its own exceptions, so a malformed
        // discount section still lets initComment run.
        initBrand(profile);
        initQuality(profile);
        initRealCase(profile);
        initCoupon(profile);
        initComment(profile);
    }

    /**
     * 品牌标签
     *
     * @param profile 供应商信息
     */
    private void initBrand(CompanyDetailBean.ProviderInfoBean profile) {
        final List<String> brandAdvantage = profile.getBrandAdvantage();
        // Unlike the other steps, this one checks for null and size zero directly instead of
        // calling Empty.isEmpty.
        if (brandAdvantage == null || brandAdvantage.size() == 0) {
            mCardViewBrand.setVisibility(View.GONE);
        } else {
            // Each advantage string is inflated into its own item_brand_tag view. That layout's
            // root must be a TextView, because it is cast to one.
            mLayoutTags.setAdapter(new TagAdapter<String>(brandAdvantage) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) View.inflate(getActivity(), R.layout.item_brand_tag, null);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    /**
     * 品质保证
     *
     * @param profile 供应商信息
     */
    private void initQuality(CompanyDetailBean.ProviderInfoBean profile) {
        List<String> qualityAssurance = profile.getQualityAssurance();
        if (!Empty.isEmpty(qualityAssurance)) {
            TextCommentAdapter qualityAdapter = new TextCommentAdapter(R.layout.item_quality,
                    qualityAssurance);
            // Two-column grid with nested scrolling off, so the list moves with the surrounding
            // page instead of scrolling on its own.
            mQualityRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mQualityRecycler.setNestedScrollingEnabled(false);
            // Without this guard, every repeat call of showBrandProfile on the same view would add
            // one more SpaceDecoration and widen the gaps each time.
            if (mQualityRecycler.getItemDecorationCount() == 0) {
                mQualityRecycler.addItemDecoration(new SpaceDecoration(0, 10));
            }
            mQualityRecycler.setAdapter(qualityAdapter);
        } else {
            mCardViewQuality.setVisibility(View.GONE);
        }
    }

    /**
     * 真实案例
     *
     * @param profile 供应商信息
     */
    private void initRealCase(CompanyDetailBean.ProviderInfoBean profile) {
        List<CompanyDetailBean.ProviderInfoBean.IndexRealCaseBean> realCases = profile
                .getIndexRealCase();
        if (!Empty.isEmpty(realCases)) {
            mRecyclerRealCase.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mRecyclerRealCase.setNestedScrollingEnabled(false);
            final RealCaseAdapter realCaseAdapter = new RealCaseAdapter(R.layout.item_profile_realcase, realCases);
            realCaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, android.view.View view,
                        int position) {
                    // getItem returns null for a position that no longer maps to an item, so such
                    // a click is ignored.
                    CompanyDetailBean.ProviderInfoBean.IndexRealCaseBean item = realCaseAdapter.getItem(
                            position);
                    if (item != null) {
                        gotoRealCaseDetailsActivity(item);
                    }
                }
            });
            mRecyclerRealCase.setAdapter(realCaseAdapter);
        } else {
            mCardViewRealCase.setVisibility(View.GONE);
        }
    }

    /**
     * 优惠
     *
     * @param profile 供应商信息
     */
    private void initCoupon(CompanyDetailBean.ProviderInfoBean profile) {
        // Only the first DiscountBean is read. If getDiscount is null or empty, get(0) throws, and
        // the catch below hides the whole discount card.
        try {
            if (profile.getDiscount()
                    .get(0)
                    .getCouponSet() == null || profile.getDiscount()
                    .get(0)
                    .getCouponSet()
                    .size() == 0) {
                mLayoutFirstFavourable.setVisibility(View.GONE);
            } else {
                // Set explicitly because a previous call may have left this block GONE.
                mLayoutFirstFavourable.setVisibility(View.VISIBLE);
                List<CompanyDetailBean.ProviderInfoBean.DiscountBean.CouponSetBean> couponSet = profile.getDiscount()
                        .get(0)
                        .getCouponSet();
                mRecyclerCouponFavourable.setLayoutManager(new LinearLayoutManager(getActivity()));
                // One TextView row per coupon name, taken from the same item_commenttext_company
                // layout that the VIP list uses.
                CouponAdapter couponAdapter = new CouponAdapter(couponSet,
                        R.layout.item_commenttext_company);
                mRecyclerCouponFavourable.setAdapter(couponAdapter);
            }
            if (profile.getDiscount()
                    .get(0)
                    .getCouponActivity() == null || profile.getDiscount()
                    .get(0)
                    .getCouponActivity()
                    .size() == 0) {
                mLayoutFavourableTwo.setVisibility(View.GONE);
            } else {
                mLayoutFavourableTwo.setVisibility(View.VISIBLE);
                // Only the first activity is shown. The time line is the R.string.time label, a
                // full-width colon and the date, so a date "Sat-Sun" shows as the label followed
                // by "：Sat-Sun".
                String time = getResources().getString(R.string.time) + "：" + profile.getDiscount()
                        .get(0)
                        .getCouponActivity()
                        .get(0)
                        .getDate();
                String address = getResources().getString(R.string.address) + "：" + profile.getDiscount()
                        .get(0)
                        .getCouponActivity()
                        .get(0)
                        .getPlace();
                mTvFavourableTime.setText(time);
                mTtvFavourableAddress.setText(address);
            }
            // Third block, the plain names shown in mRecyclerVip. When that list is empty, only
            // its own block is hidden.
            List<String> couponNormalName = profile.getDiscount()
                    .get(0)
                    .getCouponNormalName();
            if (!Empty.isEmpty(couponNormalName)) {
                mRecyclerVip.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerVip.setNestedScrollingEnabled(false);
                TextCommentAdapter vipAdapter = new TextCommentAdapter(R.layout.item_commenttext_company,
                        couponNormalName);
                mRecyclerVip.setAdapter(vipAdapter);
            } else {
                mLayoutFavourableThree.setVisibility(View.GONE);
            }
            // The card is hidden when all three lists are null or empty.
            if (Empty.isEmpty(profile.getDiscount().get(0).getCouponSet())&&Empty.isEmpty(profile.getDiscount().get(0).getCouponActivity())&&Empty.isEmpty(couponNormalName)){
                mCardViewFavourable.setVisibility(View.GONE);
            }
        }catch (Exception e){
           // Reached on a missing discount list or any failure partway through. Blocks filled
           // before the failure stay filled, but the whole card is hidden.
           mCardViewFavourable.setVisibility(View.GONE);
        }
    }

    //初始化评论
    private void initComment(CompanyDetailBean.ProviderInfoBean profile) {
        // Holds at most two entries, the index comment first and the second comment after it. A
        // missing comment is simply skipped.
        List<CompanyDetailBean.CommentBean> commenData = new ArrayList<>();
        CompanyDetailBean.ProviderInfoBean.IndexCommentBean indexComment = profile.getIndexComment();
        CompanyDetailBean.ProviderInfoBean.SecondCommentBean secondComment = profile.getSecondComment();
        if (indexComment != null) {
            // Both comment types are added as CommentBean, so CommentAdapter renders them with one
            // row layout.
            commenData.add(indexComment);
        }

        if (secondComment != null) {
            commenData.add(secondComment);
        }
        if (!Empty.isEmpty(commenData)) {
            mRecyclerComment.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter is built with a layout only; its rows come from setNewData after it is
            // attached.
            final CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_profile_comment);
            mRecyclerComment.setAdapter(commentAdapter);
            commentAdapter.setNewData(commenData);
        } else {
            mCardViewComment.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_seemore_realcase)
    void clickMoreRealCase() {
        // Forwards the tap to the host and does nothing else here.
        mListener.onClickMoreRealCase();
    }

    @OnClick(R.id.tv_seemore_comment)
    void clickMoreComment() {
        mListener.onClickMoreComment();
    }


    @OnClick(R.id.layout_two_favourable)
    void clickTwoFavourable() {
        // The whole activity block is the click target, so a tap anywhere in it opens this fixed
        // route, whatever date and place it shows.
        jumpTo("native://11000");
    }


    /**
     * One grid cell per real case: an image with a grey placeholder while it loads, and a caption
     * built from the case fields.
     */
    private class RealCaseAdapter extends BaseQuickAdapter<CompanyDetailBean.ProviderInfoBean.IndexRealCaseBean, BaseViewHolder> {
        RealCaseAdapter(@LayoutRes int layoutResId, @Nullable List<CompanyDetailBean.ProviderInfoBean.IndexRealCaseBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDetailBean.ProviderInfoBean.IndexRealCaseBean item) {
            Glide.with(getActivity())
                    .load(item.getImgUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey))
                    .into((ImageView) helper.getView(R.id.img_realcase));
            // The caption has no separator before the budget. Example: house type "3BR", style
            // "Modern", decoration style "Full" and budget 15 give "3BR·Modern·Full15", followed
            // by the R.string.text_wan text.
            helper.setText(R.id.tv_realcase, item.getHouseType() + "·" + item.getStyle() + "·" + item.getDecorationStyle() + item.getBudget() + getResources().getString(R.string.text_wan));
        }
    }
    /**
     * Plain adapter that shows each CouponSetBean's name in one TextView. initCoupon only builds
     * it after a non-empty check, so data is not null when getItemCount reads it.
     */
    public class CouponAdapter extends RecyclerView.Adapter {

        private List<CompanyDetailBean.ProviderInfoBean.DiscountBean.CouponSetBean> data;
        private int layout;

        public CouponAdapter(
                List<CompanyDetailBean.ProviderInfoBean.DiscountBean.CouponSetBean> data,
                int layout) {
            this.data = data;
            this.layout = layout;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the root's own layout_width and layout_height are
            // dropped. RecyclerView then applies the layout manager's default params, which are
            // wrap-content for LinearLayoutManager.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layout, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTextView.setText(data.get(position)
                    .getName());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                // The layout passed in must have a TextView as its root, or this cast throws.
                mTextView = (TextView) itemView;
            }
        }
    }

    /**
     * One row per comment: tag chips, avatar, read-only stars, masked user name, text, address
     * line, optional reply and an image grid. Because holders are reused, every optional part is
     * set or cleared on each bind.
     */
    private class CommentAdapter extends BaseQuickAdapter<CompanyDetailBean.CommentBean, BaseViewHolder> {

        CommentAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDetailBean.CommentBean item) {
            final List<CompanyDetailBean.CommentBean.CommentTag> comment_tag = item.getCommentTag();
            if (!Empty.isEmpty(comment_tag)) {
                List<String> tags = new ArrayList<>();
                for (int i = 0; i < comment_tag.size(); i++) {
                    // Each chip reads as the tag followed by its count in parentheses, so tag
                    // "Tidy" with count 3 becomes "Tidy(3)".
                    tags.add(comment_tag.get(i)
                            .getTag() + "(" + comment_tag.get(i)
                            .getCount() + ")");
                }
                TagFlowLayout tagFlowLayout = helper.getView(R.id.layout_comment);
                tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) View.inflate(getActivity(), R.layout.item_comment_tag, null);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                TagFlowLayout tagFlowLayout = helper.getView(R.id.layout_comment);
                // Clears chips left over from the comment this recycled row showed before.
                tagFlowLayout.removeAllViews();
            }
            Glide.with(getActivity())
                    .load(item.getUserAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey_oval))
                    .into((ImageView) helper.getView(R.id.img_comment));
            TogoRatingBarLayout toGoRatingBar = helper.getView(R.id.rating_comment);
            // Made non-clickable so the stars only display the rating and cannot be changed by a
            // tap.
            toGoRatingBar.setClickable(false);
            toGoRatingBar.setStar(item.getStar(), true);

            String phone = item.getUsername();
            // Keeps only the first character of the user name and appends three stars, so "user42"
            // shows as "u***". A name that Empty.isEmpty reports as empty shows as "".
            helper.setText(R.id.tv_comment_name,
                    (Empty.isEmpty(phone) ? "" : phone.substring(0, 1) + "***"))
                    .setText(R.id.tv_comment, item.getContent());
            if (item.getCommunity()!=null) {
                // Built as community, a space, the area with "m² ", and the house style. Community
                // "Park View", area 90 and style "3BR" give "Park View 90m² 3BR".
                helper.setText(R.id.tv_address_comment, item.getCommunity()+" "+item.getArea()+"m² "+item.getHousestyle());
            } else {
                helper.setText(R.id.tv_address_comment, "");
            }
            // The reply block is shown only for a non-null, non-empty reply, and is hidden
            // otherwise so a reused row does not keep an older reply.
            if (item.getReply()!=null&&item.getReply().length()>0){
                LinearLayout layout = helper.getView(R.id.layout_apply);
                layout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_reply,item.getReply());
            } else {
                LinearLayout layout = helper.getView(R.id.layout_apply);
                layout.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = helper.getView(R.id.recylerview_comment);
            // A three-column image grid nested in the row. Its layout manager and adapter are
            // replaced on every bind, but the guard below adds the spacing only once per reused
            // RecyclerView.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.setNestedScrollingEnabled(false);
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceDecoration(8, 8));
            }
            final ImageCommentAdapter commentAdapter = new ImageCommentAdapter(R.layout.item_imageview_comment,
                    item.getImages());
            recyclerView.setAdapter(commentAdapter);

            commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, android.view.View view,
                        int position) {
                    // The image URL is encoded so that its own ':', '/', '?' and '&' characters
                    // stay inside the imageUrl value and do not split the route's query.
                    jumpTo("native://RealCaseImageViewer?imageUrl="
                            + Uri.encode(commentAdapter.getItem(position)));
                }
            });
        }
    }

    /** Opens a case of the profile in the real case detail, as the company's case tab does. */
    private void gotoRealCaseDetailsActivity(CompanyDetailBean.ProviderInfoBean.IndexRealCaseBean item) {
        // The title is encoded so that spaces or '&' in it cannot break the query; "A & B" becomes
        // "A%20%26%20B". The id is appended as it is.
        jumpTo("native://RealCaseDetail?real_case_id=" + item.getId()
                + "&real_case_title=" + Uri.encode(item.getCaseTitle()) + "&from=provider");
    }

    public void setListener(ClickMoreListener mListener) {
        // Replaces any earlier listener; only one host receives the see-more taps.
        this.mListener = mListener;
    }

    /**
     * Implemented by the host to act on the two see-more links. The fragment only forwards the
     * taps.
     */
    public interface ClickMoreListener {

        void onClickMoreRealCase();

        void onClickMoreComment();
    }

}
