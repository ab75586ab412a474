/*
 * Supplies a header view by inflating the web layout in createView and keeping it in mView, with
 * no views bound and no data set.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import android.view.View;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class WebHeaderViewHolder extends BaseHeaderViewHolder{

    public WebHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_web, null);
        return mView;
    }

}
