/*
 * Shows the open-VIP offer for returning users: a banner image loaded by Glide from the given URL,
 * plus a history-rights text. Both are tap targets. Clicks reach onViewClicked through
 * ButterKnife's @OnClick binding and are forwarded to the single stored listener.
 */
package com.eldedor.app.decor.page.vip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;

/**
 * 去开通界面（老用户）
 */
public class OpenVipView extends FrameLayout {

    private final String bannerUrl;
    @BindView(R.id.iv_open_vip)
    ImageView mIvOpenVip;

    protected onItemClickListener mOnItemClickListener;

    public OpenVipView(Context context, String bannerUrl) {
        super(context);
        this.bannerUrl = bannerUrl;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added to this frame. Binding against it
        // before the image load sets mIvOpenVip and both click handlers, and the load needs that
        // field.
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_vip, null);
        ButterKnife.bind(this, view);
        Glide.with(context).load(bannerUrl).into(mIvOpenVip);
        addView(view);
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        // Null is ignored, so a listener, once set, stays until another non-null one replaces it.
        if (onItemClickListener != null) {
            mOnItemClickListener = onItemClickListener;
        }
    }

    @OnClick({R.id.tv_history_right, R.id.iv_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_history_right:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.goToHistoryRight();
                }
                break;
            case R.id.iv_open_vip:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.goToOpenVip();
                }
                break;
        }
    }

    public interface onItemClickListener {
        void goToHistoryRight();

        void goToOpenVip();
    }
}
