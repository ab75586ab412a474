/*
 * Renders a real-case detail page as one RecyclerView of mixed rows: basic info, floor plan, photo
 * groups, construction steps, a comment, the decoration company and recommended cases. Each row is
 * bound by convert, which sets the shared label and then dispatches on the view type to a convert
 * helper that casts the row to its concrete item class. The photo-group and construction rows each
 * host a nested RecyclerView with its own adapter, built anew on every bind. Images go through
 * Glide, and image, provider and recommendation taps are reported through the single
 * OnMultiTypeItemClickListener held in a field.
 */
package com.eldedor.app.decor.page.realcasedetail;

import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.realcasedetail.multiitem.AbstractCaseInfoItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.CaseBaseInfoItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.CommentItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.ConstructionItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.DecorCompanyItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.HouseMapItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.MeituItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.RecommendItem;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Collections;
import java.util.List;

/**
 * Each row must report one of the seven types registered in the constructor, and its runtime class
 * must match the cast in the helper chosen for that type, or binding throws ClassCastException.
 */
class RealCaseInfoAdapter extends BaseMultiItemQuickAdapter<AbstractCaseInfoItem, BaseViewHolder> {

    /**
     * Options shared by the two-argument loadImage: centre crop, grey placeholder, 4dp rounded
     * corners and full disk caching. They stay null until the first convert, because turning 4dp
     * into pixels needs a Context.
     */
    private RequestOptions mCommonOptions;

    /**
     * Read inside each click handler at the moment of the tap, but the image helpers attach a
     * handler only if this is non-null when the row is bound.
     */
    private OnMultiTypeItemClickListener mOnMultiTypeItemClickListener;

    /**
     * Starts with no rows; data is supplied later through the base adapter.
     */
    RealCaseInfoAdapter() {
        super(Collections.<AbstractCaseInfoItem>emptyList());

        // view type -> layout
        addItemType(AbstractCaseInfoItem.TYPE_BASIC, R.layout.item_case_detail_basic_info);
        // These types must match the item types the rows report and the cases in the switch in
        // convert.
        addItemType(AbstractCaseInfoItem.TYPE_HOUSE_MAP, R.layout.item_case_detail_house_map);
        addItemType(AbstractCaseInfoItem.TYPE_MEITU, R.layout.item_case_detail_finished_case);
        addItemType(AbstractCaseInfoItem.TYPE_CONSTRUCTION, R.layout.item_case_detail_construction);
        addItemType(AbstractCaseInfoItem.TYPE_COMMENT, R.layout.item_case_detail_comment);
        addItemType(AbstractCaseInfoItem.TYPE_COMPANY, R.layout.item_case_detail_provider);
        addItemType(AbstractCaseInfoItem.TYPE_RECOMMENDED, R.layout.item_case_details_recommended);
    }

    @Override
    protected void convert(BaseViewHolder holder, AbstractCaseInfoItem item) {
        // Built lazily from the first bound row's context and then reused for every later row; an
        // example is 4dp at density 3.0, which gives 12px corners.
        if (mCommonOptions == null) {
            mCommonOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_grey)
                    .transform(new RoundedCorners(DisplayUtils.dp2px(holder.itemView.getContext(), 4.0F)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // Not every row layout has a layout_label view; the instanceof test also rejects null, so
        // rows without it skip the label.
        View labelLayout = holder.getView(R.id.layout_label);
        if (labelLayout != null && labelLayout instanceof TextView) {
            ((TextView)labelLayout).setText(item.getLabel());
        }
        // A view type outside the seven cases gets only the label set above.
        switch (holder.getItemViewType()){

            case AbstractCaseInfoItem.TYPE_BASIC:
                convertBasicInfo(holder, item);
                break;

            case AbstractCaseInfoItem.TYPE_HOUSE_MAP:
                convertHouseMap(holder, item);
                break;

            case AbstractCaseInfoItem.TYPE_MEITU:
                convertMeituItem(holder, item);
                break;

            case AbstractCaseInfoItem.TYPE_CONSTRUCTION:
                convertConstructionItem(holder, item);
                break;

            case AbstractCaseInfoItem.TYPE_COMMENT:
                convertComment(holder, item);
                break;

            case AbstractCaseInfoItem.TYPE_COMPANY:
                convertCompany(holder, item);
                break;

            case AbstractCaseInfoItem.TYPE_RECOMMENDED:
                convertRecommendedItem(holder, item);
                break;
        }
    }

    private void convertBasicInfo(final BaseViewHolder helper, final AbstractCaseInfoItem item) {
        CaseBaseInfoItem baseInfoIt = (CaseBaseInfoItem) item;
        ImageView coverImageView = (ImageView) helper.getView(R.id.img_real_case_detail_cover);
        // The cover uses Format.formatImageUrl and its own options: no rounded corners and
        // RESOURCE caching. It also gets no click handler.
        loadImage(coverImageView
                , Format.formatImageUrl(baseInfoIt.getBannerUrl())
                , new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_grey).diskCacheStrategy(DiskCacheStrategy.RESOURCE));

        // An empty area or "0" shows "- ", so "0" renders as "面积：- ㎡" instead of a zero area.
        String area = !Empty.isEmpty(baseInfoIt.getArea()) && !"0".equals(baseInfoIt.getArea()) ? baseInfoIt.getArea() : "- ";
        helper.setText(R.id.tv_basic_info_left, String.format("户型：%s\n面积：%s㎡\n装修公司: %s", baseInfoIt.getHouseType(), area, baseInfoIt.getCompany()));
        helper.setText(R.id.tv_basic_info_right, String.format("风格：%s\n费用：%s万", baseInfoIt.getStyle(), baseInfoIt.getBudget()));
    }

    private void convertHouseMap(final BaseViewHolder helper, AbstractCaseInfoItem item) {
        final HouseMapItem houseMapItem = (HouseMapItem) item;
        // GONE rather than INVISIBLE so an empty description takes no space; the else branch also
        // resets a recycled view that was shown before.
        if (Empty.isNotEmpty(houseMapItem.getHouseMapDescription())) {
            helper.getView(R.id.tv_house_map_intro).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_house_map_intro, houseMapItem.getHouseMapDescription());
        } else {
            helper.getView(R.id.tv_house_map_intro).setVisibility(View.GONE);
        }

        // The helper attaches a handler that reports the formatted URL, but the listener set just
        // below replaces it, since a View keeps one click listener. Taps on the plan therefore
        // report the raw getHouseMapImage value.
        ImageView houseMapImg = findAndBindImageView(helper, R.id.img_house_map, ImageURLFormat.formatImageUrl(houseMapItem.getHouseMapImage()));
        loadImage(houseMapImg
                , ImageURLFormat.formatImageUrl(houseMapItem.getHouseMapImage())
                , new RequestOptions().centerInside().placeholder(R.drawable.placeholder_grey).diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        houseMapImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMultiTypeItemClickListener.onImageClicked(houseMapItem.getHouseMapImage());
            }
        });
    }

    private void convertMeituItem(final BaseViewHolder helper, AbstractCaseInfoItem item) {
        final MeituItem meituItem = (MeituItem) item;
        //设置精美案例的 adapter
        BaseQuickAdapter<RealCaseInfoBean.CaseBean.MeituBean, BaseViewHolder> meituAdapter = new BaseQuickAdapter<RealCaseInfoBean.CaseBean.MeituBean, BaseViewHolder>(R.layout.item_case_detail_meitu_item, meituItem.getMeituList()) {
            @Override
            protected void convert(BaseViewHolder helper, RealCaseInfoBean.CaseBean.MeituBean item) {
                helper.setText(R.id.tv_meitu_group_title, item.getTitle());
                // The group's root view is a LinearLayout that holds the title plus one inflated
                // child per photo, added at run time.
                LinearLayout groupLayout = (LinearLayout) helper.itemView;
                // Recycled group views still hold the photo children added by their last bind.
                // Children tagged with this layout id are removed first, and the walk runs
                // backwards so each removal leaves unvisited indices in place. Untagged children
                // such as the title stay.
                for (int i = groupLayout.getChildCount() - 1; i >= 0; i--) {
                    if (groupLayout.getChildAt(i).getTag(R.layout.item_case_detail_single_meitu) != null) {
                        groupLayout.removeViewAt(i);
                    }
                }
                for (RealCaseInfoBean.CaseBean.MeituBean.SingleMeituBean singleMeituBean : item.getSingleMeituList()) {
                    LinearLayout linearLayout = (LinearLayout) helper.itemView;
                    // Inflated with attachToRoot false so the parent's layout params apply, and
                    // the view is then added explicitly below.
                    View view = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_case_detail_single_meitu, linearLayout, false);
                    TextView tvDescription = view.findViewById(R.id.tv_case_meitu_description);
                    tvDescription.setText(singleMeituBean.getDescription());

                    // These children are plain Views, not holders, so the View overload of the
                    // helper finds and binds the image.
                    ImageView meituImageView = findAndBindImageView(view, R.id.img_case_meitu, ImageURLFormat.formatImageUrl(singleMeituBean.getPicUrl()));
                    loadImage(meituImageView, ImageURLFormat.formatImageUrl(singleMeituBean.getPicUrl()));

                    // This marker is what the removal loop above looks for on the next bind of
                    // this recycled view.
                    view.setTag(R.layout.item_case_detail_single_meitu, Boolean.TRUE);
                    linearLayout.addView(view);
                }
            }
        };
        RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.recycler_finished_real_case);
        // Each bind installs a new layout manager and adapter, replacing whatever the recycled row
        // held.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        mRecyclerView.setAdapter(meituAdapter);
    }

    private void convertConstructionItem(BaseViewHolder helper, AbstractCaseInfoItem item) {
        final ConstructionItem constructionItem = (ConstructionItem) item;
        //设置施工案例的 adapter
        BaseQuickAdapter<RealCaseInfoBean.CaseBean.ConsDataBean, BaseViewHolder> constructionAdapter = new BaseQuickAdapter<RealCaseInfoBean.CaseBean.ConsDataBean, BaseViewHolder>(R.layout.item_case_detail_construction_item, constructionItem.getConsDataList()) {
            @Override
            protected void convert(BaseViewHolder helper, RealCaseInfoBean.CaseBean.ConsDataBean item) {
                // Construction images are loaded and reported with the raw getImg value; no URL
                // formatting is applied here.
                ImageView img = findAndBindImageView(helper, R.id.img_construction, item.getImg());
                loadImage(img, item.getImg());

                TextView tvDesc = (TextView) helper.getView(R.id.tv_construction_description);
                // An empty description hides the text view so it takes no space; a non-empty one
                // is shown again, which matters for recycled rows.
                if (Empty.isEmpty(item.getDesp())) {
                    tvDesc.setVisibility(View.GONE);
                    tvDesc.setText(item.getDesp());
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(item.getDesp());
                }
            }
        };
        RecyclerView recyclerView = (RecyclerView) helper.itemView.findViewById(R.id.recycler_construction);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(constructionAdapter);
    }

    private void convertComment(final BaseViewHolder helper, AbstractCaseInfoItem item) {
        CommentItem commentItem = (CommentItem) item;
        final RealCaseInfoBean.CaseBean.CommentBean comment = commentItem.getComment();
        helper.setText(R.id.tv_comment_username, comment.getUsername())
                .setText(R.id.tv_comment, comment.getContent());

        TogoRatingBarLayout layoutWrapper = (TogoRatingBarLayout) helper.itemView.findViewById(R.id.rating_bar);
        // The star value goes through Double.valueOf before setStar; clickable is switched off
        // after the stars are set.
        layoutWrapper.setStar(Double.valueOf(comment.getStar()), true);
        layoutWrapper.setClickable(false);

        ImageView avatar = ((ImageView) helper.getView(R.id.img_avatar));
        // The avatar uses the raw URL with a circle crop and oval placeholder, so it does not use
        // the shared rounded-corner options.
        loadImage(avatar
                , comment.getAvatar()
                , new RequestOptions()
                        .placeholder(R.drawable.placeholder_grey_oval)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));

    }

    private void convertCompany(BaseViewHolder helper, AbstractCaseInfoItem item) {
        DecorCompanyItem companyItem = (DecorCompanyItem) item;
        final RealCaseInfoBean.CaseBean.ProviderBean decorCompany = companyItem.getDecorCompany();

        // The logo is loaded with centre crop only: no placeholder, no rounded corners and Glide's
        // default caching.
        Glide.with(helper.itemView.getContext())
                .load(ImageURLFormat.formatImageUrl(decorCompany.getLogo()))
                .apply(new RequestOptions().centerCrop())
                .into(((ImageView) helper.getView(R.id.img_provider)));

        TogoRatingBarLayout layoutWrapper = (TogoRatingBarLayout) helper.itemView.findViewById(R.id.rating_bar_provider);
        layoutWrapper.setStar(Double.valueOf(decorCompany.getStar()), true);
        layoutWrapper.setClickable(false);

        helper.setText(R.id.tv_provider_praise_number, String.valueOf(decorCompany.getPraise()));

        // The whole row is the tap target, and the provider id is passed on as a string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMultiTypeItemClickListener.onProviderClicked(String.valueOf(decorCompany.getProviderId()));
            }
        });

        TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.layout_tags);
        // A new tag adapter is set on every bind from the provider's brand tag list.
        flowLayout.setAdapter(new TagAdapter<String>(decorCompany.getBrandTagList()) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, because the flow layout adds the returned view
                // itself.
                TextView tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_provider, parent, false);
                Spannable span = new SpannableString("#" + s);
                // Only the first character, the added "#", is greyed. For the tag "Oak" the text
                // is "#Oak", with span 0..1 covering "#" alone.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tagView.setText(span);
                return tagView;
            }
        });
    }

    private void convertRecommendedItem(final BaseViewHolder helper, AbstractCaseInfoItem item) {
        RecommendItem recommendItem = (RecommendItem) item;
        // The first recommendation fills the left slot and the second the right; entries past
        // index 1 are not shown. The list must hold at least one entry, because get(0) runs
        // unconditionally.
        final List<RealCaseInfoBean.RecommendBean> recommendList = recommendItem.getRecommendList();

        // The right slot is bound only when a second entry exists. With one entry, the right views
        // are left as they were, whether from the layout or from an earlier bind.
        if (recommendList.size() > 1) {
            final RealCaseInfoBean.RecommendBean recommendBeanRight = recommendList.get(1);
            helper.setText(R.id.tv_recommended_case_right, recommendBeanRight.getCaseTitle())
                    .setText(R.id.tv_recommended_case_caption_right, String.format("%s %s", recommendBeanRight.getHouseType(), recommendBeanRight.getStyle()));

            helper.itemView.findViewById(R.id.layout_recommended_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The case id is passed on as a string together with the title, for both
                    // slots.
                    mOnMultiTypeItemClickListener.onRecommendedClicked(String.valueOf(recommendBeanRight.getRealCaseId()), recommendBeanRight.getCaseTitle());
                }
            });

            loadImage((ImageView) helper.getView(R.id.img_recommended_right), ImageURLFormat.formatImageUrl(recommendBeanRight.getBannerUrl()));
        }

        final RealCaseInfoBean.RecommendBean recommendBeanLeft = recommendList.get(0);
        helper.setText(R.id.tv_recommended_case_left, recommendBeanLeft.getCaseTitle())
                .setText(R.id.tv_recommended_case_caption_left, String.format("%s %s", recommendBeanLeft.getHouseType(), recommendBeanLeft.getStyle()));

        helper.itemView.findViewById(R.id.layout_recommended_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMultiTypeItemClickListener.onRecommendedClicked(String.valueOf(recommendBeanLeft.getRealCaseId()), recommendBeanLeft.getCaseTitle());
            }
        });

        loadImage((ImageView)helper.getView(R.id.img_recommended_left), ImageURLFormat.formatImageUrl(recommendBeanLeft.getBannerUrl()));
    }

    /**
     * For views reached through a holder. It throws IllegalArgumentException when the id is not in
     * the row layout, so it always returns a non-null view.
     */
    @NonNull
    private ImageView findAndBindImageView(BaseViewHolder helper, @IdRes int id, final String url) {
        ImageView imageView = helper.getView(id);
        if (imageView == null) {
            throw new IllegalArgumentException("找不到对应 View Id 的 ImageView");
        }

        // With no listener set at bind time, the image gets no click handler, so the listener
        // should be set before data is bound. A later set has no effect on rows already bound.
        if (mOnMultiTypeItemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the URL exactly as the caller passed it, formatted or not.
                    mOnMultiTypeItemClickListener.onImageClicked(url);
                }
            });
        }
        return imageView;
    }

    /**
     * Same contract as the holder overload, but for views inflated outside a holder, such as
     * single photos inside a group.
     */
    private ImageView findAndBindImageView(View hostView, @IdRes int id, final String url) {
        ImageView imageView = hostView.findViewById(id);
        if (imageView == null) {
            throw new IllegalArgumentException("找不到对应 View Id 的 ImageView");
        }

        if (mOnMultiTypeItemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This overload formats the URL at tap time before reporting it.
                    mOnMultiTypeItemClickListener.onImageClicked(ImageURLFormat.formatImageUrl(url));
                }
            });
        }
        return imageView;
    }

    /**
     * Only valid after convert has built mCommonOptions; every call in this adapter comes from a
     * convert helper.
     */
    private void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, mCommonOptions);
    }

    /**
     * Glide is keyed on the view's context, and into() cancels any earlier request on the same
     * recycled view.
     */
    private void loadImage(ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    void setOnMultiTypeItemClickListener(OnMultiTypeItemClickListener onMultiTypeItemClickListener) {
        mOnMultiTypeItemClickListener = onMultiTypeItemClickListener;
    }

    /**
     * Callbacks for taps in this adapter: image URLs, provider ids and recommended case ids with
     * titles, each passed as a string.
     */
    public interface OnMultiTypeItemClickListener {
        void onImageClicked(String imageUrl);

        void onProviderClicked(String providerId);

        void onRecommendedClicked(String realCaseId, String title);
    }
}
