/*
 * Shows a section with a title and a selected-attribute text. createView must run first: it
 * inflates the layout and binds both text views, which setText and setOnClickListener then use.
 * Taps on the section and on the attribute text go to the same listener.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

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

    public AttributeHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_attribute, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public void setText(String attribute) {
        mTvAttribute.setText(attribute);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        // mView is set only by createView, so this must be called after the view exists.
        mView.setOnClickListener(onClickListener);
        mTvAttribute.setOnClickListener(onClickListener);
    }
}
