/*
 * Connects an AuthorDashboardFragment to its inflated layout. The constructor finds each required
 * child view by resource id, casts it to the field's type and stores it on the fragment. It also
 * hooks three of those views (back image, follow text, design text) to the fragment's click
 * handlers through debouncing listeners. unbind() undoes this: it clears every view field on the
 * fragment, detaches the three listeners and drops its own references, so it can run only once per
 * binding. Both the constructor and unbind are marked to run on the UI thread.
 */
package com.eldedor.app.decor.page.authordashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class AuthorDashboardFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields; set to null by unbind, which is how a second
     * call is detected.
     */
    private AuthorDashboardFragment target;

    /**
     * Holds the back image apart from the fragment's field, because unbind nulls that field before
     * it removes this view's click listener.
     */
    private View view2131296967;

    /**
     * Same role as the field above, for the follow text view.
     */
    private View view2131298290;

    /**
     * Same role again, for the design text view.
     */
    private View view2131298236;

    @UiThread
    public AuthorDashboardFragment_ViewBinding(final AuthorDashboardFragment target, View view) {
        this.target = target;
        // A missing id or a view of another type ends in an exception, and the quoted text names
        // the field in its message.
        target.mImgProfileBanner = Utils.findRequiredViewAsType(view, R.id.img_profile_banner, "field 'mImgProfileBanner'", ImageView.class);
        // Views that fill a field and also take a click are found untyped first and then cast, so
        // the same instance can be kept for removing the listener later.
        View view2 = Utils.findRequiredView(view, R.id.img_back, "field 'mImgBack' and method 'onImgBackClicked'");
        target.mImgBack = Utils.castView(view2, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131296967 = view2;
        // A debouncing listener lets only one click through at a time, so a quick double tap does
        // not run the handler twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The back handler takes no argument, while the follow and design handlers get the
                // clicked view.
                target.onImgBackClicked();
            }
        });
        target.mImgAvatar = Utils.findRequiredViewAsType(view, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
        target.mImgTitleAvatar = Utils.findRequiredViewAsType(view, R.id.img_title_avatar, "field 'mImgTitleAvatar'", ImageView.class);
        target.mTvTitleProfileName = Utils.findRequiredViewAsType(view, R.id.tv_title_profile_name, "field 'mTvTitleProfileName'", TextView.class);
        target.mTvProfileName = Utils.findRequiredViewAsType(view, R.id.tv_profile_name, "field 'mTvProfileName'", TextView.class);
        target.mTvAuthorType = Utils.findRequiredViewAsType(view, R.id.tv_author_type, "field 'mTvAuthorType'", TextView.class);
        target.mTvProfileDescription = Utils.findRequiredViewAsType(view, R.id.tv_profile_description, "field 'mTvProfileDescription'", TextView.class);
        target.mTvFollower = Utils.findRequiredViewAsType(view, R.id.tv_follower, "field 'mTvFollower'", TextView.class);
        target.mTvLikeCount = Utils.findRequiredViewAsType(view, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_follow, "field 'mTvFollow' and method 'onTvFollowClicked'");
        target.mTvFollow = Utils.castView(view3, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        view2131298290 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTvFollowClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_design, "field 'mTvDesign' and method 'onTvDesignClicked'");
        target.mTvDesign = Utils.castView(view4, R.id.tv_design, "field 'mTvDesign'", TextView.class);
        view2131298236 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTvDesignClicked(clickedView);
            }
        });
        target.mToolbarCollapsing = Utils.findRequiredViewAsType(view, R.id.toolbar_collapsing, "field 'mToolbarCollapsing'", CollapsingToolbarLayout.class);
        // Cast to the project's own AuthorDashboardAppBar, so the layout must declare that class
        // under this id.
        target.mAppBar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'mAppBar'", AuthorDashboardAppBar.class);
        target.mRecycleArticle = Utils.findRequiredViewAsType(view, R.id.recycle_article, "field 'mRecycleArticle'", RecyclerView.class);
        // No type is given, so the field gets a plain View.
        target.mLayoutCollapsingBar = Utils.findRequiredView(view, R.id.layout_collapsing_bar, "field 'mLayoutCollapsingBar'");
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorDashboardFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImgProfileBanner = null;
        target.mImgBack = null;
        target.mImgAvatar = null;
        target.mImgTitleAvatar = null;
        target.mTvTitleProfileName = null;
        target.mTvProfileName = null;
        target.mTvAuthorType = null;
        target.mTvProfileDescription = null;
        target.mTvFollower = null;
        target.mTvLikeCount = null;
        target.mTvFollow = null;
        target.mTvDesign = null;
        target.mToolbarCollapsing = null;
        target.mAppBar = null;
        target.mRecycleArticle = null;
        target.mLayoutCollapsingBar = null;
        target.mTabLayout = null;
        // Listeners are removed through the saved references, since the fragment's fields were
        // already nulled above.
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
        view2131298290.setOnClickListener(null);
        view2131298290 = null;
        view2131298236.setOnClickListener(null);
        view2131298236 = null;
    }
}
