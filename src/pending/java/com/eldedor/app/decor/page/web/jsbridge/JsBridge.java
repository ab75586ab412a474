/*
 * Supplies the handler table a JsBridge WebView uses to answer named JavaScript calls, and routes
 * each call to the host page that registered most recently. getBridgeHandler pushes a
 * JsBridgeCallBack and a JsBridgeContext onto two static stacks and returns one shared
 * name-to-handler map, built on first use. unregisterBridgeCallback pops both stacks, so
 * registrations must be undone in reverse order. Each handler parses its JSON argument with Gson
 * or org.json, hands UI work to the top callback or to the top context's activity, and replies
 * through CallBackFunction with a JSON string built by JsBridgeResponse. Alipay runs on an io
 * thread and replies on the main thread, while WeChat Pay stays pending in a static emitter until
 * notifyWxPayResp delivers the result.
 */
package com.eldedor.app.decor.page.web.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.web.jsbridge.bean.ConsultationClass;
import com.eldedor.app.decor.page.web.jsbridge.bean.CopyTextClass;
import com.eldedor.app.decor.page.web.jsbridge.bean.MapClass;
import com.eldedor.app.decor.page.web.jsbridge.bean.ShareClass;
import com.eldedor.app.decor.page.web.jsbridge.bean.SourceClass;
import com.eldedor.app.decor.page.web.jsbridge.bean.WxpayClass;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView JavaScript 交互注册
 * <p>
 * 使用栈存储注册生成的 JsBridgeCallback 与 JsBridgeContext
 * <p>
 * 要求调用注册方法后必须调用 JsBridge.unregisterBridgeCallback 解注册
 * <p>
 * 使用模式为: 注册 -> ... -> 解注册
 */
public class JsBridge {

    /**
     * Keys under which getBridgeHandler stores each handler; the bridge looks handlers up by these
     * exact strings.
     */
    private static final String METHOD_NAME_IS_LOGIN = "isLogin";
    private static final String METHOD_NAME_GET_LOGIN_USER = "getLoginUser";
    private static final String METHOD_NAME_GET_BRANCH = "getBranch";
    private static final String METHOD_NAME_GET_APP_INFO = "getAppInfo";

    private static final String METHOD_NAME_LOGIN = "login";
    private static final String METHOD_NAME_LOCATION = "location";
    private static final String METHOD_NAME_APP_SHARE = "appShare";
    private static final String METHOD_NAME_COPY_TO_CLIPBOARD = "copyToClipboard";
    private static final String METHOD_NAME_SHOW_SHARE_BUTTON = "showShareBtn";

    private static final String METHOD_NAME_CONSULTATION = "openCustomService";
    private static final String METHOD_NAME_OPEN_MAP = "openMap";
    private static final String METHOD_NAME_ALIPAY = "alipay";
    private static final String METHOD_NAME_WXPAY = "wxpay";
    /**
     * Built once, on the first getBridgeHandler call, and returned to every later caller; the
     * handlers in it reach the current page only through the two stacks below.
     */
    private static Map<String, BridgeHandler> sBridgeHandlerMap;

    /**
     * Parallel stacks: each getBridgeHandler call pushes one element onto each, and each
     * unregisterBridgeCallback pops one from each, so the two tops belong to the same, most recent
     * registration.
     */
    private static Stack<JsBridgeCallBack> sJsBridgeCallBackStack = new Stack<>();
    private static Stack<JsBridgeContext> sJsBridgeContextStack = new Stack<>();

    /**
     * Pops the latest registration from both stacks; on an empty stack it only logs an error, so
     * an extra call does not throw.
     */
    public static void unregisterBridgeCallback() {
        if (Empty.isEmpty(sJsBridgeCallBackStack)) {
            Debug.e("JsBridgeCallback 堆栈中不含有任何已注册的 Callback, 检查是否重复调用了, 或错误调用");
        } else {
            sJsBridgeCallBackStack.pop();
        }
        if (Empty.isEmpty(sJsBridgeContextStack)) {
            Debug.e("JsBridgeContextStack 堆栈中不含有任何已注册的 Context, 检查是否重复调用了, 或错误调用");
        } else {
            sJsBridgeContextStack.pop();
        }
    }

    @NonNull
    private static JsBridgeCallBack getLatestBridgeCallback() {
        if (Empty.isEmpty(sJsBridgeCallBackStack)) {
            throw new IllegalStateException("JsBridgeCallback 堆栈中不含有任何已注册的 Callback");
        }
        return sJsBridgeCallBackStack.peek();
    }

    @NonNull
    private static JsBridgeContext getLatestBridgeContext() {
        if (Empty.isEmpty(sJsBridgeContextStack)) {
            throw new IllegalStateException("JsBridgeCallback 堆栈中不含有任何已注册的 Callback");
        }
        return sJsBridgeContextStack.peek();
    }

    /**
     * @param jsBridgeCallback 用于为调用提供回调接口
     * @param jsBridgeContext  用于为调用提供上下文环境
     * @return map
     */
    public static Map<String, BridgeHandler> getBridgeHandler(@NonNull JsBridgeCallBack jsBridgeCallback, @NonNull JsBridgeContext jsBridgeContext) {
        // Registration happens on every call, even when the map already exists, so every call
        // needs a matching unregisterBridgeCallback.
        sJsBridgeCallBackStack.push(jsBridgeCallback);
        sJsBridgeContextStack.push(jsBridgeContext);
        if (null != sBridgeHandlerMap) {
            return sBridgeHandlerMap;
        }
        // The map is filled here rather than in a static initializer: the HANDLER_ constants are
        // declared further down, and an initializer placed above them would run first and store
        // nulls; by the time this method runs, class initialisation is complete.
        sBridgeHandlerMap = new HashMap<String, BridgeHandler>() {
            {
                put(METHOD_NAME_IS_LOGIN, HANDLER_IS_LOGIN);
                put(METHOD_NAME_GET_LOGIN_USER, HANDLER_GET_LOGIN_USER);
                put(METHOD_NAME_GET_BRANCH, HANDLER_GET_BRANCH);
                put(METHOD_NAME_GET_APP_INFO, HANDLER_GET_APP_INFO);

                put(METHOD_NAME_LOGIN, HANDLER_LOGIN);
                put(METHOD_NAME_LOCATION, HANDLER_LOCATION);
                put(METHOD_NAME_APP_SHARE, HANDLER_APP_SHARE);
                put(METHOD_NAME_COPY_TO_CLIPBOARD, HANDLER_COPY_TO_CLIPBOARD);
                put(METHOD_NAME_CONSULTATION, HANDLER_CONSULTATION);
                put(METHOD_NAME_OPEN_MAP, HANDLER_OPEN_MAP);
                put(METHOD_NAME_ALIPAY, HANDLER_ALIPAY);
                put(METHOD_NAME_WXPAY, HANDLER_WXPAY);

                put(METHOD_NAME_SHOW_SHARE_BUTTON, HANDLER_SHOW_SHARE_BUTTON);
            }
        };
        return sBridgeHandlerMap;
    }


    private static final BridgeHandler HANDLER_IS_LOGIN = new BridgeHandler() {
        // Looked up once when the class initialises and reused for every call.
        final ProfileInterface profileInterface = ModelFactory.getProfileService();

        @Override
        public void handler(String data, final CallBackFunction function) {

            // Always answers with error 0; the login state is carried in data.isLogin.
            HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>(1) {{
                put("isLogin", profileInterface.isUserLogin());
            }};
            function.onCallBack(new JsBridgeResponse(0, null, hashMap).stringValue());
        }
    };

    private static final BridgeHandler HANDLER_GET_LOGIN_USER = new BridgeHandler() {
        final ProfileInterface profileInterface = ModelFactory.getProfileService();

        @Override
        public void handler(String data, CallBackFunction function) {
            JsBridgeResponse response = new JsBridgeResponse();
            // When logged in, data carries user_id as a string, the token under skey, and the
            // mobile number; otherwise the reply is error 1 with no data.
            if (profileInterface.isUserLogin()) {
                HashMap<String, String> hashMap = new HashMap<>(3);
                UserBean userBean = profileInterface.getLoginUserBean();
                hashMap.put("user_id", String.valueOf(userBean.getUserId()));
                hashMap.put("skey", userBean.getToken());
                hashMap.put("mobile", userBean.getMobile());
                response.setData(hashMap);
            } else {
                response.setError(1);
                response.setMessage("未登录");
            }
            function.onCallBack(response.stringValue());
        }
    };

    private static final BridgeHandler HANDLER_GET_BRANCH = new BridgeHandler() {
        final DecorInterface decorInterface = ModelFactory.getDecorService();

        @Override
        public void handler(String data, CallBackFunction function) {
            JsBridgeResponse response = new JsBridgeResponse();
            // With no selected branch the reply is error 1; otherwise data.branch holds the
            // branch's full name.
            if (decorInterface.getSelectedBranch() != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("branch", decorInterface.getSelectedBranch().getFullName());
                response.setData(hashMap);
            } else {
                response.setError(1);
                response.setMessage("未选择城市");
            }
            function.onCallBack(response.stringValue());
        }
    };

    private static final BridgeHandler HANDLER_GET_APP_INFO = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            // Fixed values, not read from the package; the reply is always error 0.
            HashMap<String, String> dataMap = new HashMap<String, String>(3) {
                {
                    put("app_version", "4.6.2.2");
                    put("app_name", "eldedor");
                    put("app_os", "android");
                    put("app_channel", "huawei");
                }
            };
            function.onCallBack(new JsBridgeResponse(0, null, dataMap).stringValue());
        }
    };

    /**
     * 登录
     */
    private static final BridgeHandler HANDLER_LOGIN = new BridgeHandler() {
        @Override
        public void handler(String data, final CallBackFunction function) {
            // A JSON syntax error does not abort the login: it only replaces the message, and the
            // login still starts with an empty source.
            SourceClass sourceClass = null;
            String message = "成功调用";
            try {
                sourceClass = new Gson().fromJson(data, SourceClass.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                message = "source为空";
            }
            final HashMap<String, String> map = new HashMap<>(3);
            // Effectively-final copy so the anonymous callback below can capture the message.
            final String finalMessage = message;
            // The reply to JavaScript is sent only when the host calls loginSuccess or
            // loginFailed, possibly after this handler has returned; loginFailed sends the map as
            // it stands, without user fields.
            final LoginCallBack loginCallBack = new LoginCallBack() {
                @Override
                public void loginSuccess(@NonNull UserBean userBean) {
                    map.put("user_id", "" + userBean.getUserId());
                    map.put("skey", userBean.getToken());
                    map.put("mobile", userBean.getMobile());
                    JsBridgeResponse response = new JsBridgeResponse(0, finalMessage, map);
                    function.onCallBack(response.stringValue());
                }

                @Override
                public void loginFailed(String msg) {
                    JsBridgeResponse response = new JsBridgeResponse(1, msg, map);
                    function.onCallBack(response.stringValue());
                }
            };
            // A null parse result, for example from empty data, and an empty source both fall back
            // to the empty string as the source.
            if (sourceClass == null || Empty.isEmpty(sourceClass.getSource())) {
                getLatestBridgeCallback().onLogin("", loginCallBack);
            } else {
                getLatestBridgeCallback().onLogin(sourceClass.getSource(), loginCallBack);
            }
        }

    };

    private static final BridgeHandler HANDLER_LOCATION = new BridgeHandler() {

        @Override
        public void handler(String data, CallBackFunction function) {
            // With no registered page the call is dropped and JavaScript receives no reply; the
            // other guarded handlers below behave the same way.
            if (Empty.isNotEmpty(sJsBridgeCallBackStack)) {
                Gson gson = new Gson();
                Location location;
                try {
                    location = gson.fromJson(data, Location.class);
                } catch (JsonSyntaxException e) {
                    function.onCallBack(new JsBridgeResponse(1, "参数错误", null).stringValue());
                    e.printStackTrace();
                    return;
                }
                // Gson returns null for empty input, which is reported the same way as a syntax
                // error.
                if (location == null) {
                    function.onCallBack(new JsBridgeResponse(1, "参数错误", null).stringValue());
                    return;
                }
                getLatestBridgeCallback().onLocation(location.getUrl());
            }
        }

        // Target type for Gson; only the url field of the JSON argument is read.
        class Location {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    };

    private static final BridgeHandler HANDLER_APP_SHARE = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (Empty.isNotEmpty(sJsBridgeCallBackStack)) {
                Gson gson = new Gson();
                ShareClass shareClass;
                try {
                    shareClass = gson.fromJson(data, ShareClass.class);
                } catch (JsonSyntaxException e) {
                    function.onCallBack(new JsBridgeResponse(1, "参数错误", null).stringValue());
                    e.printStackTrace();
                    return;
                }
                // The reply waits until the host reports the share result: isSuccess false maps to
                // error 1 and true to error 0, and the host's message is passed along.
                getLatestBridgeCallback().onShare(shareClass, new ShareCallBack() {
                    @Override
                    public void shareResult(boolean isSuccess, String message) {
                        JsBridgeResponse response = new JsBridgeResponse(!isSuccess ? 1 : 0, message, null);
                        function.onCallBack(response.stringValue());
                        Log.d("TEST", "response.stringValue()：" + response.stringValue());
                    }
                });
            }
        }
    };


    private static final BridgeHandler HANDLER_COPY_TO_CLIPBOARD = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (Empty.isNotEmpty(sJsBridgeCallBackStack)) {
                Gson gson = new Gson();
                CopyTextClass copyTextClass;
                try {
                    copyTextClass = gson.fromJson(data, CopyTextClass.class);
                } catch (JsonSyntaxException e) {
                    function.onCallBack(new JsBridgeResponse(1, "参数错误", null).stringValue());
                    e.printStackTrace();
                    return;
                }
                // The success reply goes out before onCopy is invoked.
                function.onCallBack(new JsBridgeResponse(0, "复制成功", null).stringValue());
                getLatestBridgeCallback().onCopy(copyTextClass);
            }
        }
    };

    private static final BridgeHandler HANDLER_CONSULTATION = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (Empty.isNotEmpty(sJsBridgeCallBackStack)) {
                Gson gson = new Gson();
                ConsultationClass consultationClass;
                String message = "成功调用";
                try {
                    consultationClass = gson.fromJson(data, ConsultationClass.class);
                } catch (JsonSyntaxException e) {
                    // Malformed input still opens the consultation: a fallback with the profile
                    // service's default title and an empty source URL is used, and the reply stays
                    // error 0 with only the message changed.
                    consultationClass = new ConsultationClass();
                    consultationClass.setTitle(ModelFactory.getProfileService().getConsultServiceTitle());
                    consultationClass.setSourceUrl("");
                    message = "入参格式不对";
                    e.printStackTrace();
                }
                getLatestBridgeCallback().onConsultation(consultationClass);
                function.onCallBack(new JsBridgeResponse(0, message, null).stringValue());
            }
        }
    };

    private static final BridgeHandler HANDLER_OPEN_MAP = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (Empty.isNotEmpty(sJsBridgeCallBackStack)) {
                Gson gson = new Gson();
                int error = 0;
                String message = "成功调用";
                try {
                    MapClass mapClass = gson.fromJson(data, MapClass.class);
                    // A null parse result or data that fails available() gives error 1 with 参数不足,
                    // and the host is not called.
                    if (mapClass != null && mapClass.available()) {
                        getLatestBridgeCallback().onLocation("native://Map?latitude=" +
                                mapClass.getLatitude() + "" +
                                "&longitude=" + mapClass.getLongitude() + "" +
                                "&name=" + Uri.encode(mapClass.getLocationName()));
                    } else {
                        error = 1;
                        message = "参数不足";
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    error = 1;
                    message = "参数出错";
                }
                // Once a page is registered, exactly one reply is sent per call, with error 0 only
                // when onLocation was reached.
                function.onCallBack(new JsBridgeResponse(error, message, null).stringValue());
            }
        }
    };

    private static final BridgeHandler HANDLER_ALIPAY = new BridgeHandler() {

        // Codes handed to setError, which stores any nonzero code as 1, so JavaScript sees 0 or 1
        // and tells the failure cases apart by message.
        private static final int NO_ACTIVITY = 1;
        private static final int ALIPAY_FAILED = 2;
        private static final int ERROR_ELSE = 3;
        private static final int INVALID_JSON = 4;

        @Override
        public void handler(String data, final CallBackFunction function) {
            Debug.d(data);
            // Captured at call time and reused by the background task; throws
            // IllegalStateException if no page is registered.
            final Activity activity = getLatestBridgeContext().getCurrentActivity();
            final JsBridgeResponse response = new JsBridgeResponse();
            final HashMap<String, Object> dataMap = new HashMap<>();
            final String payStringData;

            try {
                // A missing payString key or data that is not a JSON object both throw
                // JSONException and end the call with INVALID_JSON.
                payStringData = new JSONObject(data).getString("payString");
            } catch (JSONException e) {
                e.printStackTrace();
                dataMap.put("success", false);
                response.setError(INVALID_JSON);
                response.setMessage("数据解析出错");
                response.setData(dataMap);
                function.onCallBack(response.stringValue());
                return;
            }

            if (activity == null) {
                dataMap.put("success", false);
                response.setError(NO_ACTIVITY);
                response.setMessage("当前上下文不能够调起 Alipay SDK");
                response.setData(dataMap);
                function.onCallBack(response.stringValue());
                return;
            }

            // payV2 blocks until the payment flow returns, so it runs on Schedulers.io(), and the
            // reply is built and sent on the main thread.
            Single.create(new SingleOnSubscribe<Map<String, String>>() {
                @Override
                public void subscribe(SingleEmitter<Map<String, String>> emitter) throws Exception {
                    String payString = payStringData;
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(payString, true);
                    emitter.onSuccess(result);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BiConsumer<Map<String, String>, Throwable>() {
                        @Override
                        public void accept(Map<String, String> result, Throwable throwable) throws Exception {
                            // These defaults remain when the result map is empty and there is no
                            // throwable.
                            int error = ERROR_ELSE;
                            String message = "未知的错误";
                            boolean success = false;
                            if (Empty.isNotEmpty(result)) {
                                // Only the exact status string 9000 counts as success, and any
                                // other non-empty result is ALIPAY_FAILED; when the result is
                                // empty, a throwable's message becomes the reply message.
                                if ("9000".equals(result.get("resultStatus"))) {
                                    error = 0;
                                    success = true;
                                    message = "支付成功";
                                } else {
                                    error = ALIPAY_FAILED;
                                    message = "支付失败";
                                }
                            } else if (throwable != null) {
                                message = throwable.getMessage();
                            }
                            dataMap.put("success", success);
                            response.setError(error);
                            response.setMessage(message);
                            response.setData(dataMap);
                            function.onCallBack(response.stringValue());
                        }
                    });
        }
    };

    private static final BridgeHandler HANDLER_WXPAY = new BridgeHandler() {

        // As with Alipay, setError reduces each of these to 1 in the reply.
        private static final int NO_CONTEXT = 1;
        private static final int NO_SUPPORT_WX_APP = 8;
        private static final int PAY_FAILED = 7;
        private static final int ILLEGAL_JSON_SYNTAX = 9;

        @Override
        public void handler(String data, final CallBackFunction function) {
            final JsBridgeResponse response = new JsBridgeResponse();
            final HashMap<String, Object> dataMap = new HashMap<>();
            final WxpayClass wxpayClass;

            try {
                Gson gson = new Gson();
                wxpayClass = gson.fromJson(data, WxpayClass.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                dataMap.put("success", false);
                response.setError(ILLEGAL_JSON_SYNTAX);
                response.setMessage(e.getMessage());
                response.setData(dataMap);
                function.onCallBack(response.stringValue());
                return;
            }

            // Gson yields null for empty data, which is reported with the same code as a syntax
            // error.
            if (wxpayClass == null) {
                dataMap.put("success", false);
                response.setError(ILLEGAL_JSON_SYNTAX);
                response.setMessage("参数错误");
                response.setData(dataMap);
                function.onCallBack(response.stringValue());
                return;
            }

            Activity activity = getLatestBridgeContext().getCurrentActivity();
            if (activity == null) {
                dataMap.put("success", false);
                response.setError(NO_CONTEXT);
                response.setMessage("当前上下文不能够调起 Wxpay SDK");
                response.setData(dataMap);
                function.onCallBack(response.stringValue());
                return;
            }

            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            boolean isInstalled = iwxapi.isWXAppInstalled();
            // Support is queried only when the client is installed, because of the short-circuit
            // &&.
            boolean isSupported = isInstalled && iwxapi.isWXAppSupportAPI();
            if (!isInstalled || !isSupported) {
                dataMap.put("success", false);
                response.setError(NO_SUPPORT_WX_APP);
                response.setMessage("没有安装支持 Wxpay 的 WeChat 客户端");
                response.setData(dataMap);
                function.onCallBack(response.stringValue());
            } else {
                // The app id is registered with the client before sendReq, and the request's appId
                // carries the same value.
                iwxapi.registerApp("YOUR_WX_APP_ID");

                final PayReq req = new PayReq();
                req.appId = "YOUR_WX_APP_ID";
                // Every PayReq field except appId is copied unchanged from the JSON argument.
                req.partnerId = wxpayClass.getPartnerId();
                req.prepayId = wxpayClass.getPrepayId();
                req.packageValue = wxpayClass.getPackageValue();
                req.nonceStr = wxpayClass.getNoncestr();
                req.timeStamp = wxpayClass.getTimestamp();
                req.sign = wxpayClass.getSign();

                // With no subscribeOn, subscribe runs synchronously on the calling thread, storing
                // the emitter and sending the request; the Single then stays pending until
                // notifyWxPayResp calls onSuccess.
                Single.create(new SingleOnSubscribe<BaseResp>() {
                    @Override
                    public void subscribe(SingleEmitter<BaseResp> emitter) throws Exception {
                        // the emitter is completed by notifyWxPayResp
                        sWxPayEmitter = emitter;
                        // The prepay id is paired with 2 and pushed onto the application-wide
                        // stack before sendReq is called.
                        DecorApplication.sWxPrepayStack.push(new Pair<>(wxpayClass.getPrepayId(), 2));
                        iwxapi.sendReq(req);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BiConsumer<BaseResp, Throwable>() {
                            @Override
                            public void accept(BaseResp resp, Throwable throwable) throws Exception {
                                // Cleared first, so a later notifyWxPayResp finds no emitter and
                                // only logs.
                                sWxPayEmitter = null;
                                int error = 0;
                                // errCode 0 is success. A nonzero errCode goes to setError and is
                                // stored as 1, and a missing response falls back to PAY_FAILED;
                                // for example, errCode -2 gives error 1 with 支付失败.
                                boolean success = (resp != null && resp.errCode == 0);
                                if (!success && resp != null) {
                                    error = (resp.errCode);
                                } else if (!success) {
                                    error = PAY_FAILED;
                                }
                                dataMap.put("success", success);
                                response.setError(error);
                                response.setMessage(success ? "支付成功" : "支付失败");
                                response.setData(dataMap);
                                function.onCallBack(response.stringValue());
                            }
                        });
            }
        }

    };

    /**
     * 让前端为 navigationBar 新建或替换 分享按钮并用 JSBridge 进行回调
     */
    private static final BridgeHandler HANDLER_SHOW_SHARE_BUTTON = new BridgeHandler() {
        @Override
        public void handler(String data, final CallBackFunction function) {
            // Only registers a listener with the host and sends no reply now; whenever the host
            // calls onClickShare, the JavaScript callback receives an empty string rather than a
            // JsBridgeResponse.
            getLatestBridgeCallback().showShareButton(new OnClickShareListener() {
                @Override
                public void onClickShare() {
                    function.onCallBack("");
                }
            });
        }
    };

    /**
     * Completes the pending WeChat Pay Single with the given response, whose BiConsumer then
     * builds the reply on the main thread; with nothing pending it only logs.
     */
    public static void notifyWxPayResp(BaseResp resp) {
        if (sWxPayEmitter != null) {
            sWxPayEmitter.onSuccess(resp);
        } else {
            Logger.e("微信支付回调通知 JsBridge 时, sWxPayEmitter == null.");
        }
    }

    /**
     * Single slot for the pending WeChat Pay request, set in the Single's subscribe and cleared
     * when the result is handled; a second wxpay call made before the first resolves replaces it.
     */
    private static @Nullable
    SingleEmitter<BaseResp> sWxPayEmitter;

    public interface OnClickShareListener {
        void onClickShare();
    }

    /**
     * The share reply to JavaScript is sent only when the host calls shareResult.
     */
    public interface ShareCallBack {
        void shareResult(boolean isSuccess, String message);
    }

    /**
     * The login reply is sent only when the host calls one of these methods.
     */
    public interface LoginCallBack {
        void loginSuccess(@NonNull UserBean userBean);

        void loginFailed(String message);
    }

    /**
     * Host-side actions the handlers delegate to; only the implementation on top of the stack is
     * called.
     */
    public interface JsBridgeCallBack {
        void onLogin(String source, LoginCallBack loginCallBack);

        void onLocation(String url);

        void onShare(ShareClass shareData, ShareCallBack callBack);

        void onCopy(CopyTextClass copyTextClass);

        void onConsultation(@NonNull ConsultationClass consultationClass);

        /**
         * 注册分享点击回调
         */
        void showShareButton(@NonNull OnClickShareListener listener);

    }

    /**
     * Supplies the activity the payment SDKs need; returning null makes the Alipay and WeChat Pay
     * handlers reply with error 1 and skip the payment.
     */
    public interface JsBridgeContext {

        @Nullable
        Activity getCurrentActivity();

    }

}
