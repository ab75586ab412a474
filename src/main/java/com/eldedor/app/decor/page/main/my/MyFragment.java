/*
 * Displays the profile page and forwards user actions to a MyContract.Presenter. Views are bound
 * by ButterKnife in onCreateView. The presenter, held in the inherited mPresenter, pushes data
 * back through the render, show and hide methods. Each tap handler may log a MobclickAgent event,
 * then calls the matching presenter method. The notification badge is checked again whenever the
 * fragment becomes visible after being hidden.
 */
package com.eldedor.app.decor.page.main.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.norvonia.togo.widget.RoundImageView;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class MyFragment extends BaseFragment<MyContract.Presenter> implements MyContract.View {

    /**
     * This view is also the click target for onClickAvatar; the binding registers both the field
     * and the handler on it.
     */
    @BindView(R.id.f_mine_img_header)
    RoundImageView mAvatarImageView;

    @BindView(R.id.tv_mine_login_register)
    TextView mNicknameTextView;

    @BindView(R.id.img_vip)
    ImageView mVipImageView;

    @BindView(R.id.rl_point_evaluate)
    RelativeLayout mWaitingEvalOrderRedPointLayout;

    @BindView(R.id.tv_evaluate)
    TextView mWaitingEvalOrderCountTextView;

    @BindView(R.id.tv_mine_coupon_number)
    TextView mTvMineCouponNumber;

    @BindView(R.id.tv_mine_collect_number)
    TextView mTvMineCollectNumber;

    @BindView(R.id.tv_evaluate_notice)
    TextView mEvalNoticeTextView;

    @BindView(R.id.f_mine_view_installment)
    View mViewInstallment;

    @BindView(R.id.tv_new_installment_badge)
    TextView mTvNewInstallmentBadge;

    @BindView(R.id.f_mine_view_invite)
    View mViewInviteFriends;

    @BindView(R.id.tv_new_invite_badge)
    TextView mTvNewInviteBadge;

    @BindView(R.id.img_mine_notification_badge)
    ImageView mImgNotificationBadge;

    @BindView(R.id.tv_mine_decor_fund)
    TextView mTvDecorFund;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because container only supplies layout params; the fragment
        // framework attaches the returned view itself.
        android.view.View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must happen before any @BindView field is read. The returned Unbinder is kept in
        // the inherited mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        // Shows the default head icon at once, so the avatar is not blank before the presenter
        // calls render.
        Glide.with(this).load(R.drawable.headicon).into(mAvatarImageView);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on show and hide transitions, not on first creation. The null check covers a
        // presenter that is not attached yet.
        if (!hidden && mPresenter != null) {
            mPresenter.checkNotificationBadge();
        }
    }

    @Override
    public void render(@Nullable String avatarURL, @Nullable String nickname) {
        // A null URL falls back to the bundled head icon. For a real URL, the same icon serves as
        // the placeholder while loading and as the error image if the load fails.
        if (avatarURL != null) {
            GlideApp.with(this)
                    .load(avatarURL)
                    .placeholder(R.drawable.headicon)
                    .centerCrop()
                    .error(R.drawable.headicon)
                    .into(mAvatarImageView);
        } else {
            GlideApp.with(this)
                    .load(R.drawable.headicon)
                    .into(mAvatarImageView);
        }

        if (nickname != null) {
            mNicknameTextView.setText(nickname);
        } else {
            // With no nickname, the text becomes the login-or-register prompt, and tapping it
            // still reaches clickAvatar through onClickTextLogin.
            mNicknameTextView.setText(R.string.f_mine_login_or_register);
        }
    }

    @Override
    public void showVip() {
        mVipImageView.setVisibility(android.view.View.VISIBLE);
        // Visibility and enabled state change together, so the VIP icon only accepts taps while it
        // is shown.
        mVipImageView.setEnabled(true);
    }

    @Override
    public void hideVip() {
        // INVISIBLE keeps the icon's space in the layout, so surrounding views do not shift when
        // VIP status changes.
        mVipImageView.setVisibility(android.view.View.INVISIBLE);
        mVipImageView.setEnabled(false);
    }

    @Override
    public void showEvalNotice(int waitingEvalOrderCount, @Nullable String evalNotice) {
        // For example, a count of 3 shows the red point with "3". A count of 0, or a negative
        // count, hides it and resets the text to "0".
        if (waitingEvalOrderCount > 0) {
            mWaitingEvalOrderRedPointLayout.setVisibility(android.view.View.VISIBLE);
            mWaitingEvalOrderCountTextView.setText(String.valueOf(waitingEvalOrderCount));
        } else {
            mWaitingEvalOrderRedPointLayout.setVisibility(android.view.View.INVISIBLE);
            mWaitingEvalOrderCountTextView.setText("0");
        }

        // TextUtils.isEmpty treats null and "" alike, so either one hides the notice while keeping
        // its space.
        if (!TextUtils.isEmpty(evalNotice)) {
            mEvalNoticeTextView.setVisibility(android.view.View.VISIBLE);
            mEvalNoticeTextView.setText(evalNotice);
        } else {
            mEvalNoticeTextView.setVisibility(android.view.View.INVISIBLE);
        }
    }

    @Override
    public void showDatiBalance(String balance) {
        // The null check skips the update once the binding's unbind has set this field to null.
        if (mTvDecorFund != null) {
            mTvDecorFund.setText(balance);
        }
    }

    @Override
    public void showCollectionNum(String collectionNum) {
        if (mTvMineCollectNumber != null) {
            mTvMineCollectNumber.setText(collectionNum);
        }
    }

    @Override
    public void showCouponNum(String couponNum) {
        if (mTvMineCouponNumber != null) {
            mTvMineCouponNumber.setText(couponNum);
        }
    }

    @Override
    public void showGrading(boolean isGrading) {
        // Unlike the INVISIBLE used elsewhere, GONE removes the installment row from the layout
        // entirely when isGrading is false.
        mViewInstallment.setVisibility(isGrading ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showNewNotificationBadge() {
        mImgNotificationBadge.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideNewNotificationBadge() {
        mImgNotificationBadge.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showNewInviteBadge() {
        mTvNewInviteBadge.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideNewInviteBadge() {
        mTvNewInviteBadge.setVisibility(android.view.View.GONE);
    }

    @Override
    public void gotoConsultationPage(String title, long uid) {
        // The consult title is the given title after a fixed prefix. The service screen's own
        // title comes from a string resource.
        ConsultSource source = new ConsultSource("https://www.decor-app.example/", "4.2.2-" + title, null);
        Unicorn.openServiceActivity(getActivity(), getResources().getString(R.string.qiyu_titile), source);
    }

    //跳转到设置界面
    @OnClick(R.id.img_settings)
    public void onClickSystemSetting() {
        MobclickAgent.onEvent(getActivity(), "mine_set");
        mPresenter.clickSystemSetting();
    }

    //跳转到个人信息界面
    @OnClick({R.id.f_mine_img_header})
    public void onClickAvatar() {
        MobclickAgent.onEvent(getActivity(), "mine_headicon");
        mPresenter.clickAvatar();
    }

    //跳转到个人信息界面
    @OnClick({R.id.tv_mine_login_register})
    public void onClickTextLogin() {
        // Goes to the same place as tapping the avatar, but no analytics event is logged here.
        mPresenter.clickAvatar();
    }

    //跳转到togo vip页面
    @OnClick(R.id.img_vip)
    public void onClickVipIcon() {
        // The icon and the VIP layout below both call clickVipIcon but log different event names,
        // so the two entry points can be told apart in statistics.
        MobclickAgent.onEvent(getActivity(), "mainTogoVipicon");
        mPresenter.clickVipIcon();
    }

    //跳转系统通知的页面
    @OnClick(R.id.f_mine_view_notification)
    public void onClickNotification() {
        mPresenter.clickNotification();
    }

    //跳转togo vip页面
    @OnClick(R.id.layout_vip_main)
    public void onClickVipLayout() {
        MobclickAgent.onEvent(getActivity(), "mainTogoVip");
        mPresenter.clickVipIcon();
    }

    //跳转到分期付款页面
    @OnClick(R.id.f_mine_view_installment)
    public void onClickInstallment() {
        // Once showGrading(false) has made this row GONE, it cannot be tapped.
        mPresenter.clickInstallment();
    }

    //跳转到邀请朋友页面
    @OnClick(R.id.f_mine_view_invite)
    public void onClickInviteFriends() {
        mPresenter.clickInviteFriends();
    }

    //跳转到拼单订单页面
    @OnClick(R.id.rl_assembly)
    public void onClickMyPinOrder() {
        MobclickAgent.onEvent(getActivity(), "groupOrder");
        mPresenter.clickPinOrder();
    }

    //跳转到团单
    @OnClick(R.id.rl_order)
    public void onClickMyTuanOrder() {
        MobclickAgent.onEvent(getActivity(), "BuildingMaterialsOrders");
        mPresenter.clickTuanOrder();
    }

    //跳转到评价页面
    @OnClick(R.id.rl_evaluate)
    public void onClickMyWaitingEvalOrder() {
        mPresenter.clickWaitingEvalOrder();
    }

    //跳转到优惠券页面
    @OnClick(R.id.f_mine_view_coupon)
    public void onClickMyCoupons() {
        MobclickAgent.onEvent(getActivity(), "mine_coupon");
        mPresenter.clickCoupons();
    }

    //工地进度跳转
    @OnClick(R.id.f_mine_view_check_building)
    public void onClickMySchedule() {
        MobclickAgent.onEvent(getActivity(), "mine_progess");
        mPresenter.clickSchedule();
    }

    //记账工具
    @OnClick(R.id.f_mine_view_accounting)
    public void onClickMyAccounting() {
        MobclickAgent.onEvent(getActivity(), "mine_account");
        mPresenter.clickAccounting();
    }

    //我的收藏
    @OnClick(R.id.f_mine_view_collect)
    public void onClickMyCollect() {
        MobclickAgent.onEvent(getActivity(), "mine_collection");
        mPresenter.clickCollect();
    }

    @OnClick(R.id.f_mine_view_help_cal)
    public void onClickHelpCal() {
        mPresenter.clickHelpCal();
    }

    @OnClick(R.id.f_mine_view_help_test)
    public void onClickTest() {
        // Unlike the other handlers, this one skips the presenter and jumps straight to a native
        // route through the inherited jumpTo.
        jumpTo("native://DecorationExperience");
    }

    // 跳转到我的装修基金
    @OnClick(R.id.f_mine_decor_fund)
    public void onClickDecorFund() {
        mPresenter.clickMyDecorFund();
    }

    /** The name this page reports to statistics. */
    @Override
    public String getPageName() {
        return "我的";
    }
}
