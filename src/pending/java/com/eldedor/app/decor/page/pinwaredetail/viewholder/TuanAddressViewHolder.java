/*
 * Builds a header block that shows one store-time and address entry under a fixed title.
 * createView inflates the layout, binds the annotated fields and sets the title. It must run
 * before setOnClickListener or setAddressStore, which use the bound views and mView.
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

public class TuanAddressViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.layout_pin_detail_product)
    LinearLayout mLinearLayout;

    @BindView(R.id.view_pin_ware_product)
    View mViewLine;

    @BindView(R.id.tv_detail_pin)
    TextView mTextViewTitle;

    @BindView(R.id.layout_pin_detail_product_title_area)
    ConstraintLayout mConstraintLayout;

    public TuanAddressViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_tuan, null);
        mUnbinder = ButterKnife.bind(this, mView);
        mTextViewTitle.setText("家装节地址");
        mViewLine.setVisibility(View.VISIBLE);
        return mView;
    }

    /**
     * The whole header and its title area get the same listener, so a tap on either one triggers
     * it.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
        mConstraintLayout.setOnClickListener(listener);
    }

    public void setAddressStore(String storeTime,String address) {
        // Clearing first means each call leaves exactly one entry, so calling it again replaces
        // the entry rather than adding another.
        mLinearLayout.removeAllViews();
        ConstraintLayout oneServiceView = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_pin_detail_tuan_address, null);
        TextView address_time = (TextView) oneServiceView.findViewById(R.id.tv_pin_tuan_address_time);
        TextView address_msg = (TextView) oneServiceView.findViewById(R.id.tv_pin_tuan_address_desc);
        View view_line = (View) oneServiceView.findViewById(R.id.view_pin_detail_address_line_bottom);
        // The entry's bottom divider is hidden; with only one row added, nothing follows it.
        view_line.setVisibility(View.GONE);

        address_msg.setText(address);
        address_time.setText(storeTime);
        mLinearLayout.addView(oneServiceView);
    }
}
