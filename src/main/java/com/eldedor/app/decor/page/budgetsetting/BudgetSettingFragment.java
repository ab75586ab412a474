/*
 * Shows the budget input screen and passes user input to the presenter, which answers through this
 * view's methods. Tapping the toolbar's right text and finishing input on the keyboard both send
 * the raw field text to saveBudgetSetting, so parsing and checks stay in the presenter. The
 * loading dialog is looked up by the tag "dialog" in the fragment manager, so showLoadingView and
 * cloaseLoadingView act on the same instance across calls. showCategory turns the blank page into
 * the edit view for one category.
 */
package com.eldedor.app.decor.page.budgetsetting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * 预算设置
 */
public class BudgetSettingFragment extends BaseFragment<BudgetSettingContract.Presenter> implements BudgetSettingContract.View {

    /**
     * ButterKnife.bind in onCreateView fills these fields, so they are used only after it runs.
     */
    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.et_budget)
    EditText    mEtBudget;
    @BindView(R.id.img_category)
    ImageView   mImgCategory;
    @BindView(R.id.tv_category)
    TextView    mTvCategory;
    @BindView(R.id.tv_tip)
    TextView    mTvTip;
    @BindView(R.id.layout_category)
    LinearLayout mLayoutCategory;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_budget_setting, container, false);
        ButterKnife.bind(this, view);
        mToolBar.setOnLeftImg1Listener(this::goBack);
        mToolBar.setOnRightTextListener(() -> mPresenter.saveBudgetSetting(mEtBudget.getText().toString()));
        mEtBudget.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the keyboard's done action and also key events that report KEYCODE_UNKNOWN.
            // Returning true consumes the action; returning false leaves the default handling to
            // the field.
            if (actionId == EditorInfo.IME_ACTION_DONE || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                //完成动作.....
                mPresenter.saveBudgetSetting(mEtBudget.getText().toString());
                return true;
            }
            return false;
        });
        return view;
    }

    @NonNull
    @Override
    public String getPageName() {
        return mPresenter.getPageName();
    }

    @Override
    public void showLoadingView() {
        // Reuses a dialog already registered under the tag, so repeated calls do not stack a
        // second loading dialog.
        DialogFragment dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("dialog");
        if (null == dialogFragment) {
            dialogFragment = new LoadingAnimationFragment();
        }
        // A new or detached dialog is shown with the tag; one that is still added is only made
        // visible again through a transaction.
        if (!dialogFragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            DialogFragment fragment = dialogFragment;
            fragment.show(fragmentManager, "dialog");
            VdsAgent.showDialogFragment(fragment, fragmentManager, "dialog");
        } else {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            FragmentTransaction shownTransaction = transaction.show(dialogFragment);
            VdsAgent.onFragmentShow(transaction, dialogFragment, shownTransaction);
            shownTransaction.commit();
        }
    }

    @Override
    public void cloaseLoadingView() {
        DialogFragment dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("dialog");
        // Does nothing when no dialog is registered under the tag.
        if (null != dialogFragment) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void showCategory(@NonNull String category, @NonNull String categoryImg, int money) {
        // Switches to modify mode: the category row appears, the tip is hidden and the title
        // changes.
        mLayoutCategory.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
        mToolBar.setMiddleText("修改预算");
        mTvCategory.setText(category);
        Glide.with(getActivity()).load(categoryImg).apply(new RequestOptions().circleCrop()).into(mImgCategory);
        mEtBudget.setText(String.valueOf(money));
        // Puts the cursor after the last digit: for money 1200 the text "1200" has length 4, so
        // the cursor sits at index 4.
        mEtBudget.setSelection(String.valueOf(money).length());
    }
}
