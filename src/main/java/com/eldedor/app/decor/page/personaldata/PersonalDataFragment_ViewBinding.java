/*
 * Connects PersonalDataFragment's annotated fields and click handlers to the inflated view tree,
 * and undoes that on unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type, and stores it in the fragment field. For the six clickable views it also
 * keeps its own reference and installs a debouncing listener that calls the matching fragment
 * method. unbind clears the fragment fields and those listeners, and may run only once per
 * binding.
 */
package com.eldedor.app.decor.page.personaldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class PersonalDataFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private PersonalDataFragment target;

  /**
   * Held apart from the fragment fields, so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View imgReadyView;
  private View imgDecorationView;
  private View imgStayedView;
  private View imgNoPlanView;
  private View tvJumpOverView;
  private View tvLoginView;

  @UiThread
  public PersonalDataFragment_ViewBinding(final PersonalDataFragment target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.img_ready, "field 'mImgReady' and method 'onImgReadyClicked'");
    target.mImgReady = Utils.castView(view, R.id.img_ready, "field 'mImgReady'", FrameLayout.class);
    imgReadyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onImgReadyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so selectView can match it by id.
        target.onImgReadyClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_decoration, "field 'mImgDecoration' and method 'onImgDecorationClicked'");
    target.mImgDecoration = Utils.castView(view, R.id.img_decoration, "field 'mImgDecoration'", FrameLayout.class);
    imgDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgDecorationClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_stayed, "field 'mImgStayed' and method 'onImgStayedClicked'");
    target.mImgStayed = Utils.castView(view, R.id.img_stayed, "field 'mImgStayed'", FrameLayout.class);
    imgStayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgStayedClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_no_plan, "field 'mImgNoPlan' and method 'onImgNoPlanClicked'");
    target.mImgNoPlan = Utils.castView(view, R.id.img_no_plan, "field 'mImgNoPlan'", FrameLayout.class);
    imgNoPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgNoPlanClicked(clicked);
      }
    });
    // These three views have no click handler, so they are looked up and cast in one step and no
    // extra reference is kept.
    target.mLayoutStage = Utils.findRequiredViewAsType(source, R.id.layout_stage, "field 'mLayoutStage'", ConstraintLayout.class);
    target.mGridStyle = Utils.findRequiredViewAsType(source, R.id.grid_style, "field 'mGridStyle'", RecyclerView.class);
    target.mLayoutStyle = Utils.findRequiredViewAsType(source, R.id.layout_style, "field 'mLayoutStyle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_over, "field 'mTvJumpOver' and method 'onTvJumpOverClicked'");
    target.mTvJumpOver = Utils.castView(view, R.id.tv_jump_over, "field 'mTvJumpOver'", TextView.class);
    tvJumpOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This handler takes no view argument, so clicked is not passed.
        target.onTvJumpOverClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onTvLoginClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call hits the check above.
    this.target = null;

    target.mImgReady = null;
    target.mImgDecoration = null;
    target.mImgStayed = null;
    target.mImgNoPlan = null;
    target.mLayoutStage = null;
    target.mGridStyle = null;
    target.mLayoutStyle = null;
    target.mTvJumpOver = null;
    target.mTvLogin = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment through
    // target.
    imgReadyView.setOnClickListener(null);
    imgReadyView = null;
    imgDecorationView.setOnClickListener(null);
    imgDecorationView = null;
    imgStayedView.setOnClickListener(null);
    imgStayedView = null;
    imgNoPlanView.setOnClickListener(null);
    imgNoPlanView = null;
    tvJumpOverView.setOnClickListener(null);
    tvJumpOverView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
