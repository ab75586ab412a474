/*
 * Connects PriceTitleHeaderViewHolder's ten view fields to views in the inflated price layout and
 * clears them on unbind. ButterKnife.bind in createView runs the constructor. The holder keeps
 * this object as its Unbinder.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PriceTitleHeaderViewHolder_ViewBinding implements Unbinder {
    private PriceTitleHeaderViewHolder target;

    @UiThread
    public PriceTitleHeaderViewHolder_ViewBinding(PriceTitleHeaderViewHolder target, View source) {
        this.target = target;

        // Each id is looked up in source and cast to the field's declared type. A missing view, or
        // one of another type, fails at once with an exception that names the field.
        target.mTvSellerPrice = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_seller_price, "field 'mTvSellerPrice'", TextView.class);
        target.mTvSellerUnit = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_seller_unit, "field 'mTvSellerUnit'", TextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_market_price, "field 'mTvMarketPrice'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_title, "field 'mTvTitle'", TextView.class);
        target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price_detail_pin, "field 'mLayoutPrice'", LinearLayout.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_price_num, "field 'mTvNum'", TextView.class);
        // This id is cast to TextView, so the view behind it must be a TextView for the lookup to
        // succeed.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_pin_label_tuan, "field 'mImageView'", TextView.class);
        target.mLayoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_label_price, "field 'mLayoutLabel'", LinearLayout.class);
        target.mSellerTitle = Utils.findRequiredViewAsType(source, R.id.tv_pin_detail_seller_title, "field 'mSellerTitle'", TextView.class);
        // The image field is bound last. It is the view that setImageAdvancedSale and
        // hideImageAdvancedSale show and hide.
        target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_pin_detail_price, "field 'mImgPrice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is set to null first, so any later unbind hits the guard and throws
        // IllegalStateException instead of clearing fields that are already null.
        PriceTitleHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, every setter in the holder would fail until createView binds a new
        // layout.
        target.mTvSellerPrice = null;
        target.mTvSellerUnit = null;
        target.mTvMarketPrice = null;
        target.mTvTitle = null;
        target.mLayoutPrice = null;
        target.mTvNum = null;
        target.mImageView = null;
        target.mLayoutLabel = null;
        target.mSellerTitle = null;
        target.mImgPrice = null;
    }
}
