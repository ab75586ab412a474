/*
 * Drives the picture list screen: start fetches the first page until one succeeds, clears the old
 * headers, renders the page, and records banner jump targets and popular-suit links by position
 * for later taps. loadMoreMeiTu requests the next page number and steps it back on failure. Every
 * loaded picture is also copied into static lists on MeiTuSingleListPresenter, and the detail
 * click builds the image list and start position from them.
 */
package com.eldedor.app.decor.page.meitulist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListPresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.MeiTuBannerBean;
import com.eldedor.app.model.meitu.bean.MeiTuListBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;
import com.eldedor.app.model.meitu.bean.PopularSuitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 美图页面presenter
 */

public class MeiTuListPresenter extends BasePresenter implements MeiTuListContract.Presenter{

    private MeiTuListContract.View mView;
    private MeiTuInterface mMeiTuInterface;
    private ArrayList<String> bannerList = new ArrayList<>();
    private ArrayList<String> suitList = new ArrayList<>();
    /**
     * Number of the last page requested; the first-page call does not use it, so the first
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Stays true until a first page arrives, so start reloads after a failure but not after a
     * success.
     */
    private boolean isLoad = true;

    MeiTuListPresenter(MeiTuListContract.View view){
        mView = view;
        mMeiTuInterface = ModelFactory.getMeiTuService();
    }

    @Override
    public void start(boolean isLazy) {
        if (isLoad){
            //获取第一页数据
            mMeiTuInterface.getMeiTuFirst(new MeiTuInterface.GetMeiTuListCallBack() {
                @Override
                public void onSuccess(@NonNull MeiTuListBean meiTuListBean) {
                    // Results that come back after the view turns inactive are dropped without
                    // touching the view or the shared lists.
                    if (mView.noActive()){
                        return;
                    }
                    //先清除header layout list
                    mView.clearHeaderList();
                    mView.render(meiTuListBean);
                    // The shared list is replaced, not appended to, so before any load-more it
                    // holds exactly this page's pictures.
                    MeiTuSingleListPresenter.meiTuSingleListBeans.clear();
                    MeiTuSingleListPresenter.meiTuSingleListBeans.addAll(meiTuListBean.getPictureListBeans());
                    if (meiTuListBean.getMeiTuBannerBeanList() != null){
                        for (MeiTuBannerBean meiTuBannerBean:meiTuListBean.getMeiTuBannerBeanList()){
                            bannerList.add(meiTuBannerBean.getJumpUrl());
                        }
                    }
                    if (meiTuListBean.getPopularSuitBeans() != null){
                        for (PopularSuitBean popularSuitBean:meiTuListBean.getPopularSuitBeans()){
                            suitList.add(String.valueOf(popularSuitBean.getImgUrl()));
                        }
                    }
                    isLoad = false;
                }

                @Override
                public void onFailed(int errorCode, @NonNull String errorMsg) {
                    if (mView.noActive()){
                        return;
                    }
                    mView.showMessage(errorMsg);
                }
            });
        }
    }

    @Override
    public void clickSuitMore(int position) {
        //popularSuit更多请求
        mView.jumpTo(suitList.get(position));
    }

    @Override
    public void clickBanner(int position) {
        mView.jumpTo(bannerList.get(position));
    }

    @Override
    public void loadMoreMeiTu() {
        //加载更多
        page++;
        mMeiTuInterface.getMeiTuListMore(page, new MeiTuInterface.GetMeiTuListMoreCallBack() {
            @Override
            public void onSuccess(@NonNull List<PictureListBean> pictureListBeanList) {
                // An empty page means there is nothing further, and the view stops paging.
                if (pictureListBeanList.isEmpty()){
                    //list为空
                    mView.showNoMoreMeiTu();
                }else{
                    mView.showMoreMeiTu(pictureListBeanList);
                    MeiTuSingleListPresenter.meiTuSingleListBeans.addAll(pictureListBeanList);
                }
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMsg) {
                //加载更多失败，回退页码以便重试同一页
                page--;
                mView.showMessage(errorMsg);
                mView.showLoadMoreFailed();
            }
        });
    }

    @Override
    public void clickSingleListDetail(int position) {
        //进入套图详情单页页面
        MeiTuSingleListPresenter.mImgList.clear();
        for (PictureListBean pictureListBean:MeiTuSingleListPresenter.meiTuSingleListBeans){
            MeiTuSingleListPresenter.mImgList.add(pictureListBean.getImgUrl());
        }
        // Example: a tap at position 3 stores 3 and opens the detail page with the fourth shared
        // picture's URL.
        MeiTuSingleListPresenter.mImgPosition = position;
        mView.jumpTo("native://MeiTuSingleDetail?imgUrl=" + MeiTuSingleListPresenter.meiTuSingleListBeans.get(position).getImgUrl());
    }
}
