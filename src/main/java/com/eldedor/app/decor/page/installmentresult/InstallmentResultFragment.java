/*
 * Shows the installment choices for an order and collects the user's confirmation, forwarding
 * every input to the presenter held by BaseFragment. onCreateView binds the layout views. render()
 * must then run once to hook up the toolbar, the stage adapter, the checkbox and the code field,
 * since it uses those views. showInstallmentDetail needs the adapter that render() creates. The
 * presenter answers through the View methods, which set text, colours, enabled state or
 * visibility, or open the error dialog, whose confirm button leaves the page.
 */
package com.eldedor.app.decor.page.installmentresult;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.InstallmentDetailBean;

import java.util.List;
import java.util.Locale;

public class InstallmentResultFragment extends BaseFragment<InstallmentResultContract.Presenter> implements InstallmentResultContract.View {

    @BindView(R.id.tv_rest_payment)
    TextView mTvRestPayment;
    @BindView(R.id.recycler_installment_stages)
    RecyclerView mRecyclerInstallmentStages;
    @BindView(R.id.tv_repay_per_month)
    TextView mTvRepayPerMonth;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edit_verification_code)
    EditText mEditVerificationCode;
    @BindView(R.id.tv_resend_code)
    TextView mTvResendCode;
    @BindView(R.id.check_box_agreement)
    CheckBox mCheckBoxAgreement;
    @BindView(R.id.tv_confirm_installment)
    TextView mTvConfirmInstallment;
    @BindView(R.id.toolbar)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.view_agreement)
    View mViewAgreement;

    /**
     * Created in render() and null before that, so showInstallmentDetail must not run first.
     */
    private InstallmentStageAdapter mStageAdapter;
    /**
     * Kept in a field so the confirm button's listener can dismiss it; each showDisableErrorDialog
     * call replaces it with a new dialog.
     */
    private AlertDialog mDialConfirmDialog;

    TogoToolbar.OnLeft1ClickListener mToolbarClickListener = new TogoToolbar.OnLeft1ClickListener() {
        @Override
        public void onLeft1Click() {
            goBack();
        }
    };

    /**
     * Sends the new check state together with the code typed so far, so the presenter judges both
     * inputs together; VdsAgent is told of the event before the presenter is.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            mPresenter.changeCheckedOrCode(isChecked, mEditVerificationCode.getText().toString());
        }
    };

    /**
     * Only afterTextChanged acts. It fires after every edit, including clearing the field, and
     * sends the full text with the current checkbox state.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mPresenter.changeCheckedOrCode(mCheckBoxAgreement.isChecked(), s.toString());
        }
    };

    /**
     * Passes the adapter position of the chosen stage straight to the presenter.
     */
    private InstallmentStageAdapter.OnSelectedChangedListener mSelectedChangedListener = new InstallmentStageAdapter.OnSelectedChangedListener() {
        @Override
        public void onSelectedChanged(int index) {
            mPresenter.changeSelectedStages(index);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View root = inflater.inflate(R.layout.fragment_installment_result, container, false);
        // The @BindView fields stay null until this bind; the Unbinder is stored so the bindings
        // can be released later.
        mUnbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void render() {
        // Each call builds a new adapter and adds one more text watcher, so a second call would
        // send every edit to the presenter twice; the checkbox listener is replaced, not added.
        mTogoToolbar.setOnLeftImg1Listener(mToolbarClickListener);

        mStageAdapter = new InstallmentStageAdapter(getActivity(), mSelectedChangedListener);
        mStageAdapter.bindToRecyclerView(mRecyclerInstallmentStages);
        mRecyclerInstallmentStages.setHasFixedSize(true);
        // Stages are laid out in one horizontal row.
        mRecyclerInstallmentStages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerInstallmentStages.setAdapter(mStageAdapter);
        mCheckBoxAgreement.setOnCheckedChangeListener(mCheckedChangeListener);
        mEditVerificationCode.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void showInstallmentDetail(String totalPayment, List<InstallmentDetailBean.GradingItemsBean> gradingItems, String phoneNo) {
        // Values are inserted as given, so a totalPayment of "1200.00" shows as "¥ 1200.00"; no
        // number formatting is done here.
        mTvRestPayment.setText(String.format(Locale.CHINA, "¥ %s", totalPayment));
        mTvPhone.setText(String.format(Locale.CHINA, "您的手机号为：%s", phoneNo));
        mStageAdapter.setNewData(gradingItems);
        // The default selection waits until the RecyclerView has laid out the new items, because
        // getChildAt(0) finds no child before that. markViewSelected then highlights stage 0 and
        // reports index 0 to the presenter. An empty list leaves nothing selected, and the
        // presenter is not told.
        mRecyclerInstallmentStages.post(new Runnable() {
            @Override
            public void run() {
                mStageAdapter.markViewSelected(mRecyclerInstallmentStages, 0);
            }
        });
    }

    @Override
    public void enableConfirmInstallment() {
        // Enabled state and clickability are switched together so the button's look matches
        // whether it reacts.
        mTvConfirmInstallment.setEnabled(true);
        mTvConfirmInstallment.setClickable(true);
    }

    @Override
    public void disableConfirmInstallment() {
        mTvConfirmInstallment.setEnabled(false);
        mTvConfirmInstallment.setClickable(false);
    }

    @Override
    public void showInstallmentAgreement() {
        mViewAgreement.setVisibility(View.VISIBLE);//展示分期协议

        // If the box was unchecked and render() has already set the listener, this fires
        // mCheckedChangeListener, so the presenter receives changeCheckedOrCode(true,
        // currentCode).
        mCheckBoxAgreement.setChecked(true);
    }

    @Override
    public void showRepayPerMonth(String s) {
        mTvRepayPerMonth.setText(s);
    }

    @Override
    public void enableSendVerificationCode() {
        // Restores the label over any countdown text and makes the view clickable again.
        mTvResendCode.setText("发送验证码");
        mTvResendCode.setClickable(true);
        mTvResendCode.setTextColor(getResources().getColor(R.color.common_black_444));
    }

    @Override
    public void disableSendVerificationCode() {
        // Leaves the text alone so the countdown set by showVerificationCodeCountDown stays
        // visible.
        mTvResendCode.setClickable(false);
        mTvResendCode.setTextColor(getResources().getColor(R.color.ysf_grey_cccccc));
    }

    @Override
    public void showVerificationCodeCountDown(int remainedSeconds) {
        // Shows the seconds with an s suffix, so 60 becomes "60s".
        mTvResendCode.setText(String.format(Locale.CHINA, "%ds", remainedSeconds));
    }

    @Override
    public void showDisableErrorDialog(String message) {

        // The dialog is shown before its content is set, because an AlertDialog builds its own
        // content when it is first shown and would replace an earlier setContentView.
        mDialConfirmDialog = new AlertDialog.Builder(getActivity(), R.style.OrderQueryDialog).create();
        if (!(mDialConfirmDialog instanceof Dialog)) {
            mDialConfirmDialog.show();
        } else {
            VdsAgent.showDialog((Dialog) mDialConfirmDialog);
        }
        Window window = mDialConfirmDialog.getWindow();
        // Without a window, the dialog stays shown with no message and no confirm button.
        if (window != null) {
            window.setContentView(R.layout.item_toast);
            TextView toastTextView = (TextView) window.findViewById(R.id.textView_toast);
            TextView confirm = (TextView) window.findViewById(R.id.dialog_confirm);
            toastTextView.setText(message);
            //点击确认按钮的事件
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Closes the dialog and then leaves the page, so confirming the error ends
                    // this screen.
                    mDialConfirmDialog.dismiss();
                    goBack();
                }
            });
        }
    }

    @OnClick(R.id.tv_resend_code)
    public void onTvResendCodeClicked() {
        mPresenter.clickSendVerificationCode();
    }

    @OnClick(R.id.tv_agreement)
    public void onClickAgreement() {
        mPresenter.clickAgreement();
    }

    @OnClick(R.id.tv_confirm_installment)
    public void onTvConfirmInstallmentClicked() {
        // Both values are read at click time, and the presenter decides whether they are
        // acceptable.
        mPresenter.clickConfirmInstallment(mCheckBoxAgreement.isChecked(), mEditVerificationCode.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released together with the fragment (BaseFragment.onDestroy has
        // already released and cleared it).
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        // Name this page reports to BaseFragment.
        return "分期支付结果";
    }

    /**
     * Keeps a single selected stage by adapter position. Selection is painted in two ways:
     * convert() paints each bound item from mPreviousSelectedIndex, while the click handler and
     * markViewSelected paint the chosen view directly.
     */
    static class InstallmentStageAdapter extends BaseQuickAdapter<InstallmentDetailBean.GradingItemsBean, BaseViewHolder> {

        interface OnSelectedChangedListener {
            void onSelectedChanged(int index);
        }

        private Drawable mSelectedDrawable;
        private ColorStateList mSelectedTextColor;
        private Drawable mUnselectedDrawable;
        private ColorStateList mUnselectedTextColor;

        private OnSelectedChangedListener mSelectedChangedListener;
        /**
         * -1 means no stage is selected, since it matches no adapter position.
         */
        private int mPreviousSelectedIndex = -1;

        InstallmentStageAdapter(Context context, @NonNull OnSelectedChangedListener listener) {
            super(R.layout.item_installment_stage);

            mSelectedChangedListener = listener;

            mSelectedDrawable = context.getResources().getDrawable(R.drawable.selected_stage);
            mSelectedTextColor = context.getResources().getColorStateList(R.color.selector_installment_stage_text_selected);
            // convert() copies this drawable per item with newDrawable, so each unselected item
            // keeps its own drawable state, unlike the shared selected drawable.
            mUnselectedDrawable = context.getResources().getDrawable(R.drawable.selector_installment_stage_bg);
            mUnselectedTextColor = context.getResources().getColorStateList(R.color.selector_installment_stage_text);
        }

        @Override
        protected void convert(final BaseViewHolder holder, InstallmentDetailBean.GradingItemsBean item) {
            // A gradingNum of 12 shows as "12期".
            holder.setText(R.id.tv_installment_stage, item.getGradingNum() + "期");

            // Every bind paints the look of the stored selection. Rebinding the previous position
            // through notifyItemChanged clears its highlight.
            boolean selected = holder.getAdapterPosition() == mPreviousSelectedIndex;
            holder.itemView.setBackground(selected ? mSelectedDrawable : mUnselectedDrawable.getConstantState().newDrawable());
            ((TextView) holder.itemView).setTextColor(selected ? mSelectedTextColor : mUnselectedTextColor);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time rather than bind time, so it stays
                    // correct if items moved since binding.
                    int currentIndex = holder.getAdapterPosition();
                    // Tapping the stage that is already selected does nothing, so the presenter
                    // gets no repeated call.
                    if (currentIndex == mPreviousSelectedIndex) {
                        return;
                    }

                    mSelectedChangedListener.onSelectedChanged(currentIndex);

                    // This only schedules the old position for rebinding. The index is updated
                    // right after, so when convert() later runs for that position it no longer
                    // matches and is painted unselected. For example, with stage 0 selected,
                    // tapping stage 2 rebinds item 0 plain and stores 2 as the index.
                    notifyItemChanged(mPreviousSelectedIndex);
                    mPreviousSelectedIndex = currentIndex;

                    // The tapped view is painted at once instead of waiting for a rebind.
                    holder.itemView.setBackground(mSelectedDrawable);
                    ((TextView) holder.itemView).setTextColor(mSelectedTextColor);
                }
            });
        }

        /**
         * 手动设置默认选中
         */
        void markViewSelected(RecyclerView recyclerView, int index) {
            // getChildAt counts the views currently laid out, not adapter positions; the two agree
            // for index 0 while the list starts at its first item.
            View itemView = recyclerView.getChildAt(index);
            // The child is null before layout or past the last laid-out child; in that case
            // neither the stored index nor the presenter is changed.
            if (itemView == null) {
                return;
            }

            itemView.setBackground(mSelectedDrawable);
            ((TextView) itemView).setTextColor(mSelectedTextColor);
            // Stored so later binds and clicks treat this position as the current selection.
            mPreviousSelectedIndex = index;
            mSelectedChangedListener.onSelectedChanged(index);
        }
    }
}
