/*
 * Callbacks for a product: remind, which also receives a Context, buy, and open the product.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import android.content.Context
import com.eldedor.app.model.ju.bean.SuperBrandDayModel

interface SuperBrandDayDelegate {
    fun onClickRemind(context: Context, product: SuperBrandDayModel.Product)
    fun onClickBuy(product: SuperBrandDayModel.Product)
    fun onClickProduct(product: SuperBrandDayModel.Product)
}
