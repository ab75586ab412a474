/*
 * Base activity for the app's pages. It starts push tracking on create, reports resume and pause
 * to Statistics, routes navigation through Router with a toast on failure, and reports each added
 * or replaced fragment to GrowingIO. Each typed argument getter reads the typed extra first; if
 * that gives only the default, it falls back to parsing a string stored under the same key, so a
 * value stored as text is also accepted. One listener can take over back presses, and
 * onRealBackPressed still reaches the default behaviour.
 */
package com.eldedor.app.decor.page.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.Yeast;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds at most one listener; when set, it fully replaces the default back handling.
     */
    private OnBackPressedListener mOnBackPressedListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    protected void jumpTo(String route) {
        // Any RuntimeException from Router.jumpTo is shown as a short toast with its message and
        // does not propagate.
        try {
            Router.jumpTo(this, route);
        } catch (RuntimeException e) {
            Yeast.showToast(this, e.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    public void addFragment(@NonNull Fragment fragment, @IdRes int contentId) {
        // The page view is reported under the fragment's simple class name before the transaction
        // commits.
        GrowingIO.getInstance().manualPageShow(this, fragment.getClass().getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // transaction.add runs as an argument, so the fragment is already added when VdsAgent
        // receives the transaction and its result.
        VdsAgent.onFragmentTransactionAdd(transaction, contentId, fragment, transaction.add(contentId, fragment));
        transaction.commit();
    }

    public void replaceFragment(@NonNull Fragment fragment, @IdRes int contentId) {
        GrowingIO.getInstance().manualPageShow(this, fragment.getClass().getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace returns the same transaction, so committing replaced commits the replacement.
        FragmentTransaction replaced = transaction.replace(contentId, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, contentId, fragment, replaced);
        replaced.commit();
    }

    public void replaceFragment(@NonNull Fragment fragment) {
        replaceFragment(fragment, R.id.content_frame);
    }

    @NonNull
    protected Fragment findOrCreateFragment(@NonNull FragmentCreator fragmentCreator) {
        return findOrCreateFragmentById(R.id.content_frame, fragmentCreator);
    }

    @NonNull
    protected Fragment findOrCreateFragmentById(@IdRes int contentId, @NonNull FragmentCreator fragmentCreator) {
        // A fragment already in the container is reused. A newly created one is not added here, so
        // the caller must add or replace it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(contentId);
        if (fragment == null) {
            fragment = fragmentCreator.create();
        }
        return fragment;
    }

    @NonNull
    protected Bundle getIntentArguments() {
        Intent intent = getIntent();
        // With no intent or no extras a new empty Bundle is returned, so callers need no null
        // check.
        if (intent != null && intent.getExtras() != null) {
            return intent.getExtras();
        }
        return new Bundle();
    }

    @NonNull
    protected String getStringArgument(String key) {
        return getStringArgument(key, "");
    }

    @NonNull
    protected String getStringArgument(String key,String defaultStr) {
        if(getIntent() == null){
            return defaultStr;
        }
        String value = getIntent().getStringExtra(key);
        // A non-empty string extra wins. Otherwise the extras are read again for the key, and
        // defaultStr is returned only when that lookup gives null.
        if (!ValidateKit.assertEmpty(value)) {
            return value;
        }
        String bundle = getIntentArguments().getString(key);
        if (bundle == null) return defaultStr;
        return bundle;
    }

    /**
     * Calls getIntent() without a null check, so an intent is required. When neither lookup has
     * elements, an empty list is returned rather than null.
     */
    protected List<String> getStringArrayArgument(String key) {
        ArrayList<String> intentValue = getIntent().getStringArrayListExtra(key);
        if (ValidateKit.assertNotEmpty(intentValue)) {
            return intentValue;
        }
        ArrayList<String> bundleValue = getIntentArguments().getStringArrayList(key);
        if (ValidateKit.assertNotEmpty(bundleValue)) {
            return bundleValue;
        }
        return new ArrayList<String>();
    }

    protected int getIntArgument(String key) {
        return getIntArgument(key, 0);
    }

    protected int getIntArgument(String key, int defaultValue) {
        if(getIntent() == null){
            return defaultValue;
        }
        // An extra equal to defaultValue cannot be told apart from a missing one, so the string
        // lookup then runs. Example with default 0: a string extra "42" returns 42, while "abc" or
        // an empty string returns 0.
        int intentValue = getIntent().getIntExtra(key, defaultValue);
        if (intentValue != defaultValue) {
            return intentValue;
        }
        String bundle = getIntentArguments().getString(key);
        if (ValidateKit.assertEmpty(bundle)) return defaultValue;
        try {
            return Integer.parseInt(bundle);
        } catch (NumberFormatException ignore) {
        }
        return defaultValue;
    }

    protected float getFloatArgument(String key) {
        return getFloatArgument(key, 0);
    }
    protected long getLongArgument(String key) {
        return getLongArgument(key, 0);
    }

    protected float getFloatArgument(String key, float defaultValue) {
        if(getIntent() == null){
            return defaultValue;
        }
        // Uses the same fallback as getIntArgument, parsing with Float.parseFloat.
        float intentValue = getIntent().getFloatExtra(key, defaultValue);
        if (intentValue != defaultValue) {
            return intentValue;
        }
        String bundle = getIntentArguments().getString(key);
        if (ValidateKit.assertEmpty(bundle)) return defaultValue;
        try {
            return Float.parseFloat(bundle);
        } catch (NumberFormatException ignore) {
        }
        return defaultValue;
    }

    protected boolean getBooleanArgument(String key) {
        return getBooleanArgument(key, false);
    }


    protected boolean getBooleanArgument(String key, boolean defaultValue) {
        // Three steps: the typed extra, then a boolean from the extras bundle, then the string
        // form. Boolean.parseBoolean gives true only for "true" in any case, so with default false
        // "TRUE" gives true and "yes" gives false.
        boolean intentValue = getIntent().getBooleanExtra(key, defaultValue);
        if (intentValue != defaultValue) {
            return intentValue;
        }
        boolean bundleValue = getIntentArguments().getBoolean(key, defaultValue);
        if (bundleValue != defaultValue) {
            return bundleValue;
        }
        String value = getIntentArguments().getString(key);
        if (ValidateKit.assertEmpty(value)) return defaultValue;
        try {
            return Boolean.parseBoolean(value);
        } catch (NumberFormatException ignore) {
        }
        return defaultValue;
    }

    protected long getLongArgument(String key, long defaultValue) {
        // Uses the same fallback as getIntArgument with Long.parseLong; like getBooleanArgument,
        // it needs a non-null intent.
        long intentValue = getIntent().getLongExtra(key, defaultValue);
        if (intentValue != defaultValue) {
            return intentValue;
        }
        String value = getIntentArguments().getString(key);
        if(ValidateKit.assertEmpty(value))return defaultValue;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignore) {
        }
        return defaultValue;
    }

    /**
     * Skips the listener and runs the default back handling, so a listener can still close the
     * page.
     */
    public void onRealBackPressed() {
        super.onBackPressed();
    }

    public void setOnBackPressedListener(@Nullable OnBackPressedListener mOnBackPressedListener) {
        this.mOnBackPressedListener = mOnBackPressedListener;
    }

    protected void setWindowBackgroundColor(@ColorInt final int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    @Override
    public void onBackPressed() {
        // The listener takes the event and the default handling does not run.
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public interface FragmentCreator {
        @NonNull
        Fragment create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics receives the activity after super.onResume; onPause reports the same way
        // after super.onPause.
        Statistics.initResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Statistics.initPause(this);
    }
}
