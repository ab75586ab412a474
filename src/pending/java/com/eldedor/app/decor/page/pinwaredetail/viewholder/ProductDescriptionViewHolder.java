/*
 * Shows up to the first three product attributes, each as a title and description row. It also
 * offers a clickable title area and a divider that can be shown or hidden. createView must run
 * first, because it binds the container that setProductList fills. Each call to setProductList
 * rebuilds the rows, so a shorter list also removes the rows that are no longer needed.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import androidx.constraintlayout.widget.ConstraintLayout;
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

/**
 * @desc 产品简介
 **/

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
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Example: five attributes give three rows, two attributes give two rows, and an empty list
     * leaves the container empty.
     */
    public void setProductList(List<ProductAttributeBean> productList) {
        // 显示的前3条
        int size = 3;
        if (productList.size() <= 3) {
            size = productList.size();
        }
        // Old rows are removed first so that repeated calls replace the rows instead of adding to
        // them.
        mLinearLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            // With a null root and attachToRoot false, the row's XML root params are dropped.
            // addView then gives it the container's default params.
            LinearLayout lineLayout = (LinearLayout) LayoutInflater.from(mActivity)
                    .inflate(R.layout.layout_pin_detail_product_part, null, false);
            TextView tvTitle = lineLayout.findViewById(R.id.tv_pin_detail_product_title);
            TextView tvDesc = lineLayout.findViewById(R.id.tv_pin_detail_product_desc);
            tvTitle.setText(productList.get(i).getTitle());
            tvDesc.setText(productList.get(i).getDescription());
            mLinearLayout.addView(lineLayout);
        }
    }

    /**
     * The root and the title area share the listener, so a tap on either one reaches the same
     * handler.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mView.setOnClickListener(onClickListener);
        mConstraintLayout.setOnClickListener(onClickListener);
    }

    public void setLineVisible(boolean visible) {
        if (visible) {
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineView.setVisibility(View.GONE);
        }
    }
}
