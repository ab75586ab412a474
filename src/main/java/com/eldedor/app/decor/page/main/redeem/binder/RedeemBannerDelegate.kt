/*
 * Callback the banner row forwards taps to, with the tapped banner.
 */
package com.eldedor.app.decor.page.main.redeem.binder

import com.eldedor.app.model.home.bean.RedeemBannersModel

interface RedeemBannerDelegate {
    fun onClickBanner(banner: RedeemBannersModel.Banner)
}
