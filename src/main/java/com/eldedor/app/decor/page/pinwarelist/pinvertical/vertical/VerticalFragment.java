/*
 * Lists the wares of one pin category in a RecyclerView, inside the outer vertical pager. Its
 * presenter calls render with ware data and clearData to empty the list. Tapping a row opens the
 * ware detail screen for that ware's id. Rows show title or formatted title, brand, unit, price,
 * an image, tag images and an optional banner tag. The view setup and row adapter are protected so
 * RecommendVerticalFragment can swap in its own layout and adapter.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.Collections;
import java.util.List;

public class VerticalFragment extends BaseFragment<PinWareListContract.VerticalSortMainPresenter>
        implements PinWareListContract.VerticalSortMainView {

    @BindView(R.id.recycler_fragment_pin_content_list)
    RecyclerView mRecyclerView;

    /**
     * Protected so the subclass can assign its own adapter; render and clearData always use
     * whichever adapter is stored here.
     */
    protected RecyclerViewAdapter mRecyclerViewAdapter;

    public VerticalFragment() {
        // Set in the constructor and again in onCreate, so the flag is in place before
        // super.onCreate even for an instance built another way.
        setNested(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setNested(true);
        // setNested runs before super.onCreate so the base class reads the flag during creation.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_content_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new RecyclerViewAdapter(R.layout.item_pin_ware_main_container);
        // Load-more is switched on, but no load-more listener is set in this file.
        mRecyclerViewAdapter.setEnableLoadMore(true);
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        // Binding ties the adapter to this RecyclerView and also sets it as the RecyclerView's
        // adapter.
        mRecyclerViewAdapter.bindToRecyclerView(mRecyclerView);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void render(List<PinWareSortListBean.WareSortBean.PinWareSortBean> data) {
        mRecyclerViewAdapter.setNewData(data);
    }

    @Override
    public void showBanner(List<String> bannerUrlList) {

    }

    @Override
    public void clearData() {
        // An empty list is passed, not null, so the adapter keeps a non-null data list.
        mRecyclerViewAdapter.setNewData(Collections.emptyList());

    }


    /**
     * The position indexes the adapter's data list, and the ware id from that item goes into the
     * detail route's query string.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = (adapter, view, position) -> {

        jumpTo("native://PinWareDetail?ware_id=" + ((PinWareSortListBean.WareSortBean.PinWareSortBean) adapter.getData().get(position)).getWareId());

    };

    protected class RecyclerViewAdapter extends BaseQuickAdapter<PinWareSortListBean.WareSortBean.PinWareSortBean, BaseViewHolder> {
        RecyclerViewAdapter(int layoutResId) {
            // No data is passed at first; rows appear only after render calls setNewData.
            super(layoutResId, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareSortListBean.WareSortBean.PinWareSortBean item) {
            helper
                    .setText(R.id.tv_item_title, item.getTitle())
                    .setText(R.id.tv_item_brand, item.getBrand())
                    .setText(R.id.tv_unit, item.getUnit())
                    .setText(R.id.tv_price, item.getPrice());

            // Tied to this fragment so image requests stop with its lifecycle; corners are rounded
            // by 2 dp after a centre crop.
            Glide.with(VerticalFragment.this)
                    .load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_grey)
                            .transforms(new CenterCrop(), new RoundedCorners(DimensionKit.dp2px(mContext, 2))))
                    .into((ImageView) helper.getView(R.id.img_content));

            // When a brand is present, the formatted title replaces the plain one; otherwise the
            // plain title is set again.
            if (ValidateKit.assertNotEmpty(item.getBrand())) {
                helper.setText(R.id.tv_item_title, item.getTitleFormat());
            } else {
                helper.setText(R.id.tv_item_title, item.getTitle());
            }

            LinearLayout labelLayout = helper.getView(R.id.layout_label_group_container);
            if (ValidateKit.assertNotEmpty(item.getTag())) {
                labelLayout.setVisibility(View.VISIBLE);
                // Rows are recycled, so old tag views are removed before new ones are added.
                labelLayout.removeAllViews();
                for (int i = 0; i < item.getTag().size(); i++) {

                    // Each tag gets a newly inflated container, with its own layout params: 16 dp
                    // high, content width, 6 dp end margin.
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(getAttachActivity()).inflate(R.layout.item_label_eleven, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                    ImageView imageView = inflate.findViewById(R.id.img_pin_label_item);
                    layoutParams.height = DimensionKit.dp2px(getAttachActivity(), 16);
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.setMarginEnd(DimensionKit.dp2px(getAttachActivity(), 6));
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(getAttachActivity())
                            .load(item.getTag().get(i))
                            .into(imageView);
                    labelLayout.addView(inflate);
                }
            } else {
                labelLayout.setVisibility(View.GONE);
            }


            // The banner tag URL is formatted before loading, unlike the tag URLs above, which
            // load as given.
            if (ValidateKit.assertNotEmpty(item.getBannerTag())) {
                Glide.with(getAttachActivity())
                        .load(Format.formatImageUrl(item.getBannerTag()))
                        .into(((ImageView) helper.getView(R.id.img_pin_banner_tag)));

                helper.getView(R.id.img_pin_banner_tag).setVisibility(View.VISIBLE);
            } else {

                // Hidden explicitly so a recycled row does not keep an earlier item's banner tag.
                helper.getView(R.id.img_pin_banner_tag).setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed name that identifies this inner page to the base fragment.
        return "拼装商品列表-嵌套-嵌套";
    }
}
