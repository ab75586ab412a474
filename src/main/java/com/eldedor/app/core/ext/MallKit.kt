/*
 * Wraps opening an Alibaba Baichuan trade page as an RxJava Single. Empty or non-Ali URLs fail at
 * once, before any subscription. Otherwise the page opens natively, with an optional client type
 * and a fixed isv_code extra, and the callback's result or failure message is emitted.
 */
@file:JvmName("MallKit")

package com.eldedor.app.core.ext

import android.app.Activity

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.model.TradeResult
import com.alibaba.baichuan.android.trade.page.AlibcPage

import io.reactivex.Single

fun Activity.openAliMall(url: String, clientType: String): Single<TradeResult> {
    // This check runs eagerly when the function is called, so a bad link never reaches
    // AlibcTrade.show.
    if (url.isEmpty() || !AlibcTrade.isAliUrl(url)) {
        return Single.error(IllegalArgumentException("商品链接无法打开"))
    }
    val alibcPage = AlibcPage(url)
    val showParams = AlibcShowParams(OpenType.Native, false)
    if (clientType.isNotEmpty()) showParams.setClientType(clientType)
    val exParams = mapOf("isv_code" to "appisvcode")
    // The page is shown on each subscription, so subscribing twice opens it twice; the failure
    // code is dropped and only msg is kept.
    return Single.create<TradeResult> {
        AlibcTrade.show(this@openAliMall, alibcPage, showParams, null, exParams, object: AlibcTradeCallback {
            override fun onTradeSuccess(tradeResult: TradeResult) {
                it.onSuccess(tradeResult)
            }
            override fun onFailure(code: Int, msg: String) {
                it.onError(RuntimeException(msg))
            }
        })
    }
}
