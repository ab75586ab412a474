/*
 * Shows one section of pin wares as a vertical list. The presenter pushes items through render(),
 * which appends them, and clearData() resets the list. Each row shows a title, brand, unit, price
 * and image, plus an optional row of tag images and an optional banner image. Tapping a row builds
 * the detail route from the ware id and passes it to jumpTo.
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
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.List;

public class VerticalFragment extends BaseFragment<PinWareListContract.VerticalSortMainPresenter> implements PinWareListContract.VerticalSortMainView {
    @BindView(R.id.recycler_fragment_pin_content_list) RecyclerView mRecyclerView ;
    private RecyclerViewAdapter mRecyclerViewAdapter ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_pin_ware_content_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and rows appear only once render() adds them.
        mRecyclerViewAdapter = new RecyclerViewAdapter() ;
        mRecyclerViewAdapter.setEnableLoadMore(true);
        //添加 item 点击事件
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        //添加Adapter
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        return view ;
    }

    @Override
    public void render(List<PinWareSortListBean.WareSortBean.PinWareSortBean> pinWareSortBeans) {
        // addData appends rather than replaces, so two render calls with the same items show them
        // twice unless clearData runs in between.
        mRecyclerViewAdapter.addData(pinWareSortBeans);
    }

    @Override
    public void clearData() {
        // Resets the adapter's data. Because render appends, this is how the list starts afresh.
        mRecyclerViewAdapter.setNewData(null);
    }

    private class RecyclerViewAdapter  extends BaseQuickAdapter<PinWareSortListBean.WareSortBean.PinWareSortBean,BaseViewHolder>{
        RecyclerViewAdapter(){
            // Every row uses the same item layout, and the initial data is null.
            super(R.layout.item_pin_ware_main_container,null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PinWareSortListBean.WareSortBean.PinWareSortBean pinWareSortBean) {
            baseViewHolder.setText(R.id.tv_item_title,pinWareSortBean.getTitle())
                    .setText(R.id.tv_item_brand,pinWareSortBean.getBrand())
                    .setText(R.id.tv_unit,pinWareSortBean.getUnit())
                    .setText(R.id.tv_price,pinWareSortBean.getPrice()) ;

            // Loading through the fragment ties the request to its lifecycle, and the placeholder
            // shows until the image arrives.
            GlideApp.with(VerticalFragment.this)
                    .load(pinWareSortBean.getImgUrl())
                    .placeholder(R.drawable.homesjbg)
                    .into(((ImageView)(baseViewHolder.getView(R.id.img_content)))) ;

             //标题
            if(Empty.isNotEmpty(pinWareSortBean.getBrand())){
                // This replaces the title set above. With brand "B" and formatted title "T", the
                // text becomes "B | T".
                baseViewHolder.setText(R.id.tv_item_title,pinWareSortBean.getBrand()+ " | "+pinWareSortBean.getTitleFormat()) ;
            }else{
                baseViewHolder.setText(R.id.tv_item_title,pinWareSortBean.getTitle()) ;
            }
            //标签群
            LinearLayout linearLayout = baseViewHolder.getView(R.id.layout_label_group_container) ;
            if(Empty.isNotEmpty(pinWareSortBean.getTag())){
                linearLayout.setVisibility(View.VISIBLE);
                // Rows are recycled, so the old tag views must be removed first, or tags from a
                // previous item would pile up.
                linearLayout.removeAllViews();
                for(int i = 0 ; i < pinWareSortBean.getTag().size() ; i ++){
                    // The tag layout is inflated without a parent, so its size comes from the
                    // params set on its image below.
                    LinearLayout LayoutText = (LinearLayout) LayoutInflater.from(getAttachActivity()).inflate(R.layout.item_label_eleven, null);
                    // Each tag image is 24dp high, as wide as its content, and has a 6dp end
                    // margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0) ;
                    ImageView imageView = LayoutText.findViewById(R.id.img_pin_label_item) ;
                    layoutParams.height = DisplayUtils.dp2px(getAttachActivity(),24) ;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT ;
                    layoutParams.setMarginEnd(DisplayUtils.dp2px(getAttachActivity(),6)) ;
                    imageView.setLayoutParams(layoutParams);
                    Glide.with(getAttachActivity())
                            .load(pinWareSortBean.getTag().get(i))
                            .into(imageView) ;
                    linearLayout.addView(LayoutText);
                }
            }else{
                // Hiding the container on a row without tags stops a recycled row from showing the
                // previous item's tags.
                linearLayout.setVisibility(View.GONE);
            }
            if(Empty.isNotEmpty(pinWareSortBean.getBannerTag())){
                Glide.with(getAttachActivity())
                        .load(pinWareSortBean.getBannerTag())
                        .into((ImageView) baseViewHolder.getView(R.id.img_pin_banner_tag)) ;
                // Visibility is set in both branches so a recycled row never keeps the banner
                // state of an earlier item.
                baseViewHolder.getView(R.id.img_pin_banner_tag).setVisibility(View.VISIBLE);
            }else{
                baseViewHolder.getView(R.id.img_pin_banner_tag).setVisibility(View.GONE);
            }

        }
    }
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // The click position indexes the adapter's data list, so the cast relies on the list
            // holding only PinWareSortBean items.
            PinWareSortListBean.WareSortBean.PinWareSortBean pinWareBean = (PinWareSortListBean.WareSortBean.PinWareSortBean) baseQuickAdapter.getData().get(i);
            jumpTo("native://PinWareDetail?ware_id=" + pinWareBean.getWareId());
        }
    };
}
