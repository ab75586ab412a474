/*
 * Wires RecommendedFragment's list, refresh layout, toolbar parts and unread badge from its view,
 * and routes clicks on the inbox area to onCheckInboxClicked. unbind clears all of these. Only the
 * inbox view is kept here, because its listener has to be removed again.
 */
package com.eldedor.app.decor.page.main.recommended;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RecommendedFragment's @BindView fields and its inbox @OnClick, as ButterKnife generates.
 */
public class RecommendedFragment_ViewBinding implements Unbinder {
    private RecommendedFragment target;

    private View checkInboxView;

    @UiThread
    public RecommendedFragment_ViewBinding(final RecommendedFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, when the id is missing or
        // the view has a different type.
        target.mRecycleRecommended = Utils.findRequiredViewAsType(source, R.id.recycle_recommended, "field 'mRecycleRecommended'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_recommend, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvUnreadBadge = Utils.findRequiredViewAsType(source, R.id.tv_unread_badge, "field 'mTvUnreadBadge'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_check_inbox, "method 'onCheckInboxClicked'");
        checkInboxView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a double tap opens the inbox once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCheckInboxClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendedFragment target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleRecommended = null;
        target.mRefreshLayout = null;
        target.toolbarLayout = null;
        target.mToolbar = null;
        target.mTvUnreadBadge = null;

        // The anonymous listener holds the fragment, so it is removed from the view before the
        // view reference is dropped.
        checkInboxView.setOnClickListener(null);
        checkInboxView = null;
    }
}
