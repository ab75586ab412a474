package com.eldedor.app.decor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvonia.togo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "360";
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "6.9.2";
  public static final boolean GIOENABLE = true;
  public static final String CHANNEL = "three";
}
