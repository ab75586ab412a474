/*
 * Recommend page shown as the first pager page. It reuses VerticalFragment's view, presenter
 * contract and render path, but lays out the list differently. The list gets a 20 dp side and top
 * padding, a banner header and then a title header, and rows use the recommend item layout. Banner
 * clicks go to the presenter with the banner index, and the presenter routes them. Item clicks
 * open the ware detail screen for the tapped ware's id.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.decor.widget.viewholder.BannerViewHolder;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendVerticalFragment extends VerticalFragment {

    /**
     * Binds the same id as the parent's field. This declaration shadows it, and the setup below
     * works on this one.
     */
    @BindView(R.id.recycler_fragment_pin_content_list)
    RecyclerView mRecyclerView;

    private BannerViewHolder mBannerViewHolder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_content_list, container, false);
        // Calls ButterKnife.bind itself rather than super.onCreateView, so the parent's layout
        // setup is replaced, not added to.
        mUnbinder = ButterKnife.bind(this, view);
        // The 20 dp padding is converted to pixels for the current screen density.
        int margin = DimensionKit.dp2px(getActivity(), 20);

        mRecyclerView.setPadding(margin, margin, margin, 0);
        // With clipping off, rows scroll through the padded area instead of being cut at the
        // padding edge.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Replaces the parent's adapter field with the recommend subclass. The parent's render and
        // clearData then feed this adapter.
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setEnableLoadMore(true);
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerViewAdapter.bindToRecyclerView(mRecyclerView);

        mBannerViewHolder = new BannerViewHolder(getActivity(), 115);
        // Header order matters: the banner is added first, so it sits above the title header added
        // below.
        mRecyclerViewAdapter.addHeaderView(mBannerViewHolder.createView());
        mBannerViewHolder.setBannerAuto(true);
        mBannerViewHolder.setOnClickListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only the banner index is passed; the presenter maps it to its stored banner
                // beans.
                mPresenter.clickBanner(position);
            }
        });

        View headerInflate = View.inflate(getActivity(), R.layout.layout_title_pin_wares, null);

        mRecyclerViewAdapter.addHeaderView(headerInflate);

        return view;
    }

    @Override
    public void showBanner(List<String> bannerUrlList) {
        mBannerViewHolder.setBannerUrlList(bannerUrlList);
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PinWareSortListBean.WareSortBean.PinWareSortBean bean =
                    (PinWareSortListBean.WareSortBean.PinWareSortBean) adapter.getData().get(position);
            jumpTo("native://PinWareDetail?ware_id=" + bean.getWareId());
        }
    };

    /**
     * Rows bind title, unit, price and image, and a row of tag images. Unlike the parent, they
     * show no brand and no banner tag.
     */
    private class RecyclerViewAdapter extends VerticalFragment.RecyclerViewAdapter {
        RecyclerViewAdapter() {
            super(R.layout.item_pin_ware_recommend);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareSortListBean.WareSortBean.PinWareSortBean item) {
            helper
                    .setText(R.id.tv_item_title, item.getTitle())
                    .setText(R.id.tv_unit, item.getUnit())
                    .setText(R.id.tv_price, item.getPrice());

            // Each load is tied to this fragment, so it ends with the fragment's lifecycle.
            Glide.with(RecommendVerticalFragment.this)
                    .load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_grey)
                            .transforms(new CenterCrop(), new RoundedCorners(DimensionKit.dp2px(mContext, 2))))
                    .into((ImageView) helper.getView(R.id.img_content));

            LinearLayout labelLayout = helper.getView(R.id.layout_label_group_container);
            if (Empty.isNotEmpty(item.getTag())) {
                labelLayout.setVisibility(View.VISIBLE);
                // Rows are recycled, so tag images from an earlier item are removed before new
                // ones are added.
                labelLayout.removeAllViews();
                // The tags are copied before the loop, so it walks a snapshot of the item's list.
                List<String> tags = new ArrayList<>(item.getTag());
                // One params object is shared by every tag image: 16 dp high, as wide as its
                // content, with a 6 dp end margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DimensionKit.dp2px(getAttachActivity(), 16));
                layoutParams.setMarginEnd(DimensionKit.dp2px(getAttachActivity(), 6));

                for (String item1 : tags) {
                    ImageView imageView = new ImageView(requireContext());
                    Glide.with(getAttachActivity())
                            .load(item1)
                            .into(imageView);
                    imageView.setLayoutParams(layoutParams);
                    labelLayout.addView(imageView);
                }
            } else {
                // Hides the tag row, so a recycled row does not keep showing an earlier item's
                // tags.
                labelLayout.setVisibility(View.GONE);
            }
        }
    }


}
