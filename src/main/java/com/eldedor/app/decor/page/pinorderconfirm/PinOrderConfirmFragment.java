/*
 * Draws the order confirm page for its presenter. onCreateView looks up every view by id and
 * routes each tap and check change to a presenter call. The other methods only set text, checked
 * state or visibility when the presenter asks. The fragment holds no order state: which address
 * row, coupon text, pay channel and bottom bar appear is decided by presenter calls. The two
 * dialogs built here answer by calling presenter methods back.
 */
package com.eldedor.app.decor.page.pinorderconfirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.pinorderconfirm.view.ConfirmGradingDialog;
import com.eldedor.app.decor.widget.dialog.CommonTextDialog;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.pelredex.eldedor.kit.format.FormatKit;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The order confirm page: address, ware, coupon, pay channel and the total, with the pay button.
 * Every row is shown or hidden by the presenter.
 */
public class PinOrderConfirmFragment extends BaseFragment<PinOrderConfirmContract.Presenter> implements PinOrderConfirmContract.View {

    /**
     * View references filled in onCreateView; every show and hide method dereferences them, so
     * none of those may run before the view exists.
     */
    private View mLayoutOrderConfirm;
    private TextView mTvAddAddress;
    private View mLayoutAddress;
    private TextView mTvConsignee;
    private TextView mTvConsigneePhone;
    private TextView mTvConsigneeAddress;
    private ImageView mImgWare;
    private TextView mTvWareTitle;
    private TextView mTvWareProperty;
    private LinearLayout mActivityTags;
    private TextView mTvWarePrice;
    private TextView mTvDeposit;
    private TextView mTvCouponCount;
    private TextView mTvCouponResult;
    private View mImgCouponNext;
    private CheckBox mCheckLuckyMoney;
    private CheckBox mCheckRedeemBp;
    private TextView mTvBalance;
    /**
     * The pay channels are CheckedTextViews, which do not toggle on tap; this class changes their
     * checked state only in the select and unSelect methods.
     */
    private CheckedTextView mCheckAlipay;
    private CheckedTextView mCheckWechatPay;
    private CheckedTextView mCheckGradingPay;
    private View mLayoutPayBottomBar;
    private TextView mTvTotalPay;
    private View mLayoutGradingBottomBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because onCreateView must return the root for the fragment
        // manager to add.
        View view = inflater.inflate(R.layout.fragment_pin_order_confirm, container, false);
        // No views are bound by ButterKnife here; the unbinder marks the view as alive (noActive).
        mUnbinder = ButterKnife.bind(this, view);
        // Every id below must exist in fragment_pin_order_confirm; a missing one leaves its field
        // null and fails at first use.
        mLayoutOrderConfirm = view.findViewById(R.id.layout_order_confirm);
        mTvAddAddress = view.findViewById(R.id.tv_add_address);
        mLayoutAddress = view.findViewById(R.id.layout_address);
        mTvConsignee = view.findViewById(R.id.tv_consignee);
        mTvConsigneePhone = view.findViewById(R.id.tv_consignee_phone);
        mTvConsigneeAddress = view.findViewById(R.id.tv_consignee_address);
        mImgWare = view.findViewById(R.id.img_ware);
        mTvWareTitle = view.findViewById(R.id.tv_ware_title);
        mTvWareProperty = view.findViewById(R.id.tv_ware_property);
        mActivityTags = view.findViewById(R.id.flow_activity_tags);
        mTvWarePrice = view.findViewById(R.id.tv_ware_price);
        mTvDeposit = view.findViewById(R.id.tv_deposit);
        mTvCouponCount = view.findViewById(R.id.tv_coupon_count);
        mTvCouponResult = view.findViewById(R.id.tv_coupon_result);
        mImgCouponNext = view.findViewById(R.id.img_coupon_next);
        mCheckLuckyMoney = view.findViewById(R.id.check_lucky_money);
        mCheckRedeemBp = view.findViewById(R.id.check_redeem_bp);
        mTvBalance = view.findViewById(R.id.tv_balance);
        mCheckAlipay = view.findViewById(R.id.check_alipay);
        mCheckWechatPay = view.findViewById(R.id.check_wechat_pay);
        mCheckGradingPay = view.findViewById(R.id.check_grading_pay);
        mLayoutPayBottomBar = view.findViewById(R.id.layout_pay_bottom_bar);
        mTvTotalPay = view.findViewById(R.id.tv_total_pay);
        mLayoutGradingBottomBar = view.findViewById(R.id.layout_grading_bottom_bar);

        ((TogoToolbar) view.findViewById(R.id.toolbar)).setOnLeftImg1Listener(() -> mPresenter.backClick());
        // Both the add-address text and the filled address row open address choosing; after each
        // confirm answer the presenter shows only one of the two.
        mTvAddAddress.setOnClickListener(v -> mPresenter.addressClick());
        mLayoutAddress.setOnClickListener(v -> mPresenter.addressClick());
        // The coupon row is looked up only for its click; the presenter ignores the tap until a
        // confirm answer with a coupon list exists.
        view.findViewById(R.id.layout_coupon).setOnClickListener(v -> mPresenter.couponClick());
        // Checked-change listeners also fire when setChecked changes the state in code, so
        // showLuckyMoney's setChecked reaches checkedLuckyMoney as well.
        mCheckLuckyMoney.setOnCheckedChangeListener((v, checked) -> mPresenter.checkedLuckyMoney(checked));
        mCheckRedeemBp.setOnCheckedChangeListener((v, checked) -> mPresenter.checkRedeemBp(checked));
        // A tap only reports the choice; the presenter then checks one channel and unchecks the
        // other through the select and unSelect pairs.
        mCheckAlipay.setOnClickListener(v -> mPresenter.alipayClick());
        mCheckWechatPay.setOnClickListener(v -> mPresenter.wechatPayClick());
        mCheckGradingPay.setOnClickListener(v -> mPresenter.gradingPayClick());
        // The pay button always passes false; the presenter then requires a loaded confirm answer
        // and a chosen address before submitting.
        view.findViewById(R.id.btn_pay).setOnClickListener(v -> mPresenter.payClick(false));
        view.findViewById(R.id.btn_grading_now).setOnClickListener(v -> mPresenter.gradingNowClick());
        return view;
    }

    /**
     * Left empty: all content arrives through the show and hide calls, and the presenter calls
     * render once before its first fetch.
     */
    @Override
    public void render() {
    }

    @Override
    public void showWareInfomation(String title, String currentPrice, String imageUrl, String param) {
        mTvWareTitle.setText(title);
        mTvWarePrice.setText(String.format("¥%s", currentPrice));
        Glide.with(mImgWare).load(imageUrl).into(mImgWare);
    }

    @Override
    public void showWareNature(String nature) {
        // A null or empty nature hides the row instead of leaving a blank line; the text is set
        // either way.
        mTvWareProperty.setVisibility(Empty.isEmpty(nature) ? View.GONE : View.VISIBLE);
        mTvWareProperty.setText(nature);
    }

    @Override
    public void showOrderConfirm() {
        mLayoutOrderConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOrderConfirm() {
        // INVISIBLE keeps the layout's space, so the page does not reflow when it is shown again.
        mLayoutOrderConfirm.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showActivityTags(List<String> labels) {
        // Old tags are removed first, so repeated calls replace them instead of appending; null or
        // empty labels leave the row empty.
        mActivityTags.removeAllViews();
        if (Empty.isEmpty(labels)) return;
        for (String label : labels) {
            // The cast needs the tag layout's root to be an ImageView; it is inflated without a
            // parent, so addView gives it default layout params.
            ImageView tag = (ImageView) View.inflate(getContext(), R.layout.layout_ware_activity_tag, null);
            // Each label becomes an image address through FormatKit.toTGImageUrl before Glide
            // loads it.
            Glide.with(tag).load(FormatKit.toTGImageUrl(label)).into(tag);
            mActivityTags.addView(tag);
        }
    }

    @Override
    public void showAddress(@NonNull String consignee, @NonNull String phone, @NonNull String address) {
        // Only shows the address row; the presenter hides the add-address text with a separate
        // hideAddAddress call just before this one.
        mLayoutAddress.setVisibility(View.VISIBLE);
        mTvConsignee.setText(consignee);
        mTvConsigneePhone.setText(phone);
        mTvConsigneeAddress.setText(address);
    }

    @Override
    public void showAddAddress() {
        mTvAddAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddAddress() {
        mTvAddAddress.setVisibility(View.GONE);
    }

    @Override
    public void hideAddress() {
        mLayoutAddress.setVisibility(View.GONE);
    }

    @Override
    public void showLuckyMoney(float luckyMoney, boolean selectable, boolean initUsable) {
        mCheckLuckyMoney.setVisibility(View.VISIBLE);
        // %s prints the float through Float.toString, so 5f shows as "开团红包 -¥5.0".
        mCheckLuckyMoney.setText(String.format("开团红包 -¥%s", luckyMoney));
        // A disabled box stays visible but cannot be tapped; setChecked still applies, and when it
        // changes the state the listener reports that to the presenter.
        mCheckLuckyMoney.setEnabled(selectable);
        mCheckLuckyMoney.setChecked(initUsable);
    }

    @Override
    public void hideLuckyMoney() {
        mCheckLuckyMoney.setVisibility(View.GONE);
    }

    @Override
    public void showDeposit(String price) {
        mTvDeposit.setVisibility(View.VISIBLE);
        // For example, "100" shows as "定金 ¥100".
        mTvDeposit.setText(String.format("定金 ¥%s", price));
    }

    @Override
    public void hideDeposit() {
        mTvDeposit.setVisibility(View.GONE);
    }

    @Override
    public void showBpRedeem(boolean enableRedeem, boolean blockBpBack, String blockBpDisplay) {
        // enableRedeem only enables or disables the box; its checked state stays as it was.
        mCheckRedeemBp.setVisibility(View.VISIBLE);
        mCheckRedeemBp.setEnabled(enableRedeem);
        mCheckRedeemBp.setText(blockBpDisplay);
    }

    @Override
    public void showCouponCount(int count) {
        mTvCouponCount.setVisibility(View.VISIBLE);
        // A count of 3 shows as "3张可用".
        mTvCouponCount.setText(String.format("%s张可用", count));
    }

    @Override
    public void hideCouponCount() {
        mTvCouponCount.setVisibility(View.GONE);
    }

    @Override
    public void showCouponNextIcon() {
        mImgCouponNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCouponNextIcon() {
        mImgCouponNext.setVisibility(View.GONE);
    }

    @Override
    public void showCouponSelectResult(String result) {
        // The text arrives ready to show; the presenter builds it as "-¥" plus the chosen coupon's
        // money.
        mTvCouponResult.setVisibility(View.VISIBLE);
        mTvCouponResult.setText(result);
    }

    @Override
    public void hideCouponSelectResult() {
        mTvCouponResult.setVisibility(View.GONE);
    }

    @Override
    public void showBalance(String balance) {
        mTvBalance.setVisibility(View.VISIBLE);
        mTvBalance.setText(balance);
    }

    @Override
    public void hideBalance() {
        mTvBalance.setVisibility(View.GONE);
    }

    @Override
    public void selectAlipay() {
        // The presenter always pairs this with unSelectWechatPay, and the WeChat pair the other
        // way round, so one of the two channels shows checked.
        mCheckAlipay.setChecked(true);
    }

    @Override
    public void unSelectAlipay() {
        mCheckAlipay.setChecked(false);
    }

    @Override
    public void selectWechatPay() {
        mCheckWechatPay.setChecked(true);
    }

    @Override
    public void unSelectWechatPay() {
        mCheckWechatPay.setChecked(false);
    }

    @Override
    public void showTotalPay(String totalPay) {
        // The presenter passes a yuan-prefixed amount, so the row reads "合计: ¥" followed by the
        // order price minus the chosen coupon, never below zero.
        mTvTotalPay.setText(String.format("合计: %s", totalPay));
    }

    @Override
    public void showPayBottomBar() {
        mLayoutPayBottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePayBottomBar() {
        mLayoutPayBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void showGradingPay(@NonNull String dealPrice) {
        mCheckGradingPay.setVisibility(View.VISIBLE);
        // A dealPrice of "3000" shows as "分期支付 ¥3000".
        mCheckGradingPay.setText(String.format("分期支付 ¥%s", dealPrice));
    }

    @Override
    public void hideGradingPay() {
        mCheckGradingPay.setVisibility(View.GONE);
    }

    @Override
    public void selectGradingPay() {
        // Grading pay is a third CheckedTextView with its own select pair; nothing here unchecks
        // the other channels when it is selected.
        mCheckGradingPay.setChecked(true);
    }

    @Override
    public void unSelectGradingPay() {
        mCheckGradingPay.setChecked(false);
    }

    @Override
    public void showGradingBottomBar() {
        mLayoutGradingBottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGradingBottomBar() {
        mLayoutGradingBottomBar.setVisibility(View.GONE);
    }

    @Override
    public void showRedeemDialog(boolean cancelable, int bp, int redeem) {
        // With bp 200 and redeem 2 the subtitle reads "使用200积分抵扣¥2". Confirm calls
        // checkRedeemBp(true) directly without ticking the box, and cancel is given no listener.
        new CommonTextDialog.Builder(getActivity())
                .setTitle("积分兑换")
                .setSubTitle(String.format("使用%s积分抵扣¥%s", bp, redeem))
                .setPositiveText("确认", () -> mPresenter.checkRedeemBp(true))
                .setNegativeText("取消", null)
                .setCancelable(cancelable)
                .show();
    }

    @Override
    public void showConfirmGradingDialog() {
        // Each button dismisses the dialog before acting: whole pay submits through
        // payClick(false), free grading goes to gradingPayClick, and close only dismisses.
        ConfirmGradingDialog dialog = new ConfirmGradingDialog(getActivity());
        dialog.setConfirmGradingDialogListener(new ConfirmGradingDialog.ConfirmGradingDialogListener() {
            @Override
            public void onWholePayClick(ConfirmGradingDialog d) {
                d.dismiss();
                mPresenter.payClick(false);
            }

            @Override
            public void onFreeGradingClick(ConfirmGradingDialog d) {
                d.dismiss();
                mPresenter.gradingPayClick();
            }

            @Override
            public void onCloseClick(ConfirmGradingDialog d) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "确认订单页";
    }
}
