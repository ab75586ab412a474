/*
 * Declares how the picture list screen and its presenter talk: the presenter pushes a first page
 * and later pages into the view, and the view hands back load-more requests and taps by position.
 */
package com.eldedor.app.decor.page.meitulist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.meitu.bean.MeiTuListBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.List;

public interface MeiTuListContract {
    interface View extends BaseView<Presenter> {
        void render(@NonNull MeiTuListBean meiTuListBean);

        void showMoreMeiTu(List<PictureListBean> pictureListBeanList);

        void showNoMoreMeiTu();

        void showLoadMoreFailed();

        /**
         * The presenter calls this right before render on each first-page result, so headers and
         * pictures are not stacked twice.
         */
        void clearHeaderList();
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * 获取更多美图
         */
        void loadMoreMeiTu();

        /**
         * 点击查看大图
         */
        void clickSingleListDetail(int mImgPosition);

        /**
         * 热门套图更多
         */
        void clickSuitMore(int position);

        /**
         * banner
         */
        void clickBanner(int position);

    }
}
