package com.eldedor.app.decor;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Robolectric host runs the app on the JVM, where the application has no native library
 * folder for SoLoader to scan (its init would fail on the missing path): SoLoader starts in its
 * own test mode instead, so that Fresco starts as DecorApplication starts it and the drawee views
 * inflate. Named in robolectric.properties, so it holds for every test and the start command.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
