/*
 * Static wrapper that forwards analytics calls to the Umeng SDK (MobclickAgent and UMConfigure):
 * profile sign-in, Activity resume and pause, named page start and end with a debug log line,
 * custom events with optional string maps, timed events, and shop events sent under fixed
 * double-underscore event names with fixed parameter keys. The class keeps no state of its own, so
 * each method is a direct pass-through. WxPayEvent is a separate holder of five payment strings.
 * The page methods hand their string straight to the SDK, so a page should use the same name for
 * start and end.
 */
package com.eldedor.app.decor.page.helper;

import android.content.Context;

import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * 各种统计, 如友盟.
 */

public class Statistics {


    /**
     * Holds the five payment strings; they are set only in the constructor and no setters exist,
     * so the values never change after construction.
     */
    public static class WxPayEvent {
        private String prepayId;
        private String userId;
        private String orderId;
        private String title;
        private String amount;

        public WxPayEvent(String prepayId, String userId, String orderId, String title,
                          String amount) {
            this.prepayId = prepayId;
            this.userId = userId;
            this.orderId = orderId;
            this.title = title;
            this.amount = amount;
        }

        public String getUserId() {
            return userId;
        }


        public String getOrderId() {
            return orderId;
        }


        public String getTitle() {
            return title;
        }


        public String getAmount() {
            return amount;
        }


        public String getPrepayId() {
            return prepayId;
        }
    }


    /**
     * Signs the profile in with the SDK's default provider.
     */
    public static void onUserIDLogin(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    /**
     * 使用UserID登陆, 如果有多个登陆接口, 则appendix为服务商类型
     *
     * @param id
     * @param appendix
     */
    public static void onUserIDLogin(String id, String appendix) {
        // The SDK takes the provider first and the id second, so the arguments are swapped
        // relative to this method's order.
        MobclickAgent.onProfileSignIn(appendix, id);
    }


    /**
     * Must be paired with initPause for the same Context so the SDK can measure the session.
     */
    public static void initResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void initPause(Context context) {
        MobclickAgent.onPause(context);
    }


    /**
     * 设置是否自动统计Activity页面跳转
     */
    public static void onStopDefaultPageJump(boolean userPageTrack) {
        // The flag is forwarded unchanged: true turns on automatic Activity duration tracking and
        // false turns it off.
        MobclickAgent.openActivityDurationTrack(userPageTrack);
    }

    /**
     * 加密日志
     *
     * @param encrypt
     */
    public static void onEncryptLog(boolean encrypt) {
        UMConfigure.setEncryptEnabled(encrypt);
    }

    /**
     * 自定义事件统计
     *
     * @param context
     * @param eventName
     */
    public static void onClickEvent(Context context, String eventName) {
        MobclickAgent.onEvent(context, eventName);
    }

    /**
     * 自定义事件统计  商品详情可单独处理
     *
     * @param context
     * @param eventName
     * @param valueName
     */
    public static void onClickEventValue(Context context, String eventName, String valueName) {
        // One-entry map keyed by the event name itself, e.g. ("detail", "42") sends event "detail"
        // with {"detail": "42"}.
        Map<String, String> params = new HashMap<>(1);
        params.put(eventName, valueName);
        MobclickAgent.onEvent(context, eventName, params);
    }

    /**
     * 自定义事件统计  商品详情可单独处理
     *
     * @param context
     * @param eventName
     */
    public static void onClickEventValue(Context context, String eventName, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventName, params);
    }

    /**
     * 自定义事件 页面停留时间统计
     *
     * @param context
     * @param eventName
     */
    public static void onShowEvent(Context context, String eventName, long startTime) {
        // Delegates with a null map; the four-argument form ignores the map anyway.
        onShowEvent(context, eventName, null, startTime);
    }

    /**
     * 自定义事件 页面停留时间统计  params不上报
     *
     * @param context
     * @param eventName
     * @param startTime
     */
    public static void onShowEvent(Context context, String eventName, Map<String, String> params, long startTime) {
        // The params argument is never read and a null map is sent. The duration is now minus
        // startTime in ms, e.g. a start of 10000 and a current time of 10500 report 500. The int
        // cast keeps only the low 32 bits, so gaps above Integer.MAX_VALUE ms wrap.
        MobclickAgent.onEventValue(context, eventName, null, (int) (Statistics.getCurrentTime() - startTime));

    }

    /**
     * Wall-clock milliseconds; onShowEvent subtracts startTime from this, so callers should take
     * startTime from here too.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static void onInitUmeng(Context context) {
    }


    /**
     * 统计页面
     *
     * @param context
     */
    public static void onPageStart(String context) {
        // Also writes an "entered" line under the "Path" tag, which makes page paths visible in
        // the debug log.
        MobclickAgent.onPageStart(context);
        Debug.i("Path", "进入 " + context);
    }

    /**
     * Pass the same name that was given to onPageStart.
     */
    public static void onPageEnd(String context) {
        MobclickAgent.onPageEnd(context);
        Debug.i("Path", "离开 " + context);
    }

    /**
     * 电商统计
     **/
    public static void onElectricitySupplierLogin(Context context, String id) {
        // Login and register both send the id under the key "userid".
        Map<String, String> map = new HashMap<>(1);
        map.put("userid", id);
        MobclickAgent.onEvent(context, "__login", map);
    }

    public static void onElectricitySupplierRegister(Context context, String id) {
        Map<String, String> map = new HashMap<>(1);
        map.put("userid", id);
        MobclickAgent.onEvent(context, "__register", map);
    }

    /************领券*****************/
    public static void onElectricitySupplierReceiveCoupon(Context context, String amount) {
        Map<String, String> map = new HashMap<>(1);
        map.put("amount", amount);
        MobclickAgent.onEvent(context, "__receive_coupon", map);
    }

    public static void onElectricitySupplierCollect(Context context, String item) {
        Map<String, String> map = new HashMap<>(1);
        map.put("item", item);
        MobclickAgent.onEvent(context, "__collect", map);
    }

    public static void onElectricitySupplierAddCart(Context context, String item, String amount) {
        Map<String, String> map = new HashMap<>(1);
        map.put("item", item);
        map.put("amount", amount);
        MobclickAgent.onEvent(context, "__add_cart", map);
    }

    /**
     * 提交代付
     ************埋点注释**************/
    public static void onElectricitySupplierBeginPay(Context context,
                                                     String userId, String orderId,
                                                     String item,
                                                     String amount) {
        // Submit and finish payment use the same four keys, so their reports line up by order id.
        Map<String, String> map = new HashMap<>(4);
        map.put("userid", userId);
        map.put("orderid", orderId);
        map.put("item", item);
        map.put("amount", amount);
        MobclickAgent.onEvent(context, "__submit_payment", map);
    }

    /***************埋点注释*****************/
    public static void onElectricitySupplierSuccessPay(Context context,
                                                       String userId, String orderId,
                                                       String item, String amount) {
        Map<String, String> map = new HashMap<>(4);
        map.put("userid", userId);
        map.put("orderid", orderId);
        map.put("item", item);
        map.put("amount", amount);
        MobclickAgent.onEvent(context, "__finish_payment", map);
    }


}
