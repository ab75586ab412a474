/*
 * Binds the fragment's annotated fields and click methods. It looks up the pager, indicator and
 * tv_wait views by id, and the lookup fails with the given description if a required view is
 * missing. It attaches debouncing click listeners that call clickWait, clickLogin and
 * clickRegister. The three clicked views are kept so unbind can detach their listeners. unbind
 * also clears every reference and refuses a second call.
 */
package com.eldedor.app.decor.page.guidance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.CircleIndicator;

public class GuidanceFragment_ViewBinding implements Unbinder {
    private GuidanceFragment target;

    /**
     * Holds the tv_wait view so its listener can be removed in unbind.
     */
    private View view2131298639;
    /**
     * Holds the tv_login view so its listener can be removed in unbind.
     */
    private View view2131298377;
    /**
     * Holds the tv_register view so its listener can be removed in unbind.
     */
    private View view2131298541;

    @UiThread
    public GuidanceFragment_ViewBinding(final GuidanceFragment target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ac_guide_pager, "field 'mViewPager'", ViewPager.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.ac_guide_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
        // tv_wait is looked up once and serves as both the mTvWait field and the click target for
        // clickWait.
        view = Utils.findRequiredView(source, R.id.tv_wait, "field 'mTvWait' and method 'clickWait'");
        target.mTvWait = Utils.castView(view, R.id.tv_wait, "field 'mTvWait'", TextView.class);
        view2131298639 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so one burst of clicks does not
        // start several navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWait();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickLogin'");
        view2131298377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickRegister'");
        view2131298541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRegister();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GuidanceFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before anything else, so any later unbind call hits the check
        // above.
        this.target = null;

        target.mViewPager = null;
        target.mCircleIndicator = null;
        target.mTvWait = null;

        // Removing the listeners drops the anonymous classes' references to the fragment held by
        // views that may outlive the binding.
        view2131298639.setOnClickListener(null);
        view2131298639 = null;
        view2131298377.setOnClickListener(null);
        view2131298377 = null;
        view2131298541.setOnClickListener(null);
        view2131298541 = null;
    }
}
