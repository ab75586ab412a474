/*
 * Fills ImageBrowserFragment's pager and toolbar fields from its view, and clears them on unbind.
 * findRequiredViewAsType throws when an id is missing or the view has a different type.
 */
package com.eldedor.app.decor.page.imagebrowser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * ButterKnife binder for the browser's pager and toolbar.
 */
public class ImageBrowserFragment_ViewBinding implements Unbinder {
    private ImageBrowserFragment target;

    @UiThread
    public ImageBrowserFragment_ViewBinding(ImageBrowserFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageBrowserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. Nulling the fields keeps the fragment
        // from holding views after they are gone.
        this.target = null;

        target.mViewPager = null;
        target.mToolBar = null;
    }
}
