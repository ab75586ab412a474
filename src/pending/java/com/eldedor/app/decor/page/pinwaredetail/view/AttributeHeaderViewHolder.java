/*
 * Shows the chosen attribute text on the detail page. createView inflates and binds the section
 * and must come before setText and setOnClickListener, which use the bound views without null
 * checks. Clicks on the root and on the attribute text go to the same listener.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class AttributeHeaderViewHolder extends BaseHeaderViewHolder {
    @BindView(R.id.tv_attribute_choice)
    TextView mTvAttribute;
    @BindView(R.id.tv_attribute_title)
    TextView mTextView;

    public AttributeHeaderViewHolder(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_attribute, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public void setText(String text) {
        mTvAttribute.setText(text);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        mView.setOnClickListener(clickListener);// viewholder的根
        mTvAttribute.setOnClickListener(clickListener);
    }
}
