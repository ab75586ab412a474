/*
 * Builds one title and description row for an order detail screen. createView, or the lazy
 * getView, inflates the row layout, binds its three views and applies the top margin given to the
 * constructor. show then fills in the text and the description colour, so it needs the views bound
 * first. unbind releases the bindings when the row is discarded.
 */
package com.eldedor.app.decor.page.pinorderdetail.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldedor.app.decor.R;

public class PinOrderDetailRowViewHolder {

    private Activity mActivity;
    private int mMarginTop;

    private Unbinder mUnbinder;
    private View mView;

    @BindView(R.id.layout_row)
    RelativeLayout mLayoutRow;
    @BindView(R.id.tv_row_title)
    TextView mTvTitle;
    @BindView(R.id.tv_row_desc)
    TextView mTvDesc;

    public PinOrderDetailRowViewHolder(Activity activity, int topMargin) {
        this.mActivity = activity;
        this.mMarginTop = topMargin;
    }

    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_order_detail_row, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // The cast needs layout_row to sit inside a LinearLayout in the inflated layout. The
        // margin is changed in place on its existing params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutRow.getLayoutParams();
        layoutParams.topMargin = mMarginTop;
        return mView;
    }

    public void show(String title, String desc, int descColor) {
        mTvTitle.setText(title);
        mTvDesc.setText(desc);
        // descColor goes to setTextColor, so it must be a packed ARGB colour value rather than a
        // colour resource id.
        mTvDesc.setTextColor(descColor);
    }

    public View getView() {
        return mView == null ? createView() : mView;
    }

    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
