/*
 * Loads the coupon text from the profile service when the view model is constructed and exposes it
 * through couponText, and offers a route to the main page's credit tab.
 */
package com.eldedor.app.decor.page.registersuccess

import androidx.lifecycle.MutableLiveData
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.TGViewModel
import com.eldedor.app.model.ModelFactory

class RegisterSuccessViewModel: TGViewModel() {
    val couponText = MutableLiveData<String>()
    init {
        ModelFactory.getProfileService().registerCoupon
            .subscribe({
                couponText.value = it
            }, {

            }).addTo(disposable)
    }

    fun gotoCouponMall() {
        navigate("native://Main?tag=credit")
    }
}
