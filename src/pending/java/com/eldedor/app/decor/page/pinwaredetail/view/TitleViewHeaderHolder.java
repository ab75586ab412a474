/*
 * Header toolbar section that inflates its layout and binds it, so ButterKnife routes taps on the
 * share icon to onShareClick.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class TitleViewHeaderHolder extends BaseHeaderViewHolder {

    public TitleViewHeaderHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_title_toolbar, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * The binding wraps this in a debouncing listener, so taps in quick succession call it once.
     */
    @OnClick({R.id.img_pin_detail_title_share})
    void onShareClick() {

    }


}
