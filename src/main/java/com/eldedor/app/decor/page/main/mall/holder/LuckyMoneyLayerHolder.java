/*
 * Shows a small floating image layer in its own application window over the activity, at the
 * bottom end corner just above the bottom bar. createView inflates the layer, binds its image,
 * adds the layer to the WindowManager and attaches the click listener. updateImage and
 * setVisibility act on views set there, so they may only be called after createView.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;

/**
 * 气泡相关操作Holder
 */

public class LuckyMoneyLayerHolder {

    private Activity mActivity;

    @BindView(R.id.img_lucky_money)
    ImageView mImgLuckyMoney;

    private View mLuckyMoneyLayer;

    public LuckyMoneyLayerHolder(Activity activity) {
        mActivity = activity;
    }

    public View createView(View.OnClickListener clickListener) {
        mLuckyMoneyLayer = LayoutInflater.from(mActivity).inflate(R.layout.layer_lucky_money, null);
        ButterKnife.bind(this, mLuckyMoneyLayer);

        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);


        WindowManager.LayoutParams viewParams = new WindowManager.LayoutParams();

        // This check runs before the layout params are filled in, so a missing window service
        // fails with this message rather than at addView.
        if (windowManager == null) {
            throw new IllegalStateException("Window manager can not be null.");
        }

        // 设置悬浮窗的坐标
        int px12 = DisplayUtils.dp2px(mActivity, 12f);
        viewParams.x = px12;
        // With gravity BOTTOM|END these offsets count from the bottom and end edges. The layer
        // therefore sits 12dp in from the end and 12dp above the bottom bar.
        viewParams.y = px12 + mActivity.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);

        // 设置悬浮窗口的宽度和高度
        viewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置窗口类型
        viewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // 设置不可聚焦
        viewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 设置悬浮窗位置
        viewParams.gravity = Gravity.BOTTOM | Gravity.END;

        //设置透明背景
        viewParams.format = PixelFormat.TRANSLUCENT;
        windowManager.addView(mLuckyMoneyLayer, viewParams);

        mLuckyMoneyLayer.setOnClickListener(clickListener);
        return mLuckyMoneyLayer;
    }

    public void updateImage(@NonNull String imageUrl) {
        // override with a single value fixes both width and height at 80dp in pixels. fitCenter
        // scales the image to fit inside that square and keeps its aspect ratio.
        int px80 = DisplayUtils.dp2px(mActivity, 80f);
        Glide.with(mActivity)
                .load(Format.formatImageUrl(imageUrl))
                .apply(new RequestOptions().override(px80).fitCenter())
                .into(mImgLuckyMoney);
    }

    @SuppressWarnings("WeakerAccess")
    public void setVisibility(int visibility) {
        mLuckyMoneyLayer.setVisibility(visibility);
    }
}
