/*
 * Central table of named handlers that web pages call through the JS bridge, plus the stacks of
 * page callbacks and activity contexts those handlers act on. Each page calls registerJsBridge,
 * which pushes its JsBridgeCallback and JsBridgeContext and returns the same shared handler map,
 * and must call unregisterJsBridge on teardown to pop them. Handlers act on the most recently
 * pushed pair. Replies go back as JsBridgeResponse JSON built from a code, a message and optional
 * data, with code 0 for success. Alipay and WeChat payments run off the main thread and reply on
 * it, and WeChat payment waits for notifyWxPayResp to deliver its result.
 */
package com.eldedor.app.decor.bridge

import android.annotation.SuppressLint
import android.net.Uri
import android.util.ArrayMap
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alipay.sdk.app.PayTask
import com.pelredex.eldedor.kit.commander.TGCommander
import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.debug
import com.pelredex.eldedor.mirror.logger.error
import com.pelredex.eldedor.mirror.logger.warning
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.eldedor.app.decor.BuildConfig
import com.eldedor.app.decor.bridge.bean.AliMallClass
import com.eldedor.app.decor.bridge.bean.CalendarEvent
import com.eldedor.app.decor.bridge.bean.ConsultationClass
import com.eldedor.app.decor.bridge.bean.CopyTextClass
import com.eldedor.app.decor.bridge.bean.MapClass
import com.eldedor.app.decor.bridge.bean.ShareClass
import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel
import com.eldedor.app.decor.bridge.bean.WxpayClass
import com.eldedor.app.decor.ext.safeComplete
import com.eldedor.app.decor.page.commonweb.event.ReserveSucceedEvent
import com.eldedor.app.decor.util.CalendarKit
import com.eldedor.app.model.ModelFactory
import com.eldedor.app.model.base.BaseLogic
import com.eldedor.app.model.base.ext.postEvent
import com.eldedor.app.model.decor.bean.BranchBean
import com.eldedor.app.model.decor.event.OnBranchChangedEvent
import com.eldedor.app.model.profile.bean.UserBean
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Stack
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null only for an absent key. getInt coerces numeric strings, so "12" gives 12, but it
 * still throws JSONException for a present value that is not numeric.
 */
fun JSONObject.getIntOrNull(key: String) =
    if (has(key)) getInt(key) else null

/**
 * getString converts non-string values, so a value of 5 yields "5"; only an absent key gives null.
 */
fun JSONObject.getStringOrNull(key: String) =
    if (has(key)) getString(key) else null

object JsBridge : Corgi {

    /**
     * Error codes this object puts in replies; the per-handler failures below use small literal
     * codes such as 1 and 2 instead.
     */
    private const val UNKNOWN_ERROR = -1

    private const val INVALID_CONTEXT = 10
    private const val INVALID_JSON = 20
    private const val ALIPAY_ERROR = 50
    private const val NO_SUPPORT_WX_APP = 60

    /**
     * Last in, first out, so a page opened over another takes over the bridge, and the page below
     * regains it when the top page unregisters.
     */
    private val jsBridgeCallbackStack = Stack<JsBridgeCallback>()

    /**
     * Throws IllegalStateException when no page is registered, so a handler invoked after every
     * page has unregistered fails instead of acting on nothing.
     */
    internal val latestBridgeCallback: JsBridgeCallback
        get() = if (jsBridgeCallbackStack.isEmpty()) {
            throw IllegalStateException("JsBridgeCallback 堆栈中不含有任何已注册的 Callback")
        } else {
            jsBridgeCallbackStack.peek()
        }

    /**
     * Pushed and popped together with the callback stack; the two stay paired only if each
     * register is matched by exactly one unregister.
     */
    private val jsBridgeContextStack = Stack<JsBridgeContext>()

    internal val latestBridgeContext: JsBridgeContext
        get() = if (jsBridgeContextStack.isEmpty()) {
            throw IllegalStateException("JsBridgeContext 堆栈中不含有任何已注册的 Context")
        } else {
            jsBridgeContextStack.peek()
        }

    /**
     * Built once when the object is first accessed. Every registered page receives this same map,
     * and each handler finds its target page at call time through the stacks.
     */
    private val bridgeMethodMap: Map<String, BridgeHandler> = mapOf(

            // 获取登陆状态
            Pair(
                    "isLogin",
                    BridgeHandler { _, function ->
                        callback(function) {
                            put("isLogin", ModelFactory.getProfileService().isUserLogin)
                        }
                    }
            ),

            // 获取登陆用户信息
            Pair(
                    "getLoginUser",
                    BridgeHandler { _, function ->
                        val profileService = ModelFactory.getProfileService()
                        val loginUser = profileService.loginUserBean
                        if (loginUser == null) {
                            failed(function, errCode = 1, message = "未登录")
                        } else {
                            // The round trip through Gson turns the user bean into a map keyed by
                            // its serialized field names; numbers come back as Double values.
                            val items = Gson().run { fromJson<Map<String, Any>>(toJson(loginUser), Map::class.java) }
                            callback(function) {
                                putAll(items)
                                // Added after putAll, so the token is always present under skey
                                // and overrides any field of that name.
                                put("skey", loginUser.token)
                            }
                        }
                    }
            ),


            // 获取城市分公司信息
            Pair(
                    "getBranch",
                    BridgeHandler { _, function ->
                        callback(function) {
                            put("branch", ModelFactory.getDecorService().selectedBranch.fullName)
                            put("branch_name", ModelFactory.getDecorService().selectedBranch.chineseName)
                            put("branch_id", ModelFactory.getDecorService().selectedBranch.branchId)
                        }
                    }
            ),

            // 获取 APP 信息
            Pair(
                    "getAppInfo",
                    BridgeHandler { _, function ->
                        callback(function) {
                            put("app_version", BuildConfig.VERSION_NAME)
                            put("app_name", "eldedor")
                            put("app_os", "android")
                            put("app_channel", BuildConfig.CHANNEL)
                        }
                    }
            ),

            // 登陆
            Pair(
                    "login",
                    BridgeHandler { data, function ->
                        val source = asJsonObject(data)?.getStringOrNull("source")
                        // Missing source or unparsable data becomes an empty source. The page's
                        // reply comes later through LoginCallBack, not from this handler.
                        latestBridgeCallback.onLogin(source ?: "", object : LoginCallBack {
                            override fun loginSuccess(user: UserBean) {
                                callback(function) {
                                    put("user_id", user.userId)
                                    put("skey", user.token)
                                    put("mobile", user.mobile)
                                }
                            }

                            override fun loginFailed(errorMessage: String) {
                                failed(function, 1, errorMessage)
                            }
                        })
                    }
            ),

            // 地址栏跳转
            Pair(
                    "location",
                    BridgeHandler { data, _ ->
                        val url = data?.let { asJsonObject(it) }?.getString("url")
                        // No reply is ever sent to the page. Null or unparsable data does nothing,
                        // while an object without url makes getString throw JSONException.
                        if (url != null) {
                            latestBridgeCallback.onLocation(url)
                        }
                    }
            ),

            // 分享
            Pair(
                    "appShare",
                    BridgeHandler { data, function ->
                        val sc = Gson().fromJson(data, ShareClass::class.java)
                        // The reply waits until shareResult is called; if the callback never calls
                        // it, the page gets no reply.
                        latestBridgeCallback.onShare(sc, object : ShareCallback {
                            override fun shareResult(success: Boolean, msg: String) {
                                if (success) {
                                    justSuccess(function)
                                } else {
                                    failed(function, 1, msg)
                                }
                            }
                        })
                    }
            ),

            // 系统复制到粘贴板
            Pair(
                    "copyToClipboard",
                    BridgeHandler { data, function ->
                        val ctc = Gson().fromJson(data, CopyTextClass::class.java)
                        // onCopy runs inside the params block, so the copy happens while the
                        // reply's data map is being built. The reply reports success with an empty
                        // data map unless onCopy throws.
                        callback(function, message = "复制成功") {
                            latestBridgeCallback.onCopy(ctc)
                        }
                    }
            ),

            // 打开客服咨询
            Pair(
                    "openCustomService",
                    BridgeHandler { data, function ->
                        val gson = Gson()
                        // Malformed JSON still opens consultation, using the profile service's
                        // consult title and an empty source url. The reply code is 0 either way;
                        // only the message differs.
                        val (cc, msg) = try {
                            val parsed: ConsultationClass = gson.fromJson(data, ConsultationClass::class.java)
                            Pair(parsed, "成功调用")
                        } catch (e: JsonSyntaxException) {
                            val fallback = ConsultationClass().apply {
                                title = ModelFactory.getProfileService().consultServiceTitle
                                sourceUrl = ""
                            }
                            e.printStackTrace()
                            Pair(fallback, "入参格式不对")
                        }
                        latestBridgeCallback.onConsultation(cc)
                        function.onCallBack(JsBridgeResponse(0, msg, null).stringValue())
                    }
            ),

            // H5 调起APP地图
            Pair(
                    "openMap",
                    BridgeHandler { data, function ->
                        val gson = Gson()
                        val (errno, msg) = try {
                            val mc: MapClass? = gson.fromJson(data, MapClass::class.java)
                            mc?.run {
                                if (available()) {
                                    latestBridgeCallback.onLocation(
                                            "native://Map?latitude=$latitude&longitude=$longitude&name=${Uri.encode(locationName)}"
                                    )
                                    Pair(0, "成功调用")
                                } else {
                                    Pair(1, "参数不足")
                                }
                            } ?: Pair(1, "参数不足")
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            Pair(1, "参数出错")
                        }
                        function.onCallBack(JsBridgeResponse(errno, msg, null).stringValue())
                    }
            ),

            // AliPay 支付
            Pair(
                    "alipay",
                    BridgeHandler { data, function ->
                        callAliPay(data, function)
                    }
            ),

            // H5 支付页面, 通知 native 开启微信支付
            Pair(
                    "wxpay",
                    BridgeHandler { data, function ->
                        callWxPay(data, function)
                    }
            ),

            // 显示分享按钮
            Pair(
                    "showShareBtn",
                    BridgeHandler { _, function ->
                        latestBridgeCallback.showShareButton(object : OnClickShareListener {
                            override fun onClickShare() {
                                // Each tap on the share button sends an empty string to the same
                                // callback function, not a JsBridgeResponse.
                                function.onCallBack("")
                            }
                        })
                    }
            ),

            // 通知打开阿里联盟
            Pair(
                    "openAliMall",
                    BridgeHandler { data, function ->
                        val amc = Gson().fromJson(data, AliMallClass::class.java)
                        // Checks run in order: an empty or missing url replies code 1, and a url
                        // that AlibcTrade.isAliUrl rejects replies 2. Only a passing url replies
                        // success, and that reply is sent before the mall opens.
                        when {
                            amc.url.isNullOrEmpty() -> failed(function, errCode = 1, message = "url 不能为空")

                            !AlibcTrade.isAliUrl(amc.url) -> failed(function, errCode = 2, message = "此非阿里 Url")

                            else -> {
                                justSuccess(function)
                                latestBridgeCallback.openAliMall(amc)
                            }
                        }
                    }
            ),

            // 标记新用户弹窗已完成
            Pair(
                    "completeDecorTest",
                    BridgeHandler { data, _ ->
                        asJsonObject(data)?.let {
                            // getInt throws when popup_id is absent, which also skips both
                            // completion calls. Unparsable data does nothing, and no reply is ever
                            // sent.
                            val popupId = it.getInt("popup_id")
                            TGCommander.safeComplete("popup", "new_user")
                            ModelFactory.getHomeService().markPopupComplete(popupId)
                        }
                    }
            ),

            // Toast 提示
            Pair(
                    "toast",
                    BridgeHandler { data, _ ->
                        asJsonObject(data)?.getString("text")?.let {
                            latestBridgeCallback.toast(it)
                        }
                    }
            ),

            // 显示商品信息弹窗
            Pair(
                    "showWareInfoDialog",
                    BridgeHandler { data, _ ->
                        val wareInfoDialogModel = Gson().fromJson(data, WareInfoDialogModel::class.java)
                        (latestBridgeCallback as? WareJsBridgeCallback)?.showWareDialog(wareInfoDialogModel)
                    }
            ),

            // 更新本地用户信息
            Pair(
                    "updateLocalUser",
                    BridgeHandler { data, _ ->
                        ModelFactory.getProfileService().loginUserBean?.copy()?.apply {
                            // Only keys present in data overwrite fields on the logged-in user's
                            // copy(); for example, {"city":5} sets city alone. With no logged-in
                            // user, nothing is sent, and failures of updateProfile surface as a
                            // toast.
                            JSONObject(data).let {
                                it.getIntOrNull("house_area")?.let { houseArea = it }
                                it.getStringOrNull("house_type")?.let { houseType = it }
                                it.getStringOrNull("birthday")?.let { birth = it }
                                it.getIntOrNull("gender")?.let { gender = it }

                                it.getIntOrNull("province")?.let { province = it }
                                it.getStringOrNull("province_name")?.let { provinceName = it }
                                it.getIntOrNull("city")?.let { city = it }
                                it.getStringOrNull("city_name")?.let { cityName = it }
                                it.getIntOrNull("district")?.let { district = it }
                                it.getStringOrNull("district_name")?.let { districtName = it }
                            }
                        }?.let { newUser ->
                            ModelFactory.getProfileService().updateProfile(newUser)
                                    .subscribe(Action { }, Consumer { setIt ->
                                        latestBridgeCallback.toast(setIt.message ?: setIt.toString())
                                    })
                        }
                    }
            ),

            // 已添加预约
            Pair(
                    "reserveSucceed",
                    BridgeHandler { _, _ ->
                        ReserveSucceedEvent().postEvent()
                    }
            ),

            // 添加日历日程
            Pair(
                    "addReminder",
                    BridgeHandler { data, _ ->
                        BaseLogic.getDefaultGson().fromJson(data, CalendarEvent::class.java).run {
                            // The page's times are multiplied by 1000, so a start_time of 60
                            // becomes 60000. Success or failure is only logged; the page gets no
                            // reply.
                            CalendarKit.addEvent(
                                    latestBridgeContext.currentActivity,
                                    title,
                                    desc,
                                    startTime * 1000L,
                                    endTime * 1000L,
                                    remindMinutes
                            ).subscribe(Action { debug("添加日历成功") }, Consumer {
                                error(it, "添加日历失败: ${it.message}")
                            })
                        }
                    }
            ),

            // H5 选择分公司后通知切换
            Pair(
                    "selectCity",
                    BridgeHandler { data, _ ->
                        BaseLogic.getDefaultGson().fromJson(data, BranchBean::class.java).let {
                            // The current activity's hashCode is sent as the request code, so a
                            // receiver can match the branch event to the page it came from.
                            val requestCode = jsBridgeContextStack.peek()?.currentActivity?.hashCode() ?: 0
                            EventBus.getDefault().post(OnBranchChangedEvent(it, requestCode))
                        }
                    }
            )


    )

    @JvmStatic
    fun registerJsBridge(callback: JsBridgeCallback, context: JsBridgeContext): Map<String, BridgeHandler> {
        // Registering the same page twice pushes it twice, and it then needs two unregisters to
        // leave the stacks.
        jsBridgeCallbackStack.push(callback)
        jsBridgeContextStack.push(context)
        return bridgeMethodMap
    }

    @JvmStatic
    fun unregisterJsBridge() {
        // Each stack pops independently; an extra unregister logs a warning instead of throwing.
        if (jsBridgeCallbackStack.isEmpty()) {
            warning("堆栈中不含有任何已注册的 Callback, 检查是否重复调用了, 或错误调用")
        } else {
            jsBridgeCallbackStack.pop()
        }
        if (jsBridgeContextStack.isEmpty()) {
            warning("堆栈中不含有任何已注册的 Context, 检查是否重复调用了, 或错误调用")
        } else {
            jsBridgeContextStack.pop()
        }
    }

    @SuppressLint("CheckResult")
    internal fun callAliPay(data: String, function: CallBackFunction) {
        // The activity is captured on the calling thread, so the payment keeps the page that
        // started it even if another page registers before PayTask runs.
        val asyncContext = latestBridgeContext.currentActivity
        // Unparsable data replies INVALID_JSON; an object without payString makes getString throw
        // instead.
        asJsonObject(data)?.getString("payString")?.let { payString ->
            val payAsync = Single.fromCallable { PayTask(asyncContext).payV2(payString, true) }
            // payV2 blocks, so it runs on the io scheduler and replies on the main thread. Only a
            // resultStatus equal to the string "9000" replies success; any other status, or an
            // error, replies ALIPAY_ERROR.
            payAsync.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BiConsumer { resultMap, throwable ->
                        if ("9000" == resultMap?.get("resultStatus")) {
                            justSuccess(function, "支付成功")
                        } else {
                            failed(function, ALIPAY_ERROR, "支付失败, ${throwable?.message}")
                        }
                    })
        } ?: failed(function, INVALID_JSON, "data 为无效 Json.")
    }

    @SuppressLint("CheckResult")
    internal fun callWxPay(data: String?, function: CallBackFunction) {
        // Gson returns null for null or empty data, which replies INVALID_JSON; malformed JSON
        // throws JsonSyntaxException instead.
        val wc: WxpayClass = Gson().fromJson(data, WxpayClass::class.java)
                ?: return failed(function, INVALID_JSON, "data 为无效 Json.")
        val asyncContext = latestBridgeContext.currentActivity

        val api: IWXAPI = WXAPIFactory.createWXAPI(asyncContext, "YOUR_WX_APP_ID")
        // Checked before registerApp, so a phone without a suitable client gets NO_SUPPORT_WX_APP
        // and no request is sent.
        if (!api.isWXAppInstalled || !api.isWXAppSupportAPI) {
            failed(function, NO_SUPPORT_WX_APP, "没有安装支持微信支付的微信客户端")
            return
        }
        api.registerApp("YOUR_WX_APP_ID")

        // The emitter is parked in tempWxPayEmitter until notifyWxPayResp delivers the client's
        // answer, so the Single completes only then. Only one payment can be awaited at a time: a
        // second call replaces the parked emitter. doFinally clears the field after success or
        // error.
        Single.create<BaseResp> {
            tempWxPayEmitter = it

            api.sendReq(PayReq().apply {
                appId = "YOUR_WX_APP_ID"
                partnerId = wc.partnerId
                prepayId = wc.prepayId
                packageValue = wc.packageValue
                nonceStr = wc.noncestr
                timeStamp = wc.timestamp
                sign = wc.sign
            })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    tempWxPayEmitter = null
                }
                .subscribe(Consumer {
                    // ERR_OK replies success; any other response forwards the client's own errCode
                    // and errStr as the reply's code and message.
                    if (it.errCode == BaseResp.ErrCode.ERR_OK) {
                        justSuccess(function, "支付成功")
                    } else {
                        failed(function, it.errCode, it.errStr)
                    }
                }, Consumer {
                    // Errors raised inside the Single, such as sendReq throwing, reply
                    // UNKNOWN_ERROR.
                    failed(function, UNKNOWN_ERROR, it.message)
                })
    }

    // 等待微信支付结果回调的 emitter
    private var tempWxPayEmitter: SingleEmitter<BaseResp>? = null

    @JvmStatic
    fun notifyWxPayResp(resp: BaseResp) {
        // Does nothing when no payment is waiting.
        tempWxPayEmitter?.onSuccess(resp)
    }

    internal fun justSuccess(function: CallBackFunction?, message: String = "") {
        function?.onCallBack(JsBridgeResponse(0, message, null).toJson())
    }

    /**
     * The params lambda fills an ArrayMap that becomes the reply's data; the reply code is always
     * 0.
     */
    internal fun callback(function: CallBackFunction?, message: String = "", params: MutableMap<String, Any>.() -> Unit) {
        val map = ArrayMap<String, Any>().apply { params() }
        function?.onCallBack(JsBridgeResponse(0, message, map).toJson())
    }

    internal fun failed(function: CallBackFunction?, errCode: Int, message: String?) {
        function?.onCallBack(JsBridgeResponse(errCode, message, null).toJson())
    }

    /**
     * Lets handlers treat unparsable data as absent instead of each catching JSONException.
     */
    internal fun asJsonObject(json: String): JSONObject? {
        try {
            return JSONObject(json)
        } catch (e: JSONException) {
            return null
        }
    }
}
