/*
 * Looks up each bound view id in the inflated fragment view and assigns it to the matching
 * CurtainsFragment field, then sets those fields back to null on unbind.
 */
package com.eldedor.app.decor.page.calculator.curtain;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class CurtainsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run.
   */
  private CurtainsFragment target;

  @UiThread
  public CurtainsFragment_ViewBinding(CurtainsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent or the view has the
    // wrong type. A layout that drops any of these ids therefore fails at bind time rather than at
    // first use.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_curtain, "field 'mTvCount'", TextView.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mResultLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_curtain, "field 'mToolbar'", TogoToolbar.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.length_curtain, "field 'mLength'", CommonCalculatorLayout.class);
    target.mWidth = Utils.findRequiredViewAsType(source, R.id.width_curtain, "field 'mWidth'", CommonCalculatorLayout.class);
    target.mStyle = Utils.findRequiredViewAsType(source, R.id.style_curtain, "field 'mStyle'", CommonCalculatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainsFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent. The nulled fields then stop the fragment
    // from holding views of a destroyed hierarchy.
    this.target = null;

    target.mTvCount = null;
    target.mResultLayout = null;
    target.mToolbar = null;
    target.mLength = null;
    target.mWidth = null;
    target.mStyle = null;
  }
}
