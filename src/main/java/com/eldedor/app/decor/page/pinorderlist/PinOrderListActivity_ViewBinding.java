/*
 * Wires the order list screen's toolbar, tab strip, pager and binding-notice text view to their
 * fields, and routes clicks on that text view to onClickWeChatTextView. unbind undoes both.
 */
package com.eldedor.app.decor.page.pinorderlist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class PinOrderListActivity_ViewBinding implements Unbinder {
  private PinOrderListActivity target;

  private View tvWxView;

  @UiThread
  public PinOrderListActivity_ViewBinding(PinOrderListActivity target) {
    // With no source view given, lookups run from the window's decor view, so setContentView must
    // already have been called before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinOrderListActivity_ViewBinding(final PinOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.pin_order_toolbar, "field 'mToolBar'", TogoToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'mWeChatTextView' and method 'onClickWeChatTextView'");
    target.mWeChatTextView = Utils.castView(view, R.id.tv_wx, "field 'mWeChatTextView'", TextView.class);
    tvWxView = view;
    // The debouncing listener drops further clicks until the main thread runs the reset it posts
    // after the first one, so a quick double tap starts authorisation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeChatTextView();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTabLayout = null;
    target.mWeChatTextView = null;
    target.mViewPager = null;

    // The clicked view is kept in its own field so its listener, which holds the activity, can be
    // removed here.
    tvWxView.setOnClickListener(null);
    tvWxView = null;
  }
}
