/*
 * Shows one category's wares as a vertical list and opens a ware's detail page when a row is
 * tapped. A presenter pushes items in through render, which appends to the adapter, and clearData
 * empties it. The adapter's convert fills each recycled row with text, a main image, an optional
 * banner-tag image and a row of tag icons. The RecyclerView only exists after onCreateView has
 * bound it, so render and clearData need that to have run.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.List;

public class HorizontalFragment extends BaseFragment<PinWareListContract.HorizontalMainPresenter> implements PinWareListContract.HorizontalMainView {
    @BindView(R.id.recycler_fragment_pin_content_list)
    RecyclerView mRecyclerView;

    private RecyclerViewAdapter mRecyclerViewAdapter;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            PinWareSortListBean.WareSortBean.PinWareSortBean pinWareBean = (PinWareSortListBean.WareSortBean.PinWareSortBean) baseQuickAdapter.getData().get(i);
            jumpTo("native://PinWareDetail?ware_id=" + pinWareBean.getWareId());
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_content_list, container, false);
        // The RecyclerView field is set by this bind, so the layout manager and adapter can only
        // be attached after it.
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setEnableLoadMore(true);
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        return view;
    }

    @Override
    public void render(List<PinWareSortListBean.WareSortBean.PinWareSortBean> pinWareSortBeans) {
        // addData appends, so two render calls show both batches one after the other. clearData is
        // the way to start over.
        mRecyclerViewAdapter.addData(pinWareSortBeans);
    }

    @Override
    public void clearData() {
        // Passing null makes the adapter start a new empty list, so the list shows no rows.
        mRecyclerViewAdapter.setNewData(null);
    }

    /**
     * Recycler view adapter
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PinWareSortListBean.WareSortBean.PinWareSortBean, BaseViewHolder> {
        RecyclerViewAdapter() {
            // The row layout is fixed here, and the adapter starts with no data until render adds
            // some.
            super(R.layout.list_item_pin_ware, null);
        }

        @Override
        protected void convert(final BaseViewHolder helper, PinWareSortListBean.WareSortBean.PinWareSortBean item) {
            helper.setText(R.id.tv_describe, item.getTitle())
                    .setText(R.id.tv_price_pin, item.getPrice())
                    .setText(R.id.tv_unit,item.getUnit())
                    .setText(R.id.tv_person_number, item.getSold());
            // The placeholder shows until the image arrives. centerCrop fills the view and crops
            // whatever does not fit.
            GlideApp.with(getAttachActivity()).load(item.getImgUrl()).placeholder(R.drawable.homesjbg).centerCrop().into((ImageView) helper.getView(R.id.iv_pin));
            // The banner-tag value is passed through Format.formatImageUrl before loading. Rows
            // are recycled, so the else branch must hide the view, or a row could keep the
            // previous item's banner.
            if (Empty.isNotEmpty(item.getBannerTag())) {
                helper.setVisible(R.id.img_pin_banner_tag, true);
                Glide.with(getActivity()).load(Format.formatImageUrl(item.getBannerTag())).into((ImageView) helper.getView(R.id.img_pin_banner_tag));
            } else {
                helper.setVisible(R.id.img_pin_banner_tag, false);
            }

            // The tag URLs in the loop below are loaded as given, without the formatting used for
            // the banner tag.
            LinearLayout mLayoutTagShow = helper.getView(R.id.layout_label_pin_container);
            if (!Empty.isEmpty(item.getTag())){
                mLayoutTagShow.setVisibility(View.VISIBLE);
                // Recycled rows still hold the icons of their last item, so the container is
                // cleared before this item's icons are added.
                mLayoutTagShow.removeAllViews();
                for (int i = 0; i < item.getTag().size(); i++) {
                    ImageView imgTag = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_label_layout, null);
                    Glide.with(getActivity()).load(item.getTag().get(i)).into(imgTag);
                    mLayoutTagShow.addView(imgTag);
                    // The params are read only after addView. Inflating with a null parent leaves
                    // them unset, and addView gives the child LinearLayout params, which is what
                    // makes this cast work.
                    LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) imgTag.getLayoutParams();
                    layoutParams.setMarginEnd(DisplayUtils.dp2px(mContext,6f));
                    imgTag.setLayoutParams(layoutParams);
                }
            }else {
                // GONE, unlike INVISIBLE, also frees the row's space when the item has no tags.
                mLayoutTagShow.setVisibility(View.GONE);
            }

        }
    }

}
