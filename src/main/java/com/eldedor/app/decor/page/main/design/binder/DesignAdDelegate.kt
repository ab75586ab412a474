/*
 * Callbacks through which the ad binder reports an ad tap or a dismissal.
 */
package com.eldedor.app.decor.page.main.design.binder

interface DesignAdDelegate {
    /**
     * 点击广告
     */
    fun onClickAd(url: String)

    /**
     * 关闭广告
     */
    fun onCloseAd()
}
