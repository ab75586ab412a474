/*
 * Contract for the credit data layer. It mixes locally stored flags (today's page record, reminded
 * dates, the page-entered marker) with network calls that return unwrapped models as Singles.
 */
package com.eldedor.app.model.credit

import com.eldedor.app.model.base.BaseInterface
import com.eldedor.app.model.credit.bean.BpHistoryModel
import com.eldedor.app.model.credit.bean.RedeemOrderModel

import io.reactivex.Single

interface CreditDataSource : BaseInterface {

    fun getTodayMaxPage(): Int

    /**
     * In CreditRepository this throws if the page is not larger than the value already recorded
     * today.
     */
    fun updateTodayMaxPage(page: Int)

    fun markDateReminded(dateTime:Long)

    fun isDateReminded(dateTime:Long):Boolean

    fun markPageEntered()

    fun isPageEntered(): Boolean

    fun getUserBpHistory(): Single<BpHistoryModel>

    fun getUserRedeemHistory(page: Int): Single<RedeemOrderModel>

    fun checkNewCredit(): Single<Int>

}
