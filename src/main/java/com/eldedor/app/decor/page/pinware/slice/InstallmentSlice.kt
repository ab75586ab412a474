/*
 * Renders the short installment-purchase text block on the ware page, and tapping it opens a fixed
 * web page through the slice delegate. Because onWareChanged is empty, nothing in this slice is
 * refreshed when the ware changes.
 */
package com.eldedor.app.decor.page.pinware.slice

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.eldedor.app.decor.R

/**
 * <b>Fun: </b>
 * 分期购短文案 slice
 */
class InstallmentSlice(lifecycle: LifecycleOwner, sliceDelegate: WareSliceDelegate) : BaseWareSlice(lifecycle, sliceDelegate) {

    override fun defSliceLayoutRes(): Int {
        return R.layout.slice_ware_installment
    }

    override fun onSliceContentCreated(contentView: View) {
        contentView.setOnClickListener {
            sliceDelegate.navigate("https://m.shop.example/loan/index?utm_source=tgyx&utm_term=three")
        }
    }

    override fun onWareChanged() {

    }
}
