/*
 * Holds one routing entry that links string flags to a target Activity class or a custom forward
 * callback. It also carries a login requirement and a request code. The overloaded constructors
 * all delegate to the full one and fill the flag not supplied with an empty string. Getters are
 * package-private, so only code in this package reads entries.
 */
package com.eldedor.app.core.router;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Mapping {
  /**
   * Stored when no request code is given.
   */
  static final int DEFAULT_REQUEST_CODE = -1;

  private final String appFlag;

  private final String nativeFlag;

  private final Class<? extends Activity> targetClass;

  @Deprecated
  private final List<String> arguments;

  private final boolean isMustLogin;

  private final int requestCode;

  private final ForwardCallback forwardCallback;

  /**
   * The single flag argument is stored as nativeFlag, and appFlag is set to an empty string.
   */
  public Mapping(String appFlag, Class<? extends Activity> targetClass,
                 boolean isMustLogin, String... arguments) {
    this("", appFlag, targetClass, DEFAULT_REQUEST_CODE, isMustLogin, null, arguments);
  }

  public Mapping(String appFlag, String nativeFlag, Class<? extends Activity> targetClass,
                 boolean isMustLogin, String... arguments) {
    this(appFlag, nativeFlag, targetClass, DEFAULT_REQUEST_CODE, isMustLogin, null, arguments);
  }

  public Mapping(String appFlag, Class<? extends Activity> targetClass, int requestCode,
                 boolean isMustLogin,
                 String... arguments) {
    this("", appFlag, targetClass, requestCode, isMustLogin, null, arguments);
  }

  /**
   * Callback-only entry: the first argument is stored as appFlag, with no target class and no
   * login requirement. The arguments list holds one empty string.
   */
  public Mapping(String nativeFlag, ForwardCallback forwardCallback) {
    this(nativeFlag, "", null, DEFAULT_REQUEST_CODE, false, forwardCallback, "");
  }

  public Mapping(String appFlag, String nativeFlag, Class<? extends Activity> targetClass,
                 int requestCode, boolean isMustLogin, ForwardCallback forwardCallback,
                 String... arguments) {
    this.appFlag = appFlag;
    this.nativeFlag = nativeFlag;
    this.targetClass = targetClass;
    this.isMustLogin = isMustLogin;
    this.requestCode = requestCode;
    this.forwardCallback = forwardCallback;
    // Arrays.asList gives a fixed-size list backed by the varargs array, so add or remove calls on
    // it throw.
    this.arguments = Arrays.asList(arguments);
  }

  String getAppFlag() {
    return appFlag;
  }

  String getNativeFlag() {
    return nativeFlag;
  }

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

  ForwardCallback getForwardCallback() {
    return forwardCallback;
  }

  public interface ForwardCallback {
    void forward(Context context);
  }
}
