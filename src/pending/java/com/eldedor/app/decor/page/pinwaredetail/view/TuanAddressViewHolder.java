/*
 * Header section with a fixed title that lists address entries, each added as a title-and-address
 * row. createView inflates the layout, binds it and sets the title text. It must run before
 * setOnClickListener or setAddressStore, which use the bound views.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class TuanAddressViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.layout_pin_detail_product)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_detail_pin)
    TextView mTextViewTitle;
    @BindView(R.id.view_pin_ware_product)
    View mViewLine;
    @BindView(R.id.layout_pin_detail_product_title_area)
    ConstraintLayout mConstraintLayout;

    public TuanAddressViewHolder(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_tuan, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // The title is a fixed string set once, not taken from data.
        mTextViewTitle.setText("家装节地址");
        return mView;
    }

    public void setOnClickListener(View.OnClickListener clickListener){
        mView.setOnClickListener(clickListener);
        mConstraintLayout.setOnClickListener(clickListener);
    }

    public void setAddressStore(String title ,String address){
        // Each call appends one row and nothing removes earlier rows, so calling this for two
        // stores shows both, in call order.
        ConstraintLayout mLayoutText = (ConstraintLayout)LayoutInflater.from(mActivity).inflate(R.layout.layout_pin_detail_tuan_address,null);
        TextView addressTitle = mLayoutText.findViewById(R.id.tv_pin_tuan_address_time);
        TextView addressDesc = mLayoutText.findViewById(R.id.tv_pin_tuan_address_desc);
        // Each row's bottom divider is hidden.
        mLayoutText.findViewById(R.id.view_pin_detail_address_line_bottom).setVisibility(View.GONE);
        addressDesc.setText(address);
        addressTitle.setText(title);
        mLinearLayout.addView(mLayoutText);
    }
}
