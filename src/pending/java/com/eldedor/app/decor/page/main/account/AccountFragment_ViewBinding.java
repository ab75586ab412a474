/*
 * Binds AccountFragment's views from a given root view: two ViewStubs for the logged-in and
 * logged-out headers, the ad banner, a divider, and the clickable rows of the account menu. Each
 * clickable view gets a debouncing click listener that calls one fragment handler with no
 * arguments. Seven views are stored on the fragment. The other clickables are kept only in this
 * class's fields so that unbind() can reach them. unbind() clears the fragment's fields, detaches
 * all fourteen listeners, and throws if called twice.
 */
package com.eldedor.app.decor.page.main.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.LabelView;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * One field per clickable view, used only by unbind to detach its listener.
   */
  private View imgAdBannerView;

  private View pinOrdersView;

  private View decorFestivalView;

  private View settingsView;

  private View couponsView;

  private View collectionView;

  private View ticketsView;

  private View walletView;

  private View decorQuizView;

  private View calculatorView;

  private View decorExpenseView;

  private View decorProgressView;

  private View inviteFriendsView;

  private View feedbackView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // The stubs are only looked up and stored here, not inflated.
    target.mStubAccountHeaderNoLogin = Utils.findRequiredViewAsType(source, R.id.stub_account_header_no_login, "field 'mStubAccountHeaderNoLogin'", ViewStub.class);
    target.mStubAccountHeaderLogin = Utils.findRequiredViewAsType(source, R.id.stub_account_header_login, "field 'mStubAccountHeaderLogin'", ViewStub.class);
    // The banner is stored on the fragment and also given a click listener, so it appears in both
    // cleanup lists in unbind.
    view = Utils.findRequiredView(source, R.id.img_ad_banner, "field 'mImgAdBanner' and method 'onImgAdBannerClicked'");
    target.mImgAdBanner = Utils.castView(view, R.id.img_ad_banner, "field 'mImgAdBanner'", ImageView.class);
    imgAdBannerView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgAdBannerClicked();
      }
    });
    // The divider is bound as a plain View with no click handling.
    target.mDividerAddition = Utils.findRequiredView(source, R.id.divider_addition, "field 'mDividerAddition'");
    view = Utils.findRequiredView(source, R.id.tv_pin_orders, "field 'mTvPinOrders' and method 'onTvPinOrdersClicked'");
    target.mTvPinOrders = Utils.castView(view, R.id.tv_pin_orders, "field 'mTvPinOrders'", TextView.class);
    pinOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPinOrdersClicked();
      }
    });
    // castView checks the found view against LabelView and fails with the description if the
    // layout uses another type.
    view = Utils.findRequiredView(source, R.id.label_decor_festival, "field 'mLabelDecorFestival' and method 'onLabelDecorFestivalClicked'");
    target.mLabelDecorFestival = Utils.castView(view, R.id.label_decor_festival, "field 'mLabelDecorFestival'", LabelView.class);
    decorFestivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelDecorFestivalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_settings, "field 'mLabelSetting' and method 'onLabelSettingsClicked'");
    target.mLabelSetting = Utils.castView(view, R.id.label_settings, "field 'mLabelSetting'", LabelView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelSettingsClicked();
      }
    });
    // From here on, the description names only a method: the view gets a listener but no field on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'onTvCouponsClicked'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCouponsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onTvCollectionClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCollectionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_tickets, "method 'onLabelTicketsClicked'");
    ticketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelTicketsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_wallet, "method 'onLabelWalletClicked'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_decor_quiz, "method 'onLabelDecorQuizClicked'");
    decorQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelDecorQuizClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_calculator, "method 'onLabelCalculatorClicked'");
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelCalculatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_decor_expense, "method 'onLabelDecorExpenseClicked'");
    decorExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelDecorExpenseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_decor_progress, "method 'onLabelDecorProgressClicked'");
    decorProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelDecorProgressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_invite_friends, "method 'onLabelInviteFriendsClicked'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelInviteFriendsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_feedback, "method 'onLabelFeedbackClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLabelFeedbackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a second call throw at the check above.
    this.target = null;

    // Only the seven fragment fields set in the constructor are cleared. Views bound by method
    // alone have no fragment field.
    target.mStubAccountHeaderNoLogin = null;
    target.mStubAccountHeaderLogin = null;
    target.mImgAdBanner = null;
    target.mDividerAddition = null;
    target.mTvPinOrders = null;
    target.mLabelDecorFestival = null;
    target.mLabelSetting = null;

    // Each listener is detached before its reference is dropped, because the listener captures the
    // fragment and would keep it reachable from the view.
    imgAdBannerView.setOnClickListener(null);
    imgAdBannerView = null;
    pinOrdersView.setOnClickListener(null);
    pinOrdersView = null;
    decorFestivalView.setOnClickListener(null);
    decorFestivalView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    ticketsView.setOnClickListener(null);
    ticketsView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    decorQuizView.setOnClickListener(null);
    decorQuizView = null;
    calculatorView.setOnClickListener(null);
    calculatorView = null;
    decorExpenseView.setOnClickListener(null);
    decorExpenseView = null;
    decorProgressView.setOnClickListener(null);
    decorProgressView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
