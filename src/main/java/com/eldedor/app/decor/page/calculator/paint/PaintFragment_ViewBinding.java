/*
 * Connects PaintFragment to its inflated layout by looking up five required views by id and
 * storing each in the matching fragment field. Each lookup throws if its view is missing or has
 * the wrong type. No click listeners are attached here, because the fragment registers its toolbar
 * callbacks itself. unbind sets the fields and the target to null once, and a second call throws.
 */
package com.eldedor.app.decor.page.calculator.paint;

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

public class PaintFragment_ViewBinding implements Unbinder {
  private PaintFragment target;

  @UiThread
  public PaintFragment_ViewBinding(PaintFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_paint, "field 'mToolbar'", TogoToolbar.class);
    target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.space_paint, "field 'mAreaLayout'", CommonCalculatorLayout.class);
    target.mInnerTextView = Utils.findRequiredViewAsType(source, R.id.tv_dq_count_wallpaper, "field 'mInnerTextView'", TextView.class);
    target.mOuterTextView = Utils.findRequiredViewAsType(source, R.id.tv_mq_count_wallpaper, "field 'mOuterTextView'", TextView.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mResultLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mAreaLayout = null;
    target.mInnerTextView = null;
    target.mOuterTextView = null;
    target.mResultLayout = null;
  }
}
