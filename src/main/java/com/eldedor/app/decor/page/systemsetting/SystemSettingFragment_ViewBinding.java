/*
 * Wires the settings fragment's layout to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each required view in the source view and assigns it to a
 * fragment field. For five of those views it also attaches a debounced listener that calls the
 * matching click method on the fragment. These five views are also kept in this binding, so unbind
 * can remove their listeners after it has nulled every fragment field it set. Unbind may run once;
 * a second call throws.
 */
package com.eldedor.app.decor.page.systemsetting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.HorizontalItemLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class SystemSettingFragment_ViewBinding implements Unbinder {
    private SystemSettingFragment target;

    /**
     * Each of these five fields holds a view that got a click listener in the constructor. Unbind
     * needs them to clear those listeners, because it nulls the fragment's own fields first.
     */
    private View view2131297548;
    private View view2131297545;
    private View view2131297546;
    private View view2131297538;
    private View view2131298700;

    @UiThread
    public SystemSettingFragment_ViewBinding(final SystemSettingFragment target, View source) {
        this.target = target;

        View view;
        target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.ac_setting_toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
        target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTextVersion'", TextView.class);
        target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", AppCompatImageView.class);
        // For clickable views the lookup and the cast are split, because the listener needs the
        // raw View. The description names both the field and the method, so a failure points at
        // either one.
        view = Utils.findRequiredView(source, R.id.layout_check_version, "field 'mCheckForUpdateLayout' and method 'clickCheckForUpdate'");
        target.mCheckForUpdateLayout = Utils.castView(view, R.id.layout_check_version, "field 'mCheckForUpdateLayout'", HorizontalItemLayout.class);
        view2131297548 = view;
        // The debouncing base class drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap calls clickCheckForUpdate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickCheckForUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'mAboutUsLayout' and method 'clickAboutUs'");
        target.mAboutUsLayout = Utils.castView(view, R.id.layout_about_us, "field 'mAboutUsLayout'", HorizontalItemLayout.class);
        view2131297545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickAboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mark, "field 'mRateLayout' and method 'clickToRate'");
        target.mRateLayout = Utils.castView(view, R.id.layout_mark, "field 'mRateLayout'", HorizontalItemLayout.class);
        view2131297546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickToRate();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_clear_ram, "field 'mClearCacheLayout' and method 'clickClearCache'");
        target.mClearCacheLayout = Utils.castView(view, R.id.layout_clear_ram, "field 'mClearCacheLayout'", HorizontalItemLayout.class);
        view2131297538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickClearCache();
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_setting_tv_logout, "field 'mTvLogout' and method 'clickLogout'");
        target.mTvLogout = Utils.castView(view, R.id.ac_setting_tv_logout, "field 'mTvLogout'", TextView.class);
        view2131298700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickLogout();
            }
        });
        // The last three views only get fields; this binding gives them no click handler.
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        target.mViewTip = Utils.findRequiredView(source, R.id.view_tip, "field 'mViewTip'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before anything is cleared, so a second unbind
        // hits the null check and throws instead of repeating the work.
        SystemSettingFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTogoToolbar = null;
        target.mTextVersion = null;
        target.mImgLogo = null;
        target.mCheckForUpdateLayout = null;
        target.mAboutUsLayout = null;
        target.mRateLayout = null;
        target.mClearCacheLayout = null;
        target.mTvLogout = null;
        target.mTvAgreement = null;
        target.mViewTip = null;
        target.mProgressBar = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment,
        // so after unbind these views no longer point at it.
        view2131297548.setOnClickListener(null);
        view2131297548 = null;
        view2131297545.setOnClickListener(null);
        view2131297545 = null;
        view2131297546.setOnClickListener(null);
        view2131297546 = null;
        view2131297538.setOnClickListener(null);
        view2131297538 = null;
        view2131298700.setOnClickListener(null);
        view2131298700 = null;

    }
}
