/*
 * Holds a titled list of sale products whose fields Gson maps from the JSON keys in the
 * annotations. Each Product turns those raw fields into values for display: remaining stock,
 * millisecond times, a month-day label and a status code from the companion constants. The status
 * getter decides in a fixed order: sold out, then a zero start time, then the current time against
 * the start time. It uses ModelKit.toYearMonthDay for that comparison. When the product has not
 * yet started, it asks the credit data source whether that date was already reminded.
 */
package com.eldedor.app.model.ju.bean

import com.google.gson.annotations.SerializedName
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.ext.ModelKit
import java.util.Calendar

/**
 * 每日大牌好货
 */
data class SuperBrandDayModel(
        val title: String,
        @SerializedName("list")
        val productList: List<Product>
) {

    /**
     * Every derived property below is a getter, so it is recomputed on each access. Status can
     * therefore change between reads as the clock passes the start time.
     */
    data class Product(
            @SerializedName("sold_number")
            val boughtCount: Int,
            @SerializedName("total_number")
            val totalCount: Int,
            @SerializedName("first_banner")
            val productImageUrl: String,
            @SerializedName("title")
            val productTitle: String,
            @SerializedName("credit_price")
            val needRedeemCount: Int,
            @SerializedName("full_price")
            val originPrice: Float,
            @SerializedName("button_text")
            val buttonText: String,
            @SerializedName("str")
            val statusText: String,
            // 开始时间戳（秒）
            @SerializedName("start_time")
            val startTime: Long,
            @SerializedName("date")
            val startDate: Long,
            @SerializedName("ware_id")
            val id: Int
    ) {
        /**
         * Remaining stock, e.g. total 100 and sold 30 gives 70.
         */
        val inventoryCount
            get() = totalCount - boughtCount

        /**
         * Converts the start time from seconds to milliseconds, e.g. 5 becomes 5000.
         */
        val startTimeInMills
            get() = startTime * 1000

        /**
         * Scaled the same way; the reminder lookup and dateText both use this value.
         */
        val startDateInMills
            get() = startDate * 1000

        /**
         * 0:过期
         * 1:已结束（被抢完）
         * 3:已提醒
         * 4:可提醒
         * 5:可购买
         */
        val status
            get() =
                if (boughtCount == totalCount) STATUS_ENDED
                else {
                    // The sold-out check comes first, so a sold-out item reports ended even when
                    // its start time is zero.
                    if (startTime == 0L) STATUS_OUT_OF_DATE
                    else {
                        // Uses the device clock.
                        val nowDate = ModelKit.toYearMonthDay(System.currentTimeMillis())
                        val nowYear = nowDate.component1()
                        val nowMonth = nowDate.component2()
                        val nowDay = nowDate.component3()
                        val nowMin = nowDate.component4()
                        // Passing the start through the same function puts both sides into the
                        // same field breakdown.
                        val (startYear, startMonth, startDay, startMin) = ModelKit.toYearMonthDay(startTimeInMills)
                        // Buyable once the current year, month, day and fourth field, compared in
                        // that order, reach the start's.
                        val started = when {
                            // A later year wins outright. With equal years, a current month of 3
                            // against a start month of 5 gives false on the next line.
                            nowYear != startYear -> nowYear > startYear
                            nowMonth != startMonth -> nowMonth > startMonth
                            nowDay != startDay -> nowDay > startDay
                            else -> nowMin >= startMin
                        }
                        // Reminder state is keyed by startDateInMills, not by the start time.
                        if (started) STATUS_CAN_BUY
                        else {
                            // 时间段,查找之前是否提醒
                            if (ModelFactory.getCreditDataSource().isDateReminded(startDateInMills)) STATUS_REMINDED
                            else STATUS_CAN_REMIND
                        }
                    }
                }

        /**
         * Formats the date in the default time zone. MONTH is zero-based, so MONTH 0 and day 5
         * give "1月5日".
         */
        val dateText get() = Calendar.getInstance().run {
            timeInMillis = startDateInMills
            val day = get(Calendar.DAY_OF_MONTH)
            "${get(Calendar.MONTH) + 1}月${day}日"
        }

    }

    /**
     * These are the codes that Product.status returns.
     */
    companion object {
        /**
         * 过期了
         */
        const val STATUS_OUT_OF_DATE = 0

        /**
         * 已结束
         */
        const val STATUS_ENDED = 1

        /**
         * 可提醒
         */
        const val STATUS_CAN_REMIND = 4

        /**
         * 已提醒
         */
        const val STATUS_REMINDED = 3
        /**
         * 可购买
         */
        const val STATUS_CAN_BUY = 5
    }
}
