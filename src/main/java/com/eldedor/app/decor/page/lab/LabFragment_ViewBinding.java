/*
 * Connects LabFragment to its inflated layout. The constructor looks up each annotated id in the
 * source view, stores it in the fragment's field and attaches click listeners that call the
 * fragment's handlers. Each clickable view is also kept in this object's own fields so unbind can
 * detach its listener later. LabFragment keeps this binder in mUnbinder. unbind must run at most
 * once, and afterwards the fragment's view fields are null.
 */
package com.eldedor.app.decor.page.lab;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.LabelView;

/**
 * Holds the fragment and each view that received a listener, from construction until unbind.
 */
public class LabFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, and its null value is what makes a second unbind throw.
   */
  private LabFragment target;

  private View cardRouterView;

  private View cardProxyView;

  private View cardTerminalView;

  private View cardLoginView;

  private View cardOverviewView;

  private View labelDeviceTokenView;

  private View labelUserIdView;

  private View imgBackView;

  /**
   * Runs on the UI thread with source being the root view inflated in onCreateView. Each required
   * lookup fails with the quoted field or method description when the id is missing from the
   * layout, so renaming a layout id breaks binding here.
   */
  @UiThread
  public LabFragment_ViewBinding(final LabFragment target, View source) {
    this.target = target;

    View view;
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_lab_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTvCardProxySubTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_proxy_sub_title, "field 'mTvCardProxySubTitle'", TextView.class);
    target.mSwitchCardLoginIndicator = Utils.findRequiredView(source, R.id.switch_card_login_indicator, "field 'mSwitchCardLoginIndicator'");
    target.mLayoutOverview = Utils.findRequiredView(source, R.id.layout_overview, "field 'mLayoutOverview'");
    target.mLabelVersion = Utils.findRequiredViewAsType(source, R.id.label_version, "field 'mLabelVersion'", LabelView.class);
    // The device token label is the only view with two listeners. Its long-click listener returns
    // the handler's result, so true consumes the press.
    view = Utils.findRequiredView(source, R.id.label_device_token, "field 'mLabelDeviceToken', method 'onLabelDeviceTokenClicked', and method 'onLabelDeviceTokenLongClicked'");
    target.mLabelDeviceToken = Utils.castView(view, R.id.label_device_token, "field 'mLabelDeviceToken'", LabelView.class);
    labelDeviceTokenView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelDeviceTokenClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLabelDeviceTokenLongClicked();
      }
    });
    target.mLabelChannel = Utils.findRequiredViewAsType(source, R.id.label_channel, "field 'mLabelChannel'", LabelView.class);
    view = Utils.findRequiredView(source, R.id.label_user_id, "field 'mLabelUserId' and method 'onLabelUserIdClicked'");
    target.mLabelUserId = Utils.castView(view, R.id.label_user_id, "field 'mLabelUserId'", LabelView.class);
    labelUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelUserIdClicked();
      }
    });
    target.mLabelGIO = Utils.findRequiredViewAsType(source, R.id.label_gio, "field 'mLabelGIO'", LabelView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.card_proxy, "field 'mCardProxy' and method 'onCardProxyClicked'");
    target.mCardProxy = Utils.castView(view, R.id.card_proxy, "field 'mCardProxy'", ConstraintLayout.class);
    cardProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardProxyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_router, "field 'mCardRouter' and method 'onCardRouterClicked'");
    target.mCardRouter = Utils.castView(view, R.id.card_router, "field 'mCardRouter'", ConstraintLayout.class);
    cardRouterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardRouterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_login, "field 'mCardLogin' and method 'onCardLoginClicked'");
    target.mCardLogin = Utils.castView(view, R.id.card_login, "field 'mCardLogin'", ConstraintLayout.class);
    cardLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_overview, "field 'mCardOverview' and method 'onCardOverviewClicked'");
    target.mCardOverview = Utils.castView(view, R.id.card_overview, "field 'mCardOverview'", ConstraintLayout.class);
    cardOverviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardOverviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_terminal, "field 'mCardTerminal' and method 'onCardTerminalClicked'");
    target.mCardTerminal = Utils.castView(view, R.id.card_terminal, "field 'mCardTerminal'", ConstraintLayout.class);
    cardTerminalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardTerminalClicked();
      }
    });
    // The back image has no fragment field, only a listener, so imgBackView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onImgBackClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabFragment target = this.target;
    // Checking and clearing target before anything else turns a second unbind into an
    // IllegalStateException rather than a null dereference on the stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view tree be released while the fragment
    // object itself lives on.
    target.mTvSubTitle = null;
    target.mTvCardProxySubTitle = null;
    target.mSwitchCardLoginIndicator = null;
    target.mLayoutOverview = null;
    target.mLabelVersion = null;
    target.mLabelDeviceToken = null;
    target.mLabelChannel = null;
    target.mLabelUserId = null;
    target.mLabelGIO = null;
    target.mScrollView = null;
    target.mCardProxy = null;
    target.mCardRouter = null;
    target.mCardLogin = null;
    target.mCardOverview = null;
    target.mCardTerminal = null;

    // Each listener is removed before its stored view is dropped. The anonymous listeners hold the
    // fragment through target and would otherwise keep it reachable from the views.
    labelDeviceTokenView.setOnClickListener(null);
    labelDeviceTokenView.setOnLongClickListener(null);
    labelDeviceTokenView = null;
    labelUserIdView.setOnClickListener(null);
    labelUserIdView = null;
    cardProxyView.setOnClickListener(null);
    cardProxyView = null;
    cardRouterView.setOnClickListener(null);
    cardRouterView = null;
    cardLoginView.setOnClickListener(null);
    cardLoginView = null;
    cardOverviewView.setOnClickListener(null);
    cardOverviewView = null;
    cardTerminalView.setOnClickListener(null);
    cardTerminalView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
