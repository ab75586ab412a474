package com.eldedor.app.decor.page.profiledetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

/**
 * 我的/个人中心/个人资料   详情页面 MVP契约类
 */

interface ProfileDetailContract {

    /**
     * View side of the profile detail page. editCity's isChange flag marks a value the user just
     * chose, which the fragment shows in darker text. showAvatar may receive an empty path.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 页面渲染
         */
        void render();

        /**
         * 显示头像
         *
         * @param avatar 头像路径地址
         */
        void showAvatar(String avatar);

        /**
         * 编辑城市
         *
         * @param city 城市名称
         */
        void editCity(String city, boolean isChange);

        /**
         * 编辑昵称
         *
         * @param name 昵称
         */
        void editNickName(String name);

        /**
         * 隐藏PopupWindow类对话框
         */
        void hidePopWindow();

        /**
         * 裁剪图片
         *
         * @param uri 图片路径uri
         */
        void startPhotoZoom(Uri uri);

        /**
         * 显示城市选择器
         */
        void showCitySelector();

        /**
         * 显示PopupWindow类对话框
         */
        void showPopupWindow();

        /**
         * The fragment returns its hosting Activity here, which is null while the fragment is
         * detached.
         */
        Context getContext();

        /**
         * 显示微信绑定DialogBox
         */
        void showBindWechatDiaLog();

        /**
         * 显示绑定微信
         */
        void showBindWeChat();

    }

    /**
     * Receives the view's clicks and activity results. updateCity takes region ids, not names.
     * toBindWeChat can receive null when the auth data carried no unionid.
     */
    interface Presenter extends BasePresenterInterface {

        /**
         * 更新城市数据
         *
         * @param prov  省Id
         * @param city  市Id
         * @param disdt 区Id
         */
        void updateCity(int prov, int city, int disdt);

        /**
         * 处理用户操作后，页面结果的回调
         *
         * @param requestCode 请求码
         * @param resultCode  结果码
         * @param data        页面跳转传值
         */
        void handActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 点击返回按钮
         */
        void clickGoBack();

        /**
         * 点击中间的头像
         */
        void clickHeaderIcon();

        /**
         * 选择城市
         */
        void clickSelectCity();

        /**
         * 点击输入昵称
         */
        void clickNickName();

        /**
         * 点击我的地址
         */
        void clickHouseAddress();


        /**
         * 点击绑定微信
         */
        void clickBindWeChat();


        /**
         * 完成微信绑定
         *
         * @param wechatId 微信 unionid
         */
        void toBindWeChat(@Nullable String wechatId);
    }
}
