/*
 * Singleton that implements CreditDataSource by sending network calls to a Retrofit-built
 * CreditApi and keeping small flags in SharedPreferences. The daily page record lives in the
 * "profile" file, tied to a yyyyMMdd stamp so that it resets when the day changes. The reminder
 * set and the page-entered marker live in the "app" file. Network methods strip the ServerResponse
 * envelope before returning a Single.
 */
package com.eldedor.app.model.credit

import android.content.Context

import androidx.collection.ArraySet

import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.ext.toHttpSingle
import com.eldedor.app.model.base.rx.RxComposer
import com.eldedor.app.model.credit.bean.BpHistoryModel
import com.eldedor.app.model.credit.bean.RedeemOrderModel

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CreditRepository : BaseLogic(), CreditDataSource {

    override fun preload() {

    }

    /**
     * Created once, when the object is first initialized, and shared by every network method
     * below.
     */
    private val creditApi = mRetrofit.create(CreditApi::class.java)

    override fun getUserBpHistory(): Single<BpHistoryModel> {
        return creditApi.getUserBpHistory().toHttpSingle()
    }

    override fun getUserRedeemHistory(page: Int): Single<RedeemOrderModel> {
        return creditApi.getUserRedeemHistory(page).toHttpSingle()
    }

    override fun getTodayMaxPage(): Int {
        var size = 0
        val dateKey = "redeem_page_record_date"
        val sharedPreferences = BaseLogic.context.getSharedPreferences("profile", Context.MODE_PRIVATE)
        // The stamp is compared as a plain string, so a stamp from any earlier day, or no stamp at
        // all, makes this return 0.
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val today = formatter.format(Date())
        val stamp = sharedPreferences.getString(dateKey, null)
        if (stamp == today) {
            size = sharedPreferences.getInt("redeem_page", 0)
        }
        return size
    }

    override fun updateTodayMaxPage(page: Int) {
        val dateKey = "redeem_page_record_date"
        val sharedPreferences = BaseLogic.context.getSharedPreferences("profile", Context.MODE_PRIVATE)
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val today = formatter.format(Date())
        val recordDate = sharedPreferences.getString(dateKey, null)
        val redeemPage = sharedPreferences.getInt("redeem_page", 0)

        // A new day, or no stamp yet, overwrites both page and stamp, so any value is accepted,
        // even one lower than the previous day's.
        if (recordDate == null || recordDate != today) {
            sharedPreferences.edit()
                .putInt("redeem_page", page)
                .putString(dateKey, today)
                .apply()
        } else {
            // Within one day the record may only grow: with 3 stored, updating to 3 or 2 throws
            // and nothing is written, while 4 is saved.
            if (redeemPage >= page) throw IllegalStateException("更新记录必须要比记录大")
            sharedPreferences.edit()
                .putInt("redeem_page", page)
                .apply()
        }
    }

    override fun markDateReminded(dateTime: Long) {
        val key = "super_brand_remind"

        val sharedPreferences = BaseLogic.context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val set = sharedPreferences.getStringSet(key, null)

        // Builds a fresh set and merges the old entries into it instead of editing the one
        // getStringSet returned. The timestamp is stored as its decimal string, which
        // isDateReminded must match exactly.
        val arraySet = ArraySet<String>()
        arraySet.add(dateTime.toString())
        if (set != null) {
            arraySet.addAll(set)
        }

        sharedPreferences.edit().putStringSet(key, arraySet).apply()
    }

    override fun isDateReminded(dateTime: Long): Boolean {
        val key = "super_brand_remind"

        val sharedPreferences = BaseLogic.context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val set = sharedPreferences.getStringSet(key, null)
        return set?.contains(dateTime.toString()) ?: false

    }

    override fun markPageEntered() {
        val sharedPreferences = BaseLogic.context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val entered = sharedPreferences.getString("enter_redeem_page", null)
        // Written only once, so later calls keep the first value; isPageEntered checks only that
        // some value exists.
        if (entered != null) return

        sharedPreferences.edit().putString("enter_redeem_page", "5.3.3-SNAPSHOT").apply()
    }

    override fun isPageEntered(): Boolean {
        val sharedPreferences = BaseLogic.context.getSharedPreferences("app", Context.MODE_PRIVATE)
        val entered = sharedPreferences.getString("enter_redeem_page", null)
        return entered != null
    }

    override fun checkNewCredit(): Single<Int> {
        // handleHttpResponse unwraps the envelope, only showStyle is kept, and composeSingle is
        // applied after the mapping.
        return creditApi.checkNewCredit().compose(RxComposer.handleHttpResponse()).map { it.showStyle }.compose(RxComposer.composeSingle())
    }
}
