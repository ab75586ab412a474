/*
 * Header section that lists up to three product attributes, each as a title-and-description row in
 * an inflated container, with one click listener shared by the section and its title area and a
 * divider that can be hidden. createView inflates the layout and binds the annotated fields. It
 * must run before any other method here, because they all use those fields or mView.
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
import com.eldedor.app.model.pin.bean.ProductAttributeBean;

import java.util.List;

public class ProductDescriptionViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.layout_pin_detail_product)
    LinearLayout mLinearLayout;
    @BindView(R.id.layout_pin_detail_product_title_area)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.view_pin_ware_product)
    View mLineView;


    public ProductDescriptionViewHolder(Activity activity) {
        super(activity);
    }


    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_product_detail, null);
        // The @BindView fields are filled from mView only here, so they stay null until this runs.
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public void setProductList(List<ProductAttributeBean> mList){
        // The row count is the list size capped at three. A list of 5 gives 3 rows, a list of 2
        // gives 2, and an empty list gives none. A null list throws on size().
        int i = 0;
        if (mList.size() <= 3){
            i = mList.size();
        }else {
            i = 3;
        }
        for (int j = 0; j < i; j++) {
            // Rows are appended and never removed, so a second call adds its rows after the first
            // call's. Each row is inflated without a parent and takes its layout params from
            // addView.
            LinearLayout mLayoutText = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_pin_detail_product_part, null, false);
            TextView title = mLayoutText.findViewById(R.id.tv_pin_detail_product_title);
            TextView people = mLayoutText.findViewById(R.id.tv_pin_detail_product_desc);
            title.setText(mList.get(j).getTitle());
            people.setText(mList.get(j).getDescription());
            mLinearLayout.addView(mLayoutText);
        }
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener){
        mView.setOnClickListener(mOnClickListener);
        mConstraintLayout.setOnClickListener(mOnClickListener);
    }

    /**
     * GONE rather than INVISIBLE also removes the divider's space from the layout.
     */
    public void setLineVisible(boolean isVisble){
        if (isVisble){
            mLineView.setVisibility(View.VISIBLE);
        }else {
            mLineView.setVisibility(View.GONE);
        }
    }
}
