/*
 * One immutable router entry that links an app path keyword and/or a backend route keyword to its
 * target. The target is either an activity class with a request code and a login-required flag, or
 * a ForwardCallback that does the jump itself. Shorthand constructors fill the missing parts with
 * an empty string, DEFAULT_REQUEST_CODE, null or false and pass everything to the full
 * constructor.
 */
package com.eldedor.app.decor.router;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * 路由中的路径映射类
 *
 * 该类主要是用于存放着路径映射关系
 *
 * 其中：
 * appFlag：
 * 是指在浏览器中出现的关键字，用于标记跳入APP的路径
 *
 * nativeFlag：
 * 是指后台所分配的路由关键字
 *
 * targetClass：
 * 目标 activity 的 Class 类
 *
 * isMustLogin：
 * 标志在跳转时，是否需要登录，优先级最高且独立于用户等级，大部分在组件化时使用
 *
 * arguments：
 * 当前界面需要保存的参数，顺序必须与在浏览器中出现时一致，暂时先采用这种方案，收集需求支持一对任意
 *
 */
class Mapping {
    /**
     * Request code used when a constructor is given none.
     */
    static final int DEFAULT_REQUEST_CODE = -1;
    private final String appFlag;
    private final String nativeFlag;
    private final Class<? extends Activity> targetClass;
    private final boolean isMustLogin;
    private final int requestCode;
    private final ForwardCallback forwardCallback;
    @Deprecated
    private final List<String> arguments;

    Mapping(String nativeFlag, @NonNull Class<? extends Activity> targetClass, boolean isMustLogin, @NonNull String... arguments) {
        // Native-only mapping: appFlag is empty and no callback is set.
        this("", nativeFlag, targetClass, DEFAULT_REQUEST_CODE, isMustLogin, null, arguments);
    }

    Mapping(String appFlag, String nativeFlag, @NonNull Class<? extends Activity> targetClass, boolean isMustLogin, @NonNull String... arguments) {
        this(appFlag, nativeFlag, targetClass, DEFAULT_REQUEST_CODE, isMustLogin, null, arguments);
    }

    /**
     * Native mapping with an explicit request code for the launch.
     */
    Mapping(String nativeFlag, @NonNull Class<? extends Activity> targetClass, int requestCode, boolean isMustLogin, @NonNull String... arguments) {
        this("", nativeFlag, targetClass, requestCode, isMustLogin, null, arguments);
    }

    /**
     * Callback mapping: no target class, empty nativeFlag, no login requirement, and arguments
     * holding one empty string.
     */
    Mapping(String appFlag, @NonNull ForwardCallback forwardCallback) {
        this(appFlag, "", null, DEFAULT_REQUEST_CODE, false, forwardCallback, "");
    }

    /**
     * Full constructor; targetClass may be null only when a forwardCallback is given, as the
     * callback shorthand does.
     */
    Mapping(String appFlag, String nativeFlag, @Nullable Class<? extends Activity> targetClass, int requestCode, boolean isMustLogin, ForwardCallback forwardCallback, @NonNull String... arguments) {
        this.appFlag = appFlag;
        this.nativeFlag = nativeFlag;
        this.targetClass = targetClass;
        this.isMustLogin = isMustLogin;
        this.requestCode = requestCode;
        this.forwardCallback = forwardCallback;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so the list cannot be
        // resized.
        this.arguments = Arrays.asList(arguments);
    }

    String getAppFlag() {
        return appFlag;
    }

    String getNativeFlag() {
        return nativeFlag;
    }

    /**
     * Null for mappings built with a ForwardCallback.
     */
    @Nullable
    Class<? extends Activity> getTargetClass() {
        return targetClass;
    }

    @Deprecated
    List<String> getArguments() {
        return arguments;
    }

    boolean isMustLogin() {
        return isMustLogin;
    }

    int getRequestCode() {
        return requestCode;
    }

    /**
     * Null for mappings built from a target class.
     */
    @Nullable
    ForwardCallback getForwardCallback() {
        return forwardCallback;
    }

    /**
     * Performs the jump for callback mappings, given the context of the current activity.
     */
    interface ForwardCallback {
        void forward(@NonNull Context activityContext);
    }
}
