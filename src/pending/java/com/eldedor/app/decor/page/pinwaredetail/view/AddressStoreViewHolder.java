/*
 * Builds a detail-page section titled 门店地址 that lists store addresses. createView inflates the
 * section, binds its views through ButterKnife into the inherited mView and mUnbinder, and shows
 * the store text view. createView must run before the other methods, because they use the bound
 * views. Each setAddressStore call appends one more address row to mLinearLayout.
 * setOnClickListener attaches one listener to both the root and the title area.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class AddressStoreViewHolder extends BaseHeaderViewHolder {
    @BindView(R.id.layout_pin_detail_product_title_area)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.layout_pin_detail_product)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_pin_detail_address_store)
    TextView mTextViewStore;
    @BindView(R.id.tv_detail_pin)
    TextView mTextViewTitle;
    @BindView(R.id.view_pin_ware_product)
    View mViewLine;

    public AddressStoreViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_product_detail, null);
        mUnbinder = ButterKnife.bind(this, mView);
        mTextViewStore.setVisibility(View.VISIBLE);
        mTextViewTitle.setText("门店地址");
        return mView;
    }


    /**
     * Nothing clears earlier rows, so calling this twice with the same data shows the address
     * twice. The row is inflated with a null parent, so the root layout attributes from its XML
     * are dropped and the LinearLayout's defaults apply.
     */
    public void setAddressStore(String title, String address) {
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_pin_detail_address,null);
        TextView addressTitle = (TextView) layout.findViewById(R.id.tv_pin_detail_address_title);
        TextView addressDesc = (TextView) layout.findViewById(R.id.tv_pin_detail_address_description);
        ImageView img = (ImageView) layout.findViewById(R.id.img_address);
        // An empty address hides both the icon and the description, leaving only the title line.
        if (Empty.isEmpty(address)) {
            img.setVisibility(View.GONE);
            addressDesc.setVisibility(View.GONE);
        }else {
            addressDesc.setText(address);
        }
        addressTitle.setText(title);
        mLinearLayout.addView(layout);
    }

    /**
     * Needs createView to have run, because mView and mConstraintLayout are used without a null
     * check.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        mView.setOnClickListener(clickListener);// viewholder的根
        mConstraintLayout.setOnClickListener(clickListener);
    }
}
