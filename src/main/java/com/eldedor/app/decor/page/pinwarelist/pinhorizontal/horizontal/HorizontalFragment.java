/*
 * Shows one page of products as a vertical RecyclerView list. The parent supplies a
 * HorizontalPresenter through setPresenter, and that presenter pushes rows in through render. Each
 * row shows brand and title text, price, unit, sold count, a rounded main image, an optional
 * corner image and a row of tag images. Tapping a row navigates to that product's detail route.
 */
package com.eldedor.app.decor.page.pinwarelist.pinhorizontal.horizontal;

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

import java.util.List;

public class HorizontalFragment extends BaseFragment<PinWareListContract.HorizontalMainPresenter> implements PinWareListContract.HorizontalMainView {

    @BindView(R.id.recycler_fragment_pin_content_list)
    RecyclerView mRecyclerView;

    /**
     * 适配器相关
     * */
    private RecyclerViewAdapter mRecyclerViewAdapter;  //适配器

    /**
     * The flag is set both here and in onCreate before super.onCreate, so it is in place before
     * the base class's lifecycle code runs.
     */
    public HorizontalFragment() {
        setNested(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setNested(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pin_ware_content_list, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);
        // Plain vertical list; rows come only from render.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setEnableLoadMore(true); //滚动默认加载
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        return inflate;
    }

    /**
     * Replaces the whole list with the given one; clearData passes null, which the adapter treats
     * as an empty list.
     */
    @Override
    public void render( List<PinWareSortListBean.WareSortBean.PinWareSortBean> pinWareSorts) {

        mRecyclerViewAdapter.setNewData(pinWareSorts);
    }

    @Override
    public void clearData() {
        mRecyclerViewAdapter.setNewData(null);
    }




    /** RecyclerView 适配器 */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PinWareSortListBean.WareSortBean.PinWareSortBean, BaseViewHolder> {

        RecyclerViewAdapter() {
            // No initial data, so the list stays empty until render runs.
            super(R.layout.list_item_item_pin_ware,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareSortListBean.WareSortBean.PinWareSortBean item) {
            // Brand and formatted title are joined by " | ", for example brand "A" and title "B"
            // give "A | B".
            helper.setText(R.id.tv_describe, item.getBrand() +" | "+ item.getTitleFormat())
                    .setText(R.id.tv_price_pin, item.getPrice())
                    .setText(R.id.tv_unit, item.getUnit())
                    .setText(R.id.tv_person_number, item.getSold());
            //商品主图
            int roundFramePx = DimensionKit.dp2px(mContext,6);
            // A grey placeholder shows while loading; the image is center-cropped first, then
            // given 6 dp rounded corners.
            Glide.with(HorizontalFragment.this.getAttachActivity())
                    .load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_grey)
                            .transforms(new CenterCrop(),new RoundedCorners(roundFramePx))
                    )
                    .into((ImageView) helper.getView(R.id.iv_pin));
            //角标加载，使用glide 进行加载
            if (ValidateKit.assertNotEmpty(item.getBannerTag())) {
                // Both branches set visibility because rows are recycled; without the else, a
                // reused row would keep an earlier item's corner image.
                helper.setVisible(R.id.img_pin_banner_tag,true);
                Glide.with(HorizontalFragment.this.getActivity())
                        .load(Format.formatImageUrl(item.getBannerTag()))
                        .into((ImageView) helper.getView(R.id.img_pin_banner_tag));
            }else {
                helper.setVisible(R.id.img_pin_banner_tag,false);
            }
            //添加标签 -- 需使用到标签容器容器的
            LinearLayout labelLayout = helper.getView(R.id.layout_label_pin_container);
            // Tags are shown only when the tag list is non-empty; otherwise the whole container is
            // hidden.
            if (ValidateKit.assertNotEmpty(item.getTag())) {
                labelLayout.setVisibility(View.VISIBLE);
                // Clears tags left from a recycled row; without it, each rebind would add another
                // copy.
                labelLayout.removeAllViews(); //防止复用再次插入

                // Fixed 16 dp height for every tag; the width follows the image.
                int viewHeight = DimensionKit.dp2px(labelLayout.getContext(), 16);//需动态设置宽高
                for (int i = 0; i < item.getTag().size(); i++) {
                    View labelLayoutInflate = LayoutInflater.from(HorizontalFragment.this.getActivity()).inflate(R.layout.item_label_layout,null);
                    // The root of item_label_layout must be an ImageView, or this cast throws.
                    ImageView labelImg = (ImageView) labelLayoutInflate;  //强制转换 父类向子类的转型
                    Glide.with(HorizontalFragment.this.getActivity())
                            .load(item.getTag().get(i))
                            .into(labelImg);
                    labelLayout.addView(labelImg);
                    // Read after addView because a view inflated with a null parent has no layout
                    // params; addView supplies LinearLayout params, so this cast holds.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) labelImg.getLayoutParams();
                    params.setMarginEnd(DimensionKit.dp2px(mContext,6));
                    //二次设置宽高
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = viewHeight;
                    labelImg.setLayoutParams(params); //在设置一次Layout 参数
                }

            }else {
                // Old tag views stay in the hidden container and are cleared the next time this
                // row shows tags.
                labelLayout.setVisibility(View.GONE);
            }
        }
    }


    //RecyclerView item的点击事件响应
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            List<PinWareSortListBean.WareSortBean.PinWareSortBean> pinWareSortBeenList = adapter.getData();
            // The position indexes the adapter's data directly; no header offset is shown.
            PinWareSortListBean.WareSortBean.PinWareSortBean pinWareSortBean = pinWareSortBeenList.get(position);
            jumpTo("native://PinWareDetail?ware_id="+pinWareSortBean.getWareId());
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        return "拼装商品列表-嵌套";
    }



}
