package com.eldedor.app.core;

/**
 * Build constants of the core module, as its build would generate them (release build).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
