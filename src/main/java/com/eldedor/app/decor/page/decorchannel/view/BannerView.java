/*
 * Wraps a Banner carousel in a LinearLayout. The constructor inflates the item layout, binds
 * mBanner through ButterKnife and adds the inflated view as its child. initImage then feeds image
 * URLs to the carousel. Each banner click is forwarded by its index to the ClickItemCallBack given
 * to setCallBack. The listener reads mCallBack without a null check, so setCallBack has to be
 * called before the first click.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.view.GlideImageLoader;
import com.eldedor.app.model.ju.bean.DecorChannelBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout{
    @BindView(R.id.banner_channel)
    Banner mBanner;
    private ClickItemCallBack mCallBack;

    public interface ClickItemCallBack{
        void onItemClick(int position);
    }

    public BannerView(Context context) {
        super(context);
        //加载item布局
        View topBannerView = inflate(context, R.layout.item_view_decor_company_banner, null);
        // Binding runs against the inflated view, not this layout, because that view is not yet a
        // child of this layout at this point.
        ButterKnife.bind(BannerView.this, topBannerView);
        //设置Banner点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override public void OnBannerClick(int curIndex){
                mCallBack.onItemClick(curIndex);
            }
        });
        addView(topBannerView);
    }

    public void setCallBack(ClickItemCallBack callBack){
        this.mCallBack = callBack;
    }

    /**
     * URLs are collected in list order, so the index passed to onItemClick is the same as the
     * matching bean's index in bannerBeans.
     */
    public void initImage(List<DecorChannelBean.BannerBean> bannerBeans) {
        List<String> images = new ArrayList<>();
        for (DecorChannelBean.BannerBean bean : bannerBeans) {
            images.add(bean.getImage_url());
        }
        mBanner
                .setImageLoader(new GlideImageLoader())
                .setIndicatorGravity(7);
        mBanner.setImages(images)
                .start();
    }

}
