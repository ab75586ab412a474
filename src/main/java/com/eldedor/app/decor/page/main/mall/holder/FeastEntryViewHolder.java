/*
 * Builds a single tappable image entry view from a MainEntryBean. The constructor stores the
 * context and bean, and createView inflates item_home_feast_entry, binds mImageView through
 * ButterKnife and returns the new view.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.home.bean.HomePageConfigBean;

public class FeastEntryViewHolder {
    private Context mContext;

    // 入口广告位属性
    private View mFeastEntryView;
    private HomePageConfigBean.MainEntryBean mMainEntryBeanList;

    @BindView(R.id.img_feast_entry)ImageView mImageView;

    public FeastEntryViewHolder(Context context, HomePageConfigBean.MainEntryBean mainEntryBean) {
        mContext = context;
        mMainEntryBeanList = mainEntryBean;
    }

    public View createView(@NonNull View.OnClickListener clickListener){
        mFeastEntryView = View.inflate(mContext, R.layout.item_home_feast_entry, null);

        ButterKnife.bind(this, mFeastEntryView);
        // The image is loaded and the listener attached only when the bean has an image URL. With
        // a null URL, the inflated view is returned with no image and no click handling on
        // mImageView.
        if (mMainEntryBeanList.getImageUrl()!=null) {
            Glide.with(mContext).load(mMainEntryBeanList.getImageUrl()).into(mImageView);
            mImageView.setOnClickListener(clickListener);
        }
        return mFeastEntryView;
    }

}
