/*
 * Hosts RedeemOrderFragment in the content frame on a window whose background is set to a gray
 * color, so the activity itself holds no list logic or state.
 */
package com.eldedor.app.decor.page.redeemorders

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.core.foundation.getColorCompat
import com.eldedor.app.decor.R

class RedeemOrderActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(getColorCompat(R.color.gray_F5)))
        showFragmentById(R.id.content_frame) {
            RedeemOrderFragment()
        }
    }
}
