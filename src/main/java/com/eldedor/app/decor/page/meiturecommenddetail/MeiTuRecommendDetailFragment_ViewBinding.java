/*
 * The share button's clicks reach onClickShare through a debouncing listener, which drops clicks
 * that come in quick succession. The view lookups are required, so the constructor throws if an id
 * is missing or a view has the wrong type. unbind checks the target first, so a second call throws
 * before anything is cleared.
 */
package com.eldedor.app.decor.page.meiturecommenddetail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds the web container and toolbar of MeiTuRecommendDetailFragment by id, and the share
 * button to onClickShare; unbind clears them.
 */
public class MeiTuRecommendDetailFragment_ViewBinding implements Unbinder {
    private MeiTuRecommendDetailFragment target;

    /**
     * Kept only so unbind can detach the listener from the share button.
     */
    private View viewShare;

    @UiThread
    public MeiTuRecommendDetailFragment_ViewBinding(final MeiTuRecommendDetailFragment target, View source) {
        this.target = target;

        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", FrameLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.togoToolbar, "field 'mToolBar'", TogoToolbar.class);
        viewShare = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeiTuRecommendDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebContainer = null;
        target.mToolBar = null;

        // Removing the listener means the button no longer holds the fragment after unbind.
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
