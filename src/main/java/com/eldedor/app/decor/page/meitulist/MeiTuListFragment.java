/*
 * Shows a two-column grid of pictures under a stack of header views (banner, popular-suit title,
 * popular-suit cards, picture-category tags) and passes each user action to the presenter or to
 * jumpTo. onCreateView must run before render and the show methods, since they use the adapter it
 * creates. On each first-page result the presenter calls clearHeaderList and then render;
 * load-more results arrive through showMoreMeiTu, showNoMoreMeiTu or showLoadMoreFailed, each of
 * which ends the adapter's pending load-more state.
 */
package com.eldedor.app.decor.page.meitulist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.viewholder.BannerViewHolder;
import com.eldedor.app.model.meitu.bean.MeiTuBannerBean;
import com.eldedor.app.model.meitu.bean.MeiTuListBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;
import com.eldedor.app.model.meitu.bean.PictureTitleBean;
import com.eldedor.app.model.meitu.bean.PopularSuitBean;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 美图list页面
 */

public class MeiTuListFragment extends BaseFragment<MeiTuListContract.Presenter> implements MeiTuListContract.View{

    @BindView(R.id.recylerview_fragment_meitu_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_fragment_meitu_list)
    TogoToolbar mTogoToolbar;

    /**
     * Created in onCreateView; its data holds only the picture items, while the headers are added
     * separately in render.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * 加载更多监听
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The adapter stays in its loading state until one of the three load-more show methods
            // reports back.
            mPresenter.loadMoreMeiTu();
        }
    };

    /**
     * item点击监听
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is passed on unchanged; the presenter uses it as an index into the
            // shared picture list it keeps.
            mPresenter.clickSingleListDetail(position);
        }
    };

    @Override
    public void setPresenter(@NonNull MeiTuListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_meitu_list, container, false);
        // The toolbar and list fields used just below are null until this bind runs.
        mUnbinder = ButterKnife.bind(this, root);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });


        //recyclerview设置
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setEnableLoadMore(true);
        // Load-more fires once scrolling comes within 5 items of the end, so the next page is
        // fetched before the grid runs out.
        mRecyclerViewAdapter.setPreLoadNumber(5);
        // Tying the listener to the RecyclerView lets the adapter request pages as the list
        // scrolls.
        mRecyclerViewAdapter.setOnLoadMoreListener(mRequestLoadMoreListener,mRecyclerView);
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        return root;
    }

    @Override
    public void render(@NonNull MeiTuListBean meiTuListBean) {
        // Pictures go in before the headers; the headers still sit above them because the adapter
        // keeps headers in a separate header layout.
        mRecyclerViewAdapter.addData(meiTuListBean.getPictureListBeans());
        //渲染banner页面
        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity(),175);
        // Headers show in the order added: banner, popular-suit title, popular-suit cards,
        // picture-category tags.
        mRecyclerViewAdapter.addHeaderView(bannerViewHolder.createView());
        ArrayList<String> imgUrlList = new ArrayList<>();
        // One image URL per banner bean, in list order; a tapped banner's position goes back to
        // the presenter unchanged.
        for (MeiTuBannerBean meiTuBannerBean:meiTuListBean.getMeiTuBannerBeanList()){
            imgUrlList.add(meiTuBannerBean.getPictureUrl());
        }
        bannerViewHolder.setBannerUrlList(imgUrlList);
        bannerViewHolder.setBannerAuto(false);
        bannerViewHolder.setOnClickListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mPresenter.clickBanner(position);
            }
        });
        //渲染热门套图标题页面
        MeiTuTitleViewHolder meiTuTitleViewHolder = new MeiTuTitleViewHolder();
        mRecyclerViewAdapter.addHeaderView(meiTuTitleViewHolder.createView());
        //渲染热门套图内容页面
        MeiTuGroupViewHolder meiTuGroupViewHolder = new MeiTuGroupViewHolder(meiTuListBean.getPopularSuitBeans());
        mRecyclerViewAdapter.addHeaderView(meiTuGroupViewHolder.createView());
        //渲染图片区标题页面
        PictureTitleViewHolder pictureTitleViewHolder = new PictureTitleViewHolder(meiTuListBean.getPictureTitleBeans());
        mRecyclerViewAdapter.addHeaderView(pictureTitleViewHolder.createView());
    }

    @Override
    public void showMoreMeiTu(List<PictureListBean> pictureListBeanList) {
        // Appends after the existing items, then ends the loading state so the next load-more can
        // fire.
        mRecyclerViewAdapter.addData(pictureListBeanList);
        mRecyclerViewAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreMeiTu() {
        // Ends paging; the adapter stops asking for further pages.
        mRecyclerViewAdapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFailed() {
        // Leaves paging open for a retry; the presenter has already stepped its page number back,
        // so a retry asks for the same page.
        mRecyclerViewAdapter.loadMoreFail();
    }

    @Override
    public void clearHeaderList() {
        // Removes every header and empties the pictures (the adapter treats null as an empty
        // list), so the next render starts from nothing instead of stacking a second set.
        mRecyclerViewAdapter.removeAllHeaderView();
        mRecyclerViewAdapter.setNewData(null);
    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed page name, the same on every call.
        return "装修效果套图首页";
    }


    /**
     * Grid adapter for picture items; it starts empty because the null data becomes an empty list,
     * and grows through addData.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PictureListBean,BaseViewHolder>{

        RecyclerViewAdapter(){
            super(R.layout.list_item_meitu_pic,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PictureListBean item) {
            // Glide is tied to this fragment, so requests follow its lifecycle; centerCrop fills
            // the cell, and a placeholder drawable shows while the image loads.
            Glide.with(MeiTuListFragment.this)
                    .load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.placeholder_grey))
                    .into((ImageView) helper.getView(R.id.img_meitu_list_item_pic));
            helper.setAssociatedObject(item);
        }
    }

    /**
     * 热门套图标题布局
     */
    class MeiTuTitleViewHolder{
        MeiTuTitleViewHolder(){
        }
        /**
         * Inflated without a parent because the adapter puts it into its header layout; binding
         * wires the click on the more area.
         */
        View createView(){
            View root = View.inflate(getActivity(), R.layout.layout_list_item_meitu_title,null);
            ButterKnife.bind(this,root);
            return root;
        }

        @OnClick(R.id.layout_group_more_list)
        void onTitleLayoutClick(){
            //跳转到热门套图页面
            jumpTo("native://MeiTuGroupList");
        }
    }

    /**
     * 热门套图内容布局
     */
    class MeiTuGroupViewHolder{
        /**
         * Receives one inflated card per popular suit.
         */
        @BindView(R.id.layout_list_item_popular)
        LinearLayout mLayoutItemHeader;

        private List<PopularSuitBean> mPopularSuitBeans;
        /**
         * The list is stored as given and read only in createView, where it must not be null.
         */
        MeiTuGroupViewHolder(List<PopularSuitBean> popularSuitBeans){
            mPopularSuitBeans = popularSuitBeans;
        }
        View createView(){
            View root = View.inflate(getActivity(), R.layout.layout_meitu_list_popular,null);
            ButterKnife.bind(this,root);
            // One card per suit, in list order, so a card's index is that suit's position.
            for (int index = 0;index < mPopularSuitBeans.size();index++){
                ConstraintLayout header = (ConstraintLayout)LayoutInflater
                        .from(getActivity())
                        .inflate(R.layout.list_item_meitu_popular,null);
                TextView textViewTitleRoom = header.findViewById(R.id.textView_item_title_room);
                TextView textViewTitleSpace = header.findViewById(R.id.textView_item_title_space);
                TextView textViewTitleStyle = header.findViewById(R.id.textView_item_title_style);
                TextView textViewTitlePicNum = header.findViewById(R.id.textView_item_pic_num);
                ImageView imageView = header.findViewById(R.id.imageView_item_group_list);
                //显示数据
                textViewTitleRoom.setText(mPopularSuitBeans.get(index).getHouseType());
                textViewTitleStyle.setText(mPopularSuitBeans.get(index).getStyle());
                // The area line is hidden when Empty.isEmpty reports the area empty; otherwise the
                // square-metre sign is appended, e.g. 89 shows as 89㎡.
                if (Empty.isEmpty(mPopularSuitBeans.get(index).getArea())){
                    //area 可能为空
                    textViewTitleSpace.setVisibility(android.view.View.GONE);
                }else {
                    textViewTitleSpace.setText(mPopularSuitBeans.get(index).getArea()+"㎡");
                    textViewTitleSpace.setVisibility(android.view.View.VISIBLE);
                }
                // The picture count gets a suffix, e.g. 12 is shown as 12图.
                textViewTitlePicNum.setText(String.valueOf(mPopularSuitBeans.get(index).getPictureNum())+"图");
                Glide.with(MeiTuListFragment.this)
                        .load(mPopularSuitBeans.get(index).getCoverImg())
                        .apply(new RequestOptions()
                                .centerCrop())
                        .into(imageView);
                // The loop variable keeps changing, so a final copy is needed for the anonymous
                // listener to capture this card's position.
                final int position = index;
                imageView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        mPresenter.clickSuitMore(position);
                    }
                });
                // Cards are appended in loop order, so the view order matches the suit positions.
                mLayoutItemHeader.addView(header);
            }
            return root;
        }

    }

    /**
     * 图片标题布局
     */
    class PictureTitleViewHolder{
        @BindView(R.id.layout_item_tag_pic)
        TagFlowLayout mTagFlowLayout;
        /**
         * Last tapped category id and title; the title click resets both to empty.
         */
        private String mId = "";
        private String mTitle = "";
        private List<PictureTitleBean> mPictureTitleBeans;
        /**
         * Parallel lists filled in createView: entry i of each comes from bean i, so one tag
         * position indexes both.
         */
        private List<String> mTitleList = new ArrayList<>();
        private List<String> mSpaceIdList = new ArrayList<>();
        PictureTitleViewHolder(List<PictureTitleBean> pictureTitleBeans){
            mPictureTitleBeans = pictureTitleBeans;
        }
        android.view.View createView(){
            android.view.View root = android.view.View.inflate(getActivity(),R.layout.layout_list_item_pic_title,null);
            ButterKnife.bind(this,root);
            for (PictureTitleBean pictureTitleBean:mPictureTitleBeans){
                mTitleList.add(pictureTitleBean.getName());
                mSpaceIdList.add(pictureTitleBean.getSpaceId());
            }
            MeiTuPicAdapter meiTuPicAdapter = new MeiTuPicAdapter(mTitleList);
            // The adapter gets the title list, so a tag's position is its index in that list.
            mTagFlowLayout.setAdapter(meiTuPicAdapter);
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(android.view.View view, int position, FlowLayout parent) {
                    // Example: tapping the second tag reads index 1 of both lists and opens the
                    // single list with that id and name placed into the link as they are.
                    mId = mSpaceIdList.get(position);
                    mTitle = mTitleList.get(position);
                    jumpTo("native://MeiTuSingleList?spaceId="+ mId + "&spaceTitle=" + mTitle);
                    return false;
                }
            });

            return root;
        }

        /**
         * Inflates one tag view per title; the object passed in is that title string from
         * mTitleList.
         */
        private class MeiTuPicAdapter extends TagAdapter{
            public MeiTuPicAdapter(List list){
                super(list);
            }

            @Override
            public android.view.View getView(FlowLayout parent, int position, Object o) {
                android.view.View view = android.view.View.inflate(getActivity(),R.layout.list_item_pic_tag,null);
                TextView textView = view.findViewById(R.id.textView_item_tag_title);
                textView.setText((String)o);
                return view;
            }
        }


        @OnClick(R.id.layout_list_pic_title)
        void onTitleLayoutClick(){
            // Both fields are reset first, so the link carries empty spaceId and spaceTitle
            // values.
            mId = "";
            mTitle = "";
            //进入到默认全部标题的套图
            jumpTo("native://MeiTuSingleList?spaceId="+ mId + "&spaceTitle=" + mTitle);
        }
    }
}
