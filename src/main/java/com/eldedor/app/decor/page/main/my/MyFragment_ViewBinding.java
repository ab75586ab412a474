/*
 * Connects MyFragment to its inflated layout. The constructor looks up each view by id, stores
 * typed references in the fragment's fields, and attaches debouncing click listeners that call the
 * fragment's tap handlers. Views that carry a listener are also kept in this object's own fields,
 * so unbind can later null the fragment's fields and detach every listener. The binding must be
 * created on the UI thread after inflation, and unbind may run only once; a second call throws.
 */
package com.eldedor.app.decor.page.main.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.RoundImageView;
import com.eldedor.app.decor.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Kept so unbind can remove this view's listener. The fragment's field for the same view is
   * nulled separately.
   */
  private View fMineImgHeaderView;

  private View tvMineLoginRegisterView;

  private View imgVipView;

  private View fMineViewInstallmentView;

  private View fMineViewInviteView;

  /**
   * Method-only bindings such as this one have no fragment field, so this is the only reference
   * that lets unbind detach the listener.
   */
  private View imgSettingsView;

  private View fMineViewNotificationView;

  private View layoutVipMainView;

  private View rlAssemblyView;

  private View rlOrderView;

  private View rlEvaluateView;

  private View fMineViewCouponView;

  private View fMineViewCheckBuildingView;

  private View fMineViewAccountingView;

  private View fMineViewCollectView;

  private View fMineViewHelpCalView;

  private View fMineViewHelpTestView;

  private View fMineDecorFundView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.f_mine_img_header, "field 'mAvatarImageView' and method 'onClickAvatar'");
    // castView checks that the view is a RoundImageView and throws with the field name if the
    // layout declares another type.
    target.mAvatarImageView = Utils.castView(view, R.id.f_mine_img_header, "field 'mAvatarImageView'", RoundImageView.class);
    fMineImgHeaderView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run. Its flag is shared by all such listeners, so a quick double tap runs only one handler,
    // even across two different rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the listener keeps
        // calling this fragment until unbind removes it.
        target.onClickAvatar();
      }
    });
    // The nickname text is bound to onClickTextLogin, a second route to clickAvatar alongside the
    // avatar image.
    view = Utils.findRequiredView(source, R.id.tv_mine_login_register, "field 'mNicknameTextView' and method 'onClickTextLogin'");
    target.mNicknameTextView = Utils.castView(view, R.id.tv_mine_login_register, "field 'mNicknameTextView'", TextView.class);
    tvMineLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTextLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vip, "field 'mVipImageView' and method 'onClickVipIcon'");
    target.mVipImageView = Utils.castView(view, R.id.img_vip, "field 'mVipImageView'", ImageView.class);
    imgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVipIcon();
      }
    });
    // Display-only views are found and cast in one call. No reference is kept here, since they
    // have no listener to remove.
    target.mWaitingEvalOrderRedPointLayout = Utils.findRequiredViewAsType(source, R.id.rl_point_evaluate, "field 'mWaitingEvalOrderRedPointLayout'", RelativeLayout.class);
    target.mWaitingEvalOrderCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'mWaitingEvalOrderCountTextView'", TextView.class);
    target.mTvMineCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_mine_coupon_number, "field 'mTvMineCouponNumber'", TextView.class);
    target.mTvMineCollectNumber = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_number, "field 'mTvMineCollectNumber'", TextView.class);
    target.mEvalNoticeTextView = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_notice, "field 'mEvalNoticeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_mine_view_installment, "field 'mViewInstallment' and method 'onClickInstallment'");
    // mViewInstallment is a plain View, so no cast is needed.
    target.mViewInstallment = view;
    fMineViewInstallmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstallment();
      }
    });
    target.mTvNewInstallmentBadge = Utils.findRequiredViewAsType(source, R.id.tv_new_installment_badge, "field 'mTvNewInstallmentBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_mine_view_invite, "field 'mViewInviteFriends' and method 'onClickInviteFriends'");
    target.mViewInviteFriends = view;
    fMineViewInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInviteFriends();
      }
    });
    target.mTvNewInviteBadge = Utils.findRequiredViewAsType(source, R.id.tv_new_invite_badge, "field 'mTvNewInviteBadge'", TextView.class);
    target.mImgNotificationBadge = Utils.findRequiredViewAsType(source, R.id.img_mine_notification_badge, "field 'mImgNotificationBadge'", ImageView.class);
    target.mTvDecorFund = Utils.findRequiredViewAsType(source, R.id.tv_mine_decor_fund, "field 'mTvDecorFund'", TextView.class);
    // Settings has a handler but no field. From here on, each lookup only wires a listener.
    view = Utils.findRequiredView(source, R.id.img_settings, "method 'onClickSystemSetting'");
    imgSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSystemSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_mine_view_notification, "method 'onClickNotification'");
    fMineViewNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    // A second VIP entry point: this layout and img_vip call different handlers that both reach
    // clickVipIcon.
    view = Utils.findRequiredView(source, R.id.layout_vip_main, "method 'onClickVipLayout'");
    layoutVipMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVipLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_assembly, "method 'onClickMyPinOrder'");
    rlAssemblyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyPinOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onClickMyTuanOrder'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyTuanOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "method 'onClickMyWaitingEvalOrder'");
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyWaitingEvalOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_mine_view_coupon, "method 'onClickMyCoupons'");
    fMineViewCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyCoupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_mine_view_check_building, "method 'onClickMySchedule'");
    fMineViewCheckBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMySchedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_mine_view_accounting, "method 'onClickMyAccounting'");
    fMineViewAccountingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyAccounting();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_mine_view_collect, "method 'onClickMyCollect'");
    fMineViewCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.f_mine_view_help_cal, "method 'onClickHelpCal'");
    fMineViewHelpCalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelpCal();
      }
    });
    // Wired to onClickTest, which navigates by route instead of through the presenter.
    view = Utils.findRequiredView(source, R.id.f_mine_view_help_test, "method 'onClickTest'");
    fMineViewHelpTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest();
      }
    });
    // f_mine_decor_fund is the tap target for the fund row. The tv_mine_decor_fund bound above is
    // only the balance text set by showDatiBalance.
    view = Utils.findRequiredView(source, R.id.f_mine_decor_fund, "method 'onClickDecorFund'");
    fMineDecorFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDecorFund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The first call clears target, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding is marked spent, even though the rest of the method
    // still uses the local copy.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected. MyFragment's show methods
    // for the decor fund, collection and coupon counts check for this null.
    target.mAvatarImageView = null;
    target.mNicknameTextView = null;
    target.mVipImageView = null;
    target.mWaitingEvalOrderRedPointLayout = null;
    target.mWaitingEvalOrderCountTextView = null;
    target.mTvMineCouponNumber = null;
    target.mTvMineCollectNumber = null;
    target.mEvalNoticeTextView = null;
    target.mViewInstallment = null;
    target.mTvNewInstallmentBadge = null;
    target.mViewInviteFriends = null;
    target.mTvNewInviteBadge = null;
    target.mImgNotificationBadge = null;
    target.mTvDecorFund = null;

    // Each listener captures the fragment, so removing it stops a surviving view from calling into
    // or retaining the fragment.
    fMineImgHeaderView.setOnClickListener(null);
    fMineImgHeaderView = null;
    tvMineLoginRegisterView.setOnClickListener(null);
    tvMineLoginRegisterView = null;
    imgVipView.setOnClickListener(null);
    imgVipView = null;
    fMineViewInstallmentView.setOnClickListener(null);
    fMineViewInstallmentView = null;
    fMineViewInviteView.setOnClickListener(null);
    fMineViewInviteView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
    fMineViewNotificationView.setOnClickListener(null);
    fMineViewNotificationView = null;
    layoutVipMainView.setOnClickListener(null);
    layoutVipMainView = null;
    rlAssemblyView.setOnClickListener(null);
    rlAssemblyView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    fMineViewCouponView.setOnClickListener(null);
    fMineViewCouponView = null;
    fMineViewCheckBuildingView.setOnClickListener(null);
    fMineViewCheckBuildingView = null;
    fMineViewAccountingView.setOnClickListener(null);
    fMineViewAccountingView = null;
    fMineViewCollectView.setOnClickListener(null);
    fMineViewCollectView = null;
    fMineViewHelpCalView.setOnClickListener(null);
    fMineViewHelpCalView = null;
    fMineViewHelpTestView.setOnClickListener(null);
    fMineViewHelpTestView = null;
    fMineDecorFundView.setOnClickListener(null);
    fMineDecorFundView = null;
  }
}
