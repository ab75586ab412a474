/*
 * Wires DecorExpenseActivity's views. Six fields are looked up by id with a type check. The
 * add-account layout gets a debounced click listener that calls onLayoutAddAccountClicked. Unbind
 * nulls the target first and then each field, detaches that listener, and throws if it is called a
 * second time.
 */
package com.eldedor.app.decor.page.decorexpense;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class DecorExpenseActivity_ViewBinding implements Unbinder {
  private DecorExpenseActivity target;

  /**
   * Holds the add-account layout so that unbind can remove its click listener; the activity has no
   * field for this view.
   */
  private View view2131755351;

  @UiThread
  public DecorExpenseActivity_ViewBinding(DecorExpenseActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorExpenseActivity_ViewBinding(final DecorExpenseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAccountCount = Utils.findRequiredViewAsType(source, R.id.tv_account_count, "field 'mTvAccountCount'", TextView.class);
    target.mTvTotalAccountToday = Utils.findRequiredViewAsType(source, R.id.tv_total_account_today, "field 'mTvTotalAccountToday'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'mTvTotalAccount'", TextView.class);
    target.mLayoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mLayoutTabs'", TabLayout.class);
    target.mPagerAccountsList = Utils.findRequiredViewAsType(source, R.id.pager_accounts_list, "field 'mPagerAccountsList'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_add_account, "method 'onLayoutAddAccountClicked'");
    view2131755351 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutAddAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorExpenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountCount = null;
    target.mTvTotalAccountToday = null;
    target.mToolbar = null;
    target.mTvTotalAccount = null;
    target.mLayoutTabs = null;
    target.mPagerAccountsList = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
  }
}
