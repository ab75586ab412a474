/*
 * Connects ProductDescriptionViewHolder's container, title area and divider to views in the
 * inflated layout, and clears them on unbind. A second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class ProductDescriptionViewHolder_ViewBinding implements Unbinder {
    private ProductDescriptionViewHolder target;

    @UiThread
    public ProductDescriptionViewHolder_ViewBinding(ProductDescriptionViewHolder target, View source) {
        this.target = target;

        // A missing view, or one of another type, fails with an exception that names the field.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product, "field 'mLinearLayout'", LinearLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_pin_detail_product_title_area, "field 'mConstraintLayout'", ConstraintLayout.class);
        // The divider field is a plain View, so it is found without a cast.
        target.mLineView = Utils.findRequiredView(source, R.id.view_pin_ware_product, "field 'mLineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDescriptionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLinearLayout = null;
        target.mConstraintLayout = null;
        target.mLineView = null;
    }
}
