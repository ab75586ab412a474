/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, failing
 * right away if a required view is missing or has the wrong type. The back button, style label and
 * house-type label each get a debounced click listener that calls the matching fragment handler.
 * unbind nulls the fragment's view fields and detaches those listeners; it may be called only
 * once.
 */
package com.eldedor.app.decor.page.realcaselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class RealCaseListFragment_ViewBinding implements Unbinder {
  private RealCaseListFragment target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View imgBackView;
  private View styleView;
  private View houseTypeView;

  @UiThread
  public RealCaseListFragment_ViewBinding(final RealCaseListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onImgBackClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_style, "field 'mTvStyle' and method 'onTvStyleClicked'");
    target.mTvStyle = Utils.castView(view, R.id.tv_style, "field 'mTvStyle'", TextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvStyleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType' and method 'onTvHouseTypeClicked'");
    target.mTvHouseType = Utils.castView(view, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    houseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvHouseTypeClicked();
      }
    });
    // These views have no click handlers, so they are only looked up and cast to the field type.
    target.mRecyclerRealCase = Utils.findRequiredViewAsType(source, R.id.recycler_real_case, "field 'mRecyclerRealCase'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RealCaseListFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of dereferencing released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvStyle = null;
    target.mTvHouseType = null;
    target.mRecyclerRealCase = null;
    target.mRefreshLayout = null;
    target.mTitleBar = null;
    target.mViewMask = null;

    // Detaching the listeners drops their references to the fragment, which would otherwise keep
    // it reachable through the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    styleView.setOnClickListener(null);
    styleView = null;
    houseTypeView.setOnClickListener(null);
    houseTypeView = null;
  }
}
