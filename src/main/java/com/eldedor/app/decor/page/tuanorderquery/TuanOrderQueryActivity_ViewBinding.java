/*
 * Binds TuanOrderQueryActivity's tab layout, view pager and toolbar when constructed and nulls all
 * three on unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content must already be set when it runs. Each lookup throws, naming the quoted
 * field, if its id is absent or of another type.
 */
package com.eldedor.app.decor.page.tuanorderquery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import androidx.viewpager.widget.ViewPager;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binder for the tabs, their pager and the toolbar, as the @BindView fields name them.
 */
public class TuanOrderQueryActivity_ViewBinding implements Unbinder {
    private TuanOrderQueryActivity target;

    @UiThread
    public TuanOrderQueryActivity_ViewBinding(TuanOrderQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuanOrderQueryActivity_ViewBinding(TuanOrderQueryActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // The toolbar's id comes from com.norvonia.togo.R, not from the decor module's R used for
        // the other two views.
        target.mToolbarDiscount = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbarDiscount'", TogoToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuanOrderQueryActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mToolbarDiscount = null;
    }
}
