/*
 * Binds MyFragment's view fields, click handlers and string fields to an inflated layout through
 * ButterKnife's Finder. bind looks up each required view by resource id and stores the ones the
 * fragment keeps as fields, casting where the field type is narrower than View. It attaches a
 * debounced click listener that forwards to the matching fragment method, then reads four strings
 * from the context's resources. unbind clears only the view fields; the fragment reaches it
 * through ButterKnife.unbind when its view is destroyed.
 */
package com.norvonia.togo.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;

/**
 * The binder is generic over T, so it also serves subclasses of MyFragment. It writes
 * package-private fields and calls package-private methods directly, so those fragment members
 * cannot be made private.
 */
public class MyFragment$$ViewBinder<T extends MyFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view given to ButterKnife.bind. Each findRequiredView fails with its
     * description text when the id is missing, so a layout without one of these ids stops binding
     * at that lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view carries both a field and a click handler, so a single lookup serves both and
        // the description names both members.
        view = finder.findRequiredView(source, R.id.f_mine_tv_login_register, "field 'tvLoginRegister' and method 'onLoginAndRegister'");
        target.tvLoginRegister = finder.castView(view, R.id.f_mine_tv_login_register, "field 'tvLoginRegister'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap opens the target screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLoginAndRegister();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_img_header, "field 'imgHeader' and method 'onPersonalInfo'");
        target.imgHeader = finder.castView(view, R.id.f_mine_img_header, "field 'imgHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPersonalInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_live_site, "field 'viewLiveSite' and method 'onLiveSiteClick'");
        // There is no castView here because the field is declared as plain View.
        target.viewLiveSite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLiveSiteClick();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_activity, "field 'viewActivity' and method 'myActivityClick'");
        target.viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.myActivityClick();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_collect, "field 'viewCollect' and method 'onCollect'");
        target.viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCollect();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_advice_feedback, "field 'viewAdviceFeedback' and method 'onAdviceFeedback'");
        target.viewAdviceFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAdviceFeedback();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_setting, "field 'viewSetting' and method 'onSetting'");
        target.viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSetting();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_coupon, "field 'f_mine_view_coupon' and method 'onCouponClick'");
        target.f_mine_view_coupon = finder.castView(view, R.id.f_mine_view_coupon, "field 'f_mine_view_coupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCouponClick();
            }
        });
        view = finder.findRequiredView(source, R.id.f_mine_view_calculator, "field 'f_mine_view_calculator' and method 'onCalculator'");
        target.f_mine_view_calculator = finder.castView(view, R.id.f_mine_view_calculator, "field 'f_mine_view_calculator'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCalculator();
            }
        });
        // tvBalance and f_mine_text_coupon are display-only, so they get a field but no listener.
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = finder.findRequiredView(source, R.id.f_mine_text_coupon, "field 'f_mine_text_coupon'");
        target.f_mine_text_coupon = finder.castView(view, R.id.f_mine_text_coupon, "field 'f_mine_text_coupon'");
        // ll_balance and the three order rows below are click-only, so each view is looked up just
        // to attach its listener and no field is stored.
        view = finder.findRequiredView(source, R.id.ll_balance, "method 'onBalance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBalance();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_order, "method 'onOrderClic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onOrderClic();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_to_pay, "method 'onRlToPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRlToPay();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_evaluate, "method 'onEvaluateClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onEvaluateClick();
            }
        });
        // The strings come from the Context that owns source and are read after all views are
        // bound. They feed the analytics event and page names and the logged-out label.
        Resources res = finder.getContext(source).getResources();
        target.strLiveSite = res.getString(R.string.umeng_live_site);
        target.strLoginOrRegister = res.getString(R.string.f_mine_login_or_register);
        target.strMyFragment = res.getString(R.string.umeng_my_fragment);
        target.strMyActivity = res.getString(R.string.umeng_my_activity);
    }

    /**
     * Sets each of the eleven view fields assigned in bind back to null, so the fragment stops
     * holding views after its view is destroyed. The four string fields stay set, and the click
     * listeners remain on the views themselves.
     */
    @Override public void unbind(T target) {
        target.tvLoginRegister = null;
        target.imgHeader = null;
        target.viewLiveSite = null;
        target.viewActivity = null;
        target.viewCollect = null;
        target.viewAdviceFeedback = null;
        target.viewSetting = null;
        target.f_mine_view_coupon = null;
        target.f_mine_view_calculator = null;
        target.tvBalance = null;
        target.f_mine_text_coupon = null;
    }
}
