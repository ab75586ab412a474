/*
 * Routes app analytics to Umeng's MobclickAgent: session resume and pause, custom events with
 * optional string attributes, timed display events, named page tracking, and shopping events with
 * fixed event ids and attribute keys. Most events need a Context; page tracking needs only the
 * page name and also writes a debug log line. The two payment events read the signed-in user from
 * ModelFactory's profile service and send nothing when there is none. A nested data class carries
 * the fields of a WeChat pay event.
 */
package com.eldedor.app.core.helper

import android.content.Context
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.debug
import com.eldedor.app.model.ModelFactory
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import java.util.Stack
import kotlin.jvm.JvmStatic

object Statistics : Corgi {

    /**
     * Backs logTag, the tag reported through the Corgi logging interface.
     */
    private var tag = "Statistics"

    override val logTag: String get() {
        return tag
    }

    @JvmStatic
    fun initResume(context: Context) {
        // Pair with initPause in the same screen's lifecycle so Umeng can measure the session.
        MobclickAgent.onResume(context)
    }

    @JvmStatic
    fun initPause(context: Context) {
        MobclickAgent.onPause(context)
    }

    @JvmStatic
    fun onClickEvent(context: Context, eventID: String) {
        MobclickAgent.onEvent(context, eventID)
    }

    @JvmStatic
    fun onClickEventValue(context: Context, eventID: String, value: String) {
        // The event id doubles as the attribute key: onClickEventValue(ctx, "share", "moments")
        // sends event share with {share=moments}.
        val map = HashMap<String, String>(1)
        map[eventID] = value
        MobclickAgent.onEvent(context, eventID, map as Map<String, String>?)
    }

    @JvmStatic
    fun onClickEventValue(context: Context, eventID: String, map: Map<String, String>) {
        MobclickAgent.onEvent(context, eventID, map)
    }

    @JvmStatic
    fun onShowEvent(context: Context, eventId: String, startTime: Long) {
        // Delegates with no attribute map.
        onShowEvent(context, eventId, null, startTime)
    }

    @JvmStatic
    fun onShowEvent(context: Context, eventId: String, map: Map<String, String>?, startTime: Long) {
        // Elapsed milliseconds since startTime, e.g. a start 1500 ms ago gives 1500; toInt keeps
        // the low 32 bits, so gaps beyond about 24.8 days do not convert unchanged.
        val millis = System.currentTimeMillis() - startTime
        MobclickAgent.onEventValue(context, eventId, null, millis.toInt())
    }


    /**
     * 页面堆栈
     */
    private val mPageStack = Stack<String>()

    @JvmStatic
    fun onPageStart(pageName: String) {
        // Umeng pairs this with onPageEnd called with the same pageName.
        MobclickAgent.onPageStart(pageName)
        debug("onPageStart " + pageName)
    }

    @JvmStatic
    fun onPageEnd(pageName: String) {
        MobclickAgent.onPageEnd(pageName)
        debug("onPageEnd " + pageName)
    }

    @JvmStatic
    fun onElectricitySupplierLogin(context: Context, userId: String) {
        // Each supplier event builds a small map whose keys and event id are fixed literals; only
        // the values come from the caller.
        val map = HashMap<String, String>(1).apply {
            put("userid", userId)
        }
        MobclickAgent.onEvent(context, "__login", map)
    }

    @JvmStatic
    fun onElectricitySupplierRegister(context: Context, userId: String) {
        val map = HashMap<String, String>(1).apply {
            put("userid", userId)
        }
        MobclickAgent.onEvent(context, "__register", map)
    }

    @JvmStatic
    fun onElectricitySupplierReceiveCoupon(context: Context, amount: String) {
        val map = HashMap<String, String>(1).apply {
            put("amount", amount)
        }
        MobclickAgent.onEvent(context, "__receive_coupon", map)
    }

    @JvmStatic
    fun onElectricitySupplierCollect(context: Context, name: String) {
        val map = HashMap<String, String>(1).apply {
            put("item", name)
        }
        MobclickAgent.onEvent(context, "__collect", map)
    }

    @JvmStatic
    fun onElectricitySupplierAddCart(context: Context, name: String, amount: String) {
        val map = HashMap<String, String>(1).apply {
            put("item", name)
            put("amount", amount)
        }
        MobclickAgent.onEvent(context, "__add_cart", map)
    }

    @JvmStatic
    fun onElectricitySupplierBeginPay(context: Context, orderNumber: String, name: String, amount: String) {
        // Skipped entirely when no user is signed in; userId is read from that bean as the apply
        // receiver, not passed in.
        ModelFactory.getProfileService().loginUserBean?.apply {
            val map = HashMap<String, String>(4).apply {
                put("userid", userId.toString())
                put("orderid", orderNumber)
                put("item", name)
                put("amount", amount)
            }
            MobclickAgent.onEvent(context, "__submit_payment", map)
        }
    }

    @JvmStatic
    fun onElectricitySupplierSuccessPay(context: Context, orderNumber: String, name: String, amount: String) {
        ModelFactory.getProfileService().loginUserBean?.apply {
            val map = HashMap<String, String>(4).apply {
                put("userid", userId.toString())
                put("orderid", orderNumber)
                put("item", name)
                put("amount", amount)
            }
            MobclickAgent.onEvent(context, "__finish_payment", map)
        }
    }

    /**
     * 微信支付事件
     */
    data class WxPayEvent(
            val prepayId: String,
            val orderId: String,
            val title: String, //标题
            val amount: String //数目
    )
}
