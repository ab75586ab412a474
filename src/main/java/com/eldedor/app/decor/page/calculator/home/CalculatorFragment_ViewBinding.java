/*
 * Connects CalculatorFragment to its inflated layout. The constructor looks up the toolbar and the
 * seven tappable entries in the source view and stores the toolbar in the fragment. It also gives
 * each entry a click listener that calls the matching fragment method. Each entry view is kept in
 * its own field so unbind can later detach the same listeners. The link lasts until unbind runs
 * once; after that target is null and a second call fails.
 */
package com.eldedor.app.decor.page.calculator.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class CalculatorFragment_ViewBinding implements Unbinder {
  private CalculatorFragment target;

  private View view2131296521;

  private View view2131296517;

  private View view2131296522;

  private View view2131296519;

  private View view2131296518;

  private View view2131296516;

  private View view2131297836;

  @UiThread
  public CalculatorFragment_ViewBinding(final CalculatorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TogoToolbar, so a layout change shows up at bind time instead of as a later null pointer.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.calculator_toolbar, "field 'mToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.calculator_wall_tile, "method 'onClickWallTile'");
    view2131296521 = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap does not fire the handler twice. The listener captures target, which is why
    // unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWallTile();
      }
    });
    view = Utils.findRequiredView(source, R.id.calculator_floor_tile, "method 'onClickFloorTile'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloorTile();
      }
    });
    view = Utils.findRequiredView(source, R.id.calculator_wallpaper, "method 'onClickWallPaper'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWallPaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.calculator_paint, "method 'onClickPaint'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaint();
      }
    });
    view = Utils.findRequiredView(source, R.id.calculator_floor_wood, "method 'onClickFloorWood'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloorWood();
      }
    });
    view = Utils.findRequiredView(source, R.id.calculator_curtain, "method 'onClickCurtains'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCurtains();
      }
    });
    view = Utils.findRequiredView(source, R.id.renovation_loan, "method 'onClickLoan'");
    view2131297836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the now-null target with a
    // less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Removing each listener drops the captured fragment reference from views that may outlive the
    // fragment.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131297836.setOnClickListener(null);
    view2131297836 = null;
  }
}
