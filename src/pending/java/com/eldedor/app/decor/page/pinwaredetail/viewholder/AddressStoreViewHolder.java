/*
 * Builds a detail-page section that shows a fixed heading and one address row inside a container.
 * createView inflates the section layout and binds its views, so it must run before
 * setAddressStore or setOnClickListener, because both use the bound fields and mView.
 * setAddressStore replaces whatever row the container held with a freshly inflated one.
 * setOnClickListener sends taps on the whole section and on its title area to the same listener.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import androidx.constraintlayout.widget.ConstraintLayout;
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

    @BindView(R.id.tv_pin_detail_address_store)
    TextView mTextViewStore;
    @BindView(R.id.tv_detail_pin)
    TextView mTextViewTitle;
    @BindView(R.id.layout_pin_detail_product_title_area)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.layout_pin_detail_product)
    LinearLayout mLinearLayout;

    public AddressStoreViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_product_detail, null);
        // Binding fills the @BindView fields from mView; the two lines after it and the other
        // methods would reach null fields if this step were skipped.
        mUnbinder = ButterKnife.bind(this, mView);
        mTextViewStore.setVisibility(View.VISIBLE);
        mTextViewTitle.setText("门店地址");
        return mView;
    }

    public void setAddressStore(String product, String adress) {
        // Clearing first keeps repeated calls from stacking rows, so each call leaves exactly one
        // address row in the container.
        mLinearLayout.removeAllViews();
        ConstraintLayout layoutAddress = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_pin_detail_address, null);
        TextView textViewProduct = layoutAddress.findViewById(R.id.tv_pin_detail_address_title);
        TextView textViewAddress = layoutAddress.findViewById(R.id.tv_pin_detail_address_description);
        ImageView imageViewAdress = layoutAddress.findViewById(R.id.img_address);
        // When the address is empty, both its text and its icon are hidden, so the row shows only
        // the product line; otherwise the icon stays as inflated.
        if(Empty.isEmpty(adress)){
            imageViewAdress.setVisibility(View.GONE);
            textViewAddress.setVisibility(View.GONE);
        }else {
            textViewAddress.setText(adress);
        }
        textViewProduct.setText(product);
        mLinearLayout.addView(layoutAddress);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mView.setOnClickListener(onClickListener);
        mConstraintLayout.setOnClickListener(onClickListener);
    }
}
