/*
 * Binds DecorCompanyDetailFragment to its layout. It finds required views in source, casts them
 * into the fragment's fields, and routes clicks on three views to clickShare, clickConsult and
 * clickDesign through debounced listeners. unbind reverses all of this by clearing the fields and
 * detaching the listeners. The constructor is marked to run on the UI thread, and each instance
 * can be unbound only once.
 */
package com.eldedor.app.decor.page.decorcompanydetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DecorCompanyDetailFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private DecorCompanyDetailFragment target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners.
     */
    private View view2131297389;
    private View view2131296626;
    private View view2131296624;

    @UiThread
    public DecorCompanyDetailFragment_ViewBinding(final DecorCompanyDetailFragment target, View source) {
        this.target = target;

        View view;
        // Butterknife throws if an id is missing from source; the quoted text names the field in
        // that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mTvPraiseCompany = Utils.findRequiredViewAsType(source, R.id.tv_praise_company, "field 'mTvPraiseCompany'", TextView.class);
        target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
        target.mRatingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'mRatingScore'", TogoRatingBarLayout.class);
        target.mLayoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mLayoutTabs'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mLayoutCollect = Utils.findRequiredViewAsType(source, R.id.common_view_collect, "field 'mLayoutCollect'", RelativeLayout.class);
        // layout_share both fills a field and takes a click handler, so it is looked up once and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'clickShare'");
        target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
        view2131297389 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap does not open the share
        // popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        // common_view_ask is bound only for its click; no fragment field holds it.
        view = Utils.findRequiredView(source, R.id.common_view_ask, "method 'clickConsult'");
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConsult();
            }
        });
        view = Utils.findRequiredView(source, R.id.common_tv_free_design, "method 'clickDesign'");
        view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDesign();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorCompanyDetailFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent before the fragment's fields are
        // released.
        this.target = null;

        target.mToolbar = null;
        target.mTvPraiseCompany = null;
        target.mImgLogo = null;
        target.mRatingScore = null;
        target.mLayoutTabs = null;
        target.mViewPager = null;
        target.mLayoutCollect = null;
        target.mLayoutShare = null;
        target.mTvPoint = null;

        // Each anonymous listener captures target, so detaching the listeners stops the views from
        // keeping the fragment alive.
        view2131297389.setOnClickListener(null);
        view2131297389 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
    }
}
