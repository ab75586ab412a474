/*
 * Turns URL strings into screen starts. The public jump methods read the scheme: app and eldedor
 * URLs are mapped to native flags through the app tables; native URLs go to a registered Mapping,
 * a forward callback or a custom handler; http(s) links open either a native page (when their
 * app_url names a registered app flag) or the CommonWeb page; other schemes open a WeChat mini
 * program, this app's settings or a market link. The static tables are filled by registerPages and
 * registerCustomRoutePage, and every public jump first requires isRouterTableLoaded to be true.
 * jumpUrisTo uses the parallel getIntentFor* methods to build a whole activity stack. Query
 * parameters become string extras.
 */
package com.eldedor.app.core.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldedor.app.model.ModelFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Router {

  private static final String TAG = "Router";
  /**
   * 路由表是否已经加载完成
   */
  public static boolean isRouterTableLoaded = false;
  /**
   * 原生跳转的 <key, value> 容器
   * -- KEY 映射页面在本机的标记
   * -- VALUE 映射的实体
   */
  private static Map<String, Mapping> mNativeJumpMap = new ArrayMap<>();
  /**
   * App 协议跳转 需要进行协议转换 的 标记映射集合
   * -- KEY 接口协议中的 APP 标记
   * -- VALUE 原生跳转的页面标记
   */
  private static Map<String, String> mApp2NativeJumpMap = new ArrayMap<>();
  /**
   * App 协议跳转 需要监听 的 标记映射
   * -- KEY 接口协议中的 APP 标记
   * -- VALUE 跳转的实体
   */
  private static Map<String, Mapping> mApp2CallbackJumpMap = new ArrayMap<>();

  /**
   * Custom handlers are keyed either by a native host or by a full app URL string, and a match
   * skips the Mapping tables entirely.
   */
  private static Map<String, CustomRouteHandler> mCustomRouteMap = new ArrayMap<>();

  /**
   * 页面跳转方法
   *
   * @param context 要跳转页面的 Activity
   * @param url     跳转的 URL 地址
   *                -- app / eldedor 开头用于标识内部协议
   *                -- native 开头用于标识原生跳转协议
   *                -- http 开头用于标识 H5网络页面 地址
   */
  public static void jumpTo(@NonNull Context context, @NonNull String url) {
    // Throws IllegalStateException while the tables are not marked loaded, so any jump made before
    // registration crashes instead of failing quietly.
    checkRouterTableState();

    Log.d(TAG, url);

    Uri uri = Uri.parse(url);
    // A URL without a scheme, such as "Login", is dropped without logging.
    if (uri.getScheme() == null) {
      return;
    }
    switch (uri.getScheme()) {
      case "app":
      case "eldedor":
        startActivityWithAppUrl(context, uri);
        break;
      case "native":
        startActivityWithNativeUrl(context, uri);
        break;
      case "http":
      case "https":
        // The http(s) link opens a native page only when its app_url query names a registered app
        // flag; otherwise the whole URL is shown in the web page.
        if (checkAppPageIsExisted(uri)) {
          Uri appUrl = changeHttp2App(uri);
          startActivityWithAppUrl(context, appUrl);
        } else {
          startActivityWithWebView(context, url);
        }
        break;
      case "eldedor-mini":
        betrayToMiniProgram(context, uri);
        break;
      case "settings":
        startSystemSettingsActivity(context, uri.getHost());
        break;
      case "market":
        openMarketPage(context, uri);
        break;
      default:
        Log.e(TAG, "无法匹配到相应的路由协议. 请务必排查原因.");
        break;
    }
  }

  private static Uri changeHttp2App(Uri uri) {
    Uri.Builder uriBuilder = Uri.parse("app://" + uri.getQueryParameter("app_url")).buildUpon();
    for (String key : uri.getQueryParameterNames()) {
      uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key));
    }
    return uriBuilder.build();
  }

  private static void openMarketPage(Context context, Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    // NEW_TASK is always added, so even a non-Activity context can open the market page.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 跳转到微信小程序
   */
  private static void betrayToMiniProgram(Context context, Uri uri) {
    String userName = uri.getHost();
    if (ValidateKit.assertEmpty(userName)) {
      Log.e(TAG, "未知的小程序");
      return;
    }
    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = userName;
    // 正式版小程序
    req.miniprogramType = 0;
    api.sendReq(req);
  }


  /**
   * 加入跳转的页面Uri,可以实现多页面跳转
   */
  public static void jumpUrisTo(@NonNull Context context, @NonNull String url, String... jumpUris) {
    checkRouterTableState();

    Log.d(TAG, url);
    List<Intent> intents = new ArrayList<>();
    List<String> uris = new ArrayList<>();
    uris.add(url);
    // At least one extra URI is required, and an empty jumpUris throws before any Intent is built.
    if (ValidateKit.assertEmpty(Arrays.asList(jumpUris))) {

      throw new IllegalArgumentException("jumpUris不能为空");
    }
    uris.addAll(Arrays.asList(jumpUris));
    // URLs that resolve to no Intent are dropped, so the stack can be shorter than the input;
    // startActivities puts the first URL at the bottom and the last one on top.
    for (String realUri : uris) {
      Intent jumpIntent = getIntentForUri(context, realUri);
      if (jumpIntent != null) {
        intents.add(jumpIntent);
      }
    }
    Intent[] jumpIntentAry = intents.toArray(new Intent[0]);
    // Only the first Intent needs NEW_TASK from a non-Activity context, because the later ones
    // join the task it creates.
    if (!(context instanceof Activity) && jumpIntentAry.length > 0) {
      jumpIntentAry[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivities(jumpIntentAry);
  }

  /**
   * Unlike jumpTo, http(s) always goes to the web view without the app_url check. eldedor-mini and
   * market are not handled here.
   */
  private static Intent getIntentForUri(Context context, String url) {
    // Follows jumpTo's dispatch but returns the Intent instead of starting it; null tells
    // jumpUrisTo to skip this URL.
    Uri uri = Uri.parse(url);
    if (uri.getScheme() == null) {
      return null;
    }
    switch (uri.getScheme()) {
      case "app":
      case "eldedor":
        return getIntentWithAppUrl(context, uri);
      case "native":
        return getIntentWithNativeUrl(context, uri);
      case "http":
      case "https":
        return getIntentWithWebView(context, url);
      case "settings":
        return getSystemSettingsIntent(context, uri.getHost());
      default:
        Log.e(TAG, "无法匹配到相应的路由协议. 请务必排查原因.");
        return null;
    }
  }

  @Nullable
  private static Intent getSystemSettingsIntent(Context context, String host) {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The "package:<own package>" data URI points the settings screen at this app.
    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
    Intent mIntent = null;
    // Only the host "Notification" yields an Intent (this app's details settings); any other host
    // returns null.
    switch (host) {
      case "Notification":
        mIntent = intent;
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        break;
    }
    return mIntent;
  }

  /**
   * 用于获取跳转H5的Intent
   */
  private static Intent getIntentWithWebView(Context context, String url) {
    String encodedUrl = null;
    try {
      encodedUrl = URLEncoder.encode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Goes through the "CommonWeb" native flag, so a Mapping for that flag must be registered.
    Uri realUri = Uri.parse("native://CommonWeb?link_url=" + encodedUrl);
    return getIntentWithNativeUrl(context, realUri);
  }

  /**
   * 用于获取 App 协议对应原生界面的Intent
   */
  @Nullable
  private static Intent getIntentWithAppUrl(Context context, Uri uri) {
    String nativeFlag = mApp2NativeJumpMap.get(uri.getHost());
    if (ValidateKit.assertNotEmpty(nativeFlag)) {
      String nativeUrl = String.format("native://%s/?%s", nativeFlag, uri.getEncodedQuery());
      return getIntentWithNativeUrl(context, Uri.parse(nativeUrl));
    } else {
      Log.e(TAG, "未匹配的App协议");
      return null;
    }
  }

  /**
   * 用于获取原生跳转协议对应的Intent
   */
  @Nullable
  private static Intent getIntentWithNativeUrl(Context context, Uri uri) {
    String host = uri.getHost();

    // The "qiyu" host yields no Intent in the multi-page path.
    if ("qiyu".equals(host)) {
      Log.e(TAG, "打开多个页面的同是还打开七鱼？？？，你确定吗？这种还没实现，自己像个法子吧");
      return null;
    }

    Mapping target = mNativeJumpMap.get(host);
    if (target == null) {
      Log.e(TAG, "跳转 url 对应的 jump 为空");
      return null;
    }
    // For a login-only page while the user is logged out, the Login page's Intent is returned in
    // its place, carrying login_source or an empty string.
    if (target.isMustLogin() && !ModelFactory.getProfileService().isUserLogin()) {
      String loginSource = uri.getQueryParameter("login_source");
      Uri.Builder builder = Uri.parse("native://Login").buildUpon();
      builder.appendQueryParameter("login_source", ValidateKit.assertNotEmpty(loginSource) ? loginSource : "");
      return getIntentWithNativeUrl(context, builder.build());
    }
    Class<?> targetClass = target.getTargetClass();
    if (targetClass == null) {
      // A Mapping without a target class is a setup error and fails loudly.
      throw new IllegalArgumentException("未找到跳转的 Activity, 检查 Mapping 的 Target Class 配置是否正确");
    }
    Intent targetIntent = new Intent(getDistinctContext(context), targetClass);
    Bundle bundle = new Bundle();
    // Only values that pass assertNotEmpty become extras, and all of them are Strings, so the
    // target must parse numbers itself.
    for (String key : uri.getQueryParameterNames()) {
      String value = uri.getQueryParameter(key);
      if (ValidateKit.assertNotEmpty(value)) {
        bundle.putString(key, value);
      }
    }
    targetIntent.putExtras(bundle);
    // A Mapping that expects a result still comes back as a plain Intent; only a log marks it,
    // because a stacked start cannot deliver results.
    if (target.getRequestCode() != Mapping.DEFAULT_REQUEST_CODE) {
      Log.e(TAG, "这是一个需要有返回结果的Activity，你确定要放在这里吗，暂时可还没实现打开多个有返回结果的Activity的方法，也不可能有吧");
    }

    return targetIntent;
  }

  /**
   * 用于跳转系统设置界面
   */
  private static void startSystemSettingsActivity(Context context, String host) {

    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
    // Whatever the host, the action ends up as this app's details settings screen.
    switch (host) {
      case "Notification":
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
      default:
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
        break;
    }
    context.startActivity(intent);
  }

  /**
   * 页面跳转方法
   *
   * @param fragment 要跳转页面的 Fragment
   * @param url      跳转的 URL 地址
   *                 -- app / eldedor 开头用于标识内部协议
   *                 -- native 开头用于标识原生跳转协议
   *                 -- http 开头用于标识 H5网络页面 地址
   */
  public static void jumpTo(@NonNull Fragment fragment, @NonNull String url) {
    checkRouterTableState();

    Log.d(TAG, url);

    // 解析 Uri
    Uri uri = Uri.parse(url);

    String scheme = uri.getScheme();
    if (scheme == null) {
      return;
    }

    switch (scheme) {
      // App 协议
      case "app":
      case "eldedor":
        // requireActivity throws when the fragment is not attached to an activity.
        startActivityWithAppUrl(fragment.requireActivity(), uri);
        break;
      // 原生跳转
      case "native":
        // The Fragment itself is passed, so a result-expecting Mapping starts from its activity
        // via execStartActivityForResult.
        startActivityWithNativeUrl(fragment, uri);
        break;
      // H5 网络页面
      case "http":
      case "https":
        if (checkAppPageIsExisted(uri)) {
          Uri appUrl = changeHttp2App(uri);
          startActivityWithAppUrl(fragment.requireActivity(), appUrl);
        } else {
          startActivityWithWebView(fragment.requireActivity(), url);
        }
        break;
      case "eldedor-mini":
        betrayToMiniProgram(fragment.getContext(), uri);
        break;
      case "settings":
        startSystemSettingsActivity(fragment.requireActivity(), uri.getHost());
        break;
      case "market":
        openMarketPage(fragment.requireActivity(), uri);
        break;
      default:
        Log.e(TAG, "无法匹配到相应的路由协议. 请务必排查原因.");
        break;
    }
  }

  /**
   * Only the app-to-native map decides here, so a host registered only with a forward callback
   * falls through to the web page with noAppUrl.
   */
  public static void jumpTo(Context context, String appUrl, String noAppUrl) {
    checkRouterTableState();
    Uri uri = Uri.parse(appUrl);
    if (mApp2NativeJumpMap.get(uri.getHost()) != null) {
      startActivityWithAppUrl(context, uri);
    } else {
      startActivityWithWebView(context, noAppUrl);
    }
  }

  /**
   * 原生跳转
   */
  private static void startActivityWithNativeUrl(Object context, Uri uri) {
    // Precedence: a custom handler for the host, then the Mapping's forward callback, then the
    // login gate, then a normal or for-result start.
    String host = uri.getHost();
    if (mCustomRouteMap.containsKey(host)) {
      CustomRouteHandler customRouteHandler = mCustomRouteMap.get(host);
      // A host registered with a null handler still stops routing here and starts nothing.
      if (customRouteHandler != null) {
        customRouteHandler.route(getDistinctContext(context), uri);
      }
      return;
    }
    // 获取跳转的实体
    Mapping target = mNativeJumpMap.get(host);
    if (target == null) {
      Log.e(TAG, "跳转 url 对应的 jump 为空");
      return;
    }
    // The forward callback replaces the activity start and runs before the login check, so
    // callback pages are not login-gated here.
    if (target.getForwardCallback() != null) {
      target.getForwardCallback().forward(getDistinctContext(context));
      return;
    }
    // The Login URL goes back through this same method, so the Login Mapping must not itself
    // require login, or the redirect repeats without end.
    if (target.isMustLogin() && !ModelFactory.getProfileService().isUserLogin()) {
      String loginSource = uri.getQueryParameter("login_source");

      Uri.Builder uriBuilder = Uri.parse("native://Login").buildUpon();
      uriBuilder.appendQueryParameter("login_source", ValidateKit.assertNotEmpty(loginSource) ? loginSource : "");
      startActivityWithNativeUrl(context, uriBuilder.build());
      return;
    }
    Class<?> targetClass = target.getTargetClass();
    if (targetClass == null) {
      throw new IllegalArgumentException("未找到跳转的 Activity, 检查 Mapping 的 Target Class 配置是否正确");
    }
    Intent targetIntent = new Intent(getDistinctContext(context), targetClass);
    Bundle bundle = new Bundle();
    for (String key : uri.getQueryParameterNames()) {
      String value = uri.getQueryParameter(key);
      if (ValidateKit.assertNotEmpty(value)) {
        bundle.putString(key, value);
      }
    }
    targetIntent.putExtras(bundle);

    // DEFAULT_REQUEST_CODE means no result is expected.
    if (target.getRequestCode() == Mapping.DEFAULT_REQUEST_CODE) {
      execStartActivity(context, targetIntent);
    } else {
      // Needs an Activity or a Fragment; a plain Context only logs and opens nothing.
      execStartActivityForResult(context, targetIntent, target.getRequestCode());
    }
  }

  /**
   * App 协议跳转 - 判断是否需要监听回调
   */
  private static void startActivityWithAppUrl(Context context, Uri uri) {

    String uriString = uri.toString();
    if (mCustomRouteMap.containsKey(uriString)) {
      CustomRouteHandler customRouteHandler = mCustomRouteMap.get(uriString);
      if (customRouteHandler != null) {
        customRouteHandler.route(getDistinctContext(context), uri);
      }
      return;
    }

    // A forward callback registered under the app flag wins over the native translation.
    Mapping target = mApp2CallbackJumpMap.get(uri.getHost());
    if (target != null && target.getForwardCallback() != null) {
      target.getForwardCallback().forward(context);
      return;
    }

    String nativeFlag = mApp2NativeJumpMap.get(uri.getHost());
    if (ValidateKit.assertNotEmpty(nativeFlag)) {
      // Same translation as getIntentWithAppUrl, but it starts the page through
      // startActivityWithNativeUrl.
      String nativeUrl = String.format("native://%s/?%s", nativeFlag, uri.getEncodedQuery());
      startActivityWithNativeUrl(context, Uri.parse(nativeUrl));
    } else {
      // 跳转的页面属于新版才有的功能 旧版本不能够进行Router跳转 需要升级
      Log.e(TAG, "Unexpected App Host: " + uri.toString());
      // An unknown app host posts a RouteFailedEvent on the default EventBus so that a subscriber
      // can tell the user to upgrade; nothing is started.
      EventBus.getDefault().post(new RouteFailedEvent("呜呜，当前版本不支持。\n请尽快升级至最新版本。"));
    }
  }

  /**
   * H5 页面跳转
   */
  private static void startActivityWithWebView(Context context, String url) {
    String encodedUrl = null;
    try {
      encodedUrl = URLEncoder.encode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Same encoding as getIntentWithWebView; the URL is shown through the CommonWeb mapping.
    Uri uri = Uri.parse("native://CommonWeb?link_url=" + encodedUrl);
    startActivityWithNativeUrl(context, uri);
  }

  /**
   * 执行 startActivity 方法
   */
  private static void execStartActivity(Object context, Intent intent) {
    Context distinctContext = getDistinctContext(context);
    // A non-Activity context such as the application needs NEW_TASK to start an activity, while a
    // Fragment resolves to its Activity and does not.
    if (!(distinctContext instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    distinctContext.startActivity(intent);
  }

  //处理传入的Context和Fragment，统一取得Context
  private static Context getDistinctContext(Object context) {
    // The start methods take Object so that both Context and Fragment callers share one path; any
    // other type throws.
    if (context == null) {
      throw new IllegalStateException("传入的 Context 为 null, 务必排查原因");
    }
    Context distinctContext;
    if (context instanceof Context) {
      distinctContext = (Context) context;
    } else if (context instanceof Fragment) {
      distinctContext = ((Fragment) context).getActivity();
    } else {
      throw new IllegalArgumentException("传入的 Context 的类型不合法");
    }
    return distinctContext;
  }

  /**
   * 执行 startActivityForResult 方法
   */
  private static void execStartActivityForResult(Object context, Intent intent, int requestCode) {
    // Fragments start through their host activity, so the result goes to that activity's
    // onActivityResult.
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, requestCode);
    } else if (context instanceof Fragment) {
      ((Fragment) context).getActivity().startActivityForResult(intent, requestCode);
    } else {
      Log.e(TAG, "非 Activity 类型的 Context 不能够调用 startActivityForResult" +
              ", 请检查 Mapping 配置是否错误地配置了 request code" +
              ", 或检查发起此次页面路由时传入的 Context 类型是否是 Activity/Fragment");
    }
  }

  /**
   * 检查路由表是否已经加载完成
   */
  private static void checkRouterTableState() {
    // The flag is public and static, and it stays false until something sets it, as
    // registerCustomRoutePage does.
    if (!isRouterTableLoaded) {
      throw new IllegalStateException("路由表没有加载完成");
    }
  }

  /**
   * 检测是否存在app页面
   */
  private static boolean checkAppPageIsExisted(@NonNull Uri uri) {
    // True only when app_url is present and exactly matches a registered app flag key.
    String appUrl = uri.getQueryParameter("app_url");
    if (appUrl == null) {
      return false;
    }
    return mApp2NativeJumpMap.containsKey(appUrl);
  }

  /**
   * 注册页面标记
   */
  public static void registerPages(List<Mapping> mappings) {
    // A later Mapping with the same flag replaces the earlier one, and a Mapping with only an app
    // flag and no callback registers nothing.
    for (Mapping mapping : mappings) {
      if (ValidateKit.assertNotEmpty(mapping.getNativeFlag())) {
        mNativeJumpMap.put(mapping.getNativeFlag(), mapping);
      }
      if (ValidateKit.assertNotEmpty(mapping.getAppFlag())) {
        // 注册 App 与原生跳转的标记映射
        if (ValidateKit.assertNotEmpty(mapping.getNativeFlag())) {
          // The app flag is linked only when a native flag also exists, since translation needs a
          // native target.
          mApp2NativeJumpMap.put(mapping.getAppFlag(), mapping.getNativeFlag());
        }
        // 是否需要监听跳转后的回调
        if (mapping.getForwardCallback() != null) {
          mApp2CallbackJumpMap.put(mapping.getAppFlag(), mapping);
        }
      }
    }
  }

  /**
   * 注册一个自定义路由页
   */
  public static void registerCustomRoutePage(String url, CustomRouteHandler customRouteHandler) {
    // Registering any custom route marks the tables as loaded, which lets jumps pass
    // checkRouterTableState even if registerPages never ran.
    isRouterTableLoaded = true;
    mCustomRouteMap.put(url, customRouteHandler);
  }

  /**
   * 自定义路由处理接口
   */
  public interface CustomRouteHandler {
    /**
     * Gets the resolved Context (a Fragment becomes its Activity) and the unchanged URI, and does
     * the whole navigation itself.
     */
    void route(@NonNull Context context, @NonNull Uri uri);
  }
}
