/*
 * Binds MainActivity's four bottom radio buttons, its radio group, its root layout and its account
 * tip view. Each button's checked-state change goes to a handler on the activity: the listener
 * first reports the change to the GrowingIO VdsAgent, then calls the activity method with the new
 * checked value. unbind() reverses this work and may run only once.
 */
package com.eldedor.app.decor.page.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The bound buttons are also kept here, so unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View mRecommendedView;

  private View mInspirationView;

  private View mMallView;

  private View mMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and the handler for that error.
    view = Utils.findRequiredView(source, R.id.recommended, "field 'mRecommendedRadioButton' and method 'onHomeRadioChecked'");
    target.mRecommendedRadioButton = Utils.castView(view, R.id.recommended, "field 'mRecommendedRadioButton'", AppCompatRadioButton.class);
    mRecommendedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The analytics call comes before the handler, so the event is recorded even if the
        // handler throws.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        target.onHomeRadioChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspiration, "field 'mInspirationRadioButton' and method 'onInspirationRadioChecked'");
    target.mInspirationRadioButton = Utils.castView(view, R.id.inspiration, "field 'mInspirationRadioButton'", AppCompatRadioButton.class);
    mInspirationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        target.onInspirationRadioChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall, "field 'mMallRadioButton' and method 'onXueRadioChecked'");
    target.mMallRadioButton = Utils.castView(view, R.id.mall, "field 'mMallRadioButton'", AppCompatRadioButton.class);
    mMallView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        target.onXueRadioChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "field 'mMyRadioButton' and method 'onMyRadioChecked'");
    target.mMyRadioButton = Utils.castView(view, R.id.me, "field 'mMyRadioButton'", AppCompatRadioButton.class);
    mMyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        target.onMyRadioChecked(isChecked);
      }
    });
    // These three are bound as fields only, with no listener.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mAccountViewTip = Utils.findRequiredView(source, R.id.view_tip, "field 'mAccountViewTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendedRadioButton = null;
    target.mInspirationRadioButton = null;
    target.mMallRadioButton = null;
    target.mMyRadioButton = null;
    target.mRadioGroup = null;
    target.mRootLayout = null;
    target.mAccountViewTip = null;

    ((CompoundButton) mRecommendedView).setOnCheckedChangeListener(null);
    mRecommendedView = null;
    ((CompoundButton) mInspirationView).setOnCheckedChangeListener(null);
    mInspirationView = null;
    ((CompoundButton) mMallView).setOnCheckedChangeListener(null);
    mMallView = null;
    ((CompoundButton) mMyView).setOnCheckedChangeListener(null);
    mMyView = null;
  }
}
