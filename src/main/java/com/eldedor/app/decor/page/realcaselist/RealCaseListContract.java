package com.eldedor.app.decor.page.realcaselist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.realcase.bean.RealCaseListBean;

import java.util.List;

/**
 * Contract between the real case list screen and its presenter; the fragment implements View and
 * forwards all user input to Presenter.
 */
interface RealCaseListContract {

    /**
     * Positions passed into selectedStyle and selectedHouseType index the lists handed to
     * initCategoryPopup.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 初始化分类的弹出窗口
         *
         * @param houseTypes        户型分类
         * @param houseTypeTitle    户型分类标题
         * @param styles            风格分类
         * @param styleTitle        风格分类标题
         * @param selectedStyle     首次选中风格
         * @param selectedHouseType 首次选中户型
         */
        void initCategoryPopup(@NonNull List<String> houseTypes, @NonNull String houseTypeTitle,
                               @NonNull List<String> styles, @NonNull String styleTitle,
                               int selectedStyle, int selectedHouseType);

        /**
         * 给Recycler设置数据
         *
         * @param list 实景案例列表
         */
        void changeRecyclerData(@NonNull List<RealCaseListBean> list);

        /**
         * 展示选中类别
         *
         * @param houseType 选中主要户型
         * @param style     选中风格
         */
        void showFilter(@Nullable String houseType, @Nullable String style);

        /**
         * 当点击风格筛选时，改变风格筛选文案为高亮状态
         *
         * @param highlight 是否高亮
         */
        void highlightStyle(boolean highlight);

        /**
         * 点击户型选中时，改变户型筛选文案为高亮状态
         *
         * @param highlight 是否高亮
         */
        void highlightHouseType(boolean highlight);

        /**
         * 展开风格选择弹窗
         */
        void showStylePopupWindow();

        /**
         * 展开户型选择弹窗
         */
        void showHouseTypePopupWindow();

        /**
         * 显示新增的一页数据并结束加载更多
         *
         * @param list 新增的实景案例数据
         */
        void showMoreRecyclerData(@NonNull List<RealCaseListBean> list);

        /**
         * 显示加载失败
         *
         * @param e 错误信息
         */
        void showLoadFailed(@NonNull String e);

        /**
         * 显示已加载到底
         */
        void showLoadMoreEnded(@NonNull String e);

        /**
         * 显示刷新控件
         *
         * @param refreshing 是否显示刷新
         */
        void showRefreshing(boolean refreshing);
    }

    /**
     * Item positions passed to clickRealCaseItem and clickProvider index the presenter's own copy
     * of the list, so it must stay in the same order as the data shown.
     */
    interface Presenter extends BasePresenterInterface {
        /**
         * 请求一页实景案例数据
         */
        void requestRealCaseListData();

        /**
         * 加载更多实景案例数据
         */
        void loadMoreRealCaseListData();

        /**
         * 下拉刷新实景案例数据
         */
        void refreshRealCaseListData();

        /**
         * 选择风格分类
         */
        void selectStyle();

        /**
         * 选择户型分类
         */
        void selectHouseType();

        /**
         * 弹出窗消失
         */
        void popupWindowsDismissed();

        /**
         * change selected style,go to filter
         *
         * @param style 新的风格名字
         */
        void changeStyle(String style);

        /**
         * 选择户型类别
         *
         * @param houseType 户型分类
         */
        void changeHouseType(String houseType);

        /**
         * 按实景案例列表的案例点击
         *
         * @param position 被点击的列表项的编号
         */
        void clickRealCaseItem(int position);

        /**
         * 点击设计机构跳转到设计机构详情页
         *
         * @param position 被点击的列表项的编号
         */
        void clickProvider(int position);
    }
}
