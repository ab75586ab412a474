/*
 * Callback the product card forwards a tap to, with its ware.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import com.eldedor.app.model.pin.bean.RedeemPageModel

interface RedeemWareDelegate {
    fun onClickWare(ware: RedeemPageModel.Ware)
}
