/*
 * Defines the two sides of the evaluation detail screen. The presenter receives user actions:
 * image taps, countdown taps, close, back, submit, refresh, gallery selection and activity
 * results. The view renders images, a countdown, dialogs and comment forms for decoration and
 * municipal orders. The view also exposes its Activity to the presenter.
 */
package com.eldedor.app.decor.page.decorevaluatedetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;

import java.util.List;
import java.util.Map;

/**
 * Package-private, so only types in this package can implement or refer to these interfaces.
 */
interface DecorEvaluateDetailContract {

    interface Presenter extends BasePresenterInterface {
        /**
         * 当前展示的是第几个item
         * @param position
         */
        void clickImgItem(int position);

        /**
         * 倒计时点击
         */
        void clickCountDown();

        /**
         * view 关闭
         */
        void onClose();

        /**
         * 提交评论
         * @param dataMap
         */
        void submitComment(@NonNull Map<String, String> dataMap);

        /**
         * 需要刷新数据
         */
        void update();

        /**
         * 点击返回按钮
         */
        void onBackPressed();

        /**
         * 处理返回图片
         * @param requestCode
         * @param resultCode
         * @param data
         * @param uri
         */
        void handActivityResult(int requestCode, int resultCode, Intent data, Uri uri);

        /**
         * Unlike handActivityResult, this takes no arguments, so any result of the selection must
         * come back through the activity-result path.
         */
        void onSelectGallery();
    }

    /**
     * Each comment-form method takes bitmaps already prepared by the caller, plus the order bean
     * for its order kind.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Receives decoded Bitmap objects rather than URIs, so loading happens before the view is
         * called.
         */
        void render(@NonNull List<Bitmap> images);

        /**
         * Receives the countdown as a plain int; the presenter decides its value.
         */
        void renderCountDown(int countDown);

        /**
         * Redeclared from BaseView, which lets the presenter's onClose and onBackPressed end the
         * screen through this view.
         */
        @Override
        void close();

        /**
         * Only content is marked non-null, so implementations should allow a null title.
         */
        void showSuccess(String title, @NonNull String content);

        void showDialog();

        /**
         * Declared next to showDialog, so a view can open a dialog and separately dismiss a pop-up
         * window.
         */
        void hidePopWindow();

        /**
         * 展示我的装修订单评论
         */
        void showDecorEvaluateView(@NonNull DecorEvaluateBean.CrmOrderBean crmOrderBean,@NonNull List<Bitmap> pictures);

        /**
         * 查看我的装修订单评论
         */
        void lookDecorComment(@NonNull DecorEvaluateBean.CrmOrderBean crmOrderBean,@NonNull List<Bitmap> pictures,boolean isEdit);

        /**
         * 编辑我的装修订单评论
         */
        void updateDecorComment(@NonNull DecorEvaluateBean.CrmOrderBean crmOrderBean,@NonNull List<Bitmap> pictures,boolean isEdit);

        /**
         * 展示我的市政订单评论
         */
        void showBuildCommentView(@NonNull DecorEvaluateBean.CityOrderBean cityOrderBean,String tag,List<Bitmap> pictures);

        /**
         * 查看我的市政订单评论
         */
        void lookBuildComment(@NonNull DecorEvaluateBean.CityOrderBean cityOrderBean,@NonNull List<Bitmap> pictures,boolean isEdit);

        /**
         * 编辑我的市政订单评论
         */
        void updateBuildComment(@NonNull DecorEvaluateBean.CityOrderBean cityOrderBean,@NonNull List<Bitmap> pictures,boolean isEdit);

        /**
         * Gives the presenter an Activity for work that needs one, for example handling the image
         * returned through handActivityResult.
         */
        Activity getActivity();

        /**
         * Presumably paired with the presenter's onSelectGallery, since both concern choosing a
         * picture.
         */
        void showSelectPic();
    }
}
