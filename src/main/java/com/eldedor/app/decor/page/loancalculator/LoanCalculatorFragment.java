/*
 * Screen for the loan calculator. The user types an amount and picks a period from a popup list.
 * The toolbar's right text hands both raw values to the presenter, which either shows a message or
 * calls back with formatted results. Every edit to the amount is also passed to the presenter. If
 * the presenter rewrites the text, it is pushed back through showChangeResult. The results are
 * drawn as one string with the two numbers enlarged.
 */
package com.eldedor.app.decor.page.loancalculator;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.popupwindow.ListPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/*
 * 贷款计算器用户界面控制器
 */
public class LoanCalculatorFragment extends BaseFragment<LoanCalculatorContract.Presenter>
		implements LoanCalculatorContract.View {

	@BindView(R.id.tool_bar)
	TogoToolbar mToolBar;
	@BindView(R.id.et_amount)
	EditText mEtAmount;
	@BindView(R.id.tv_period)
	TextView mTvPeriod;
	@BindView(R.id.tv_go_loan)
	TextView mTvGoLoan;
	@BindView(R.id.layout_bottom)
	ConstraintLayout mLayoutBottom;
	@BindView(R.id.tv_result)
	TextView mTvResult;
	/**
	 * The result reads REMAIN_PREFIX + per-stage amount + INTEREST_PREFIX + interest +
	 * UNIT_SUFFIX, and the span offsets in showCalculateResult are computed from these lengths, so
	 * changing them moves the enlarged ranges.
	 */
	private static final String REMAIN_PREFIX = "每期还 ";
	private static final String INTEREST_PREFIX = " 元, 其中月利仅 ";
	private static final String UNIT_SUFFIX = " 元";

	/**
	 * Period choices shown in the popup; a clicked position indexes straight into this array, and
	 * the chosen text is what calculate later parses.
	 */
	public static final String[] PERIOD_ARRAY = {"12", "24", "36", "48", "60"};

	private ListPopupWindow mListPopupWindow;

	/*
	 * 右上角的计算按钮的点击事件监听
	 */
	private TogoToolbar.OnRightTvClickListener mOnRightTvClickListener = new TogoToolbar.OnRightTvClickListener() {
		@Override
		public void onRightTvClick() {
			// Raw text is passed as-is; the empty checks and number parsing happen in the
			// presenter.
			mPresenter.calculate(mEtAmount.getText(), mTvPeriod.getText());
		}
	};

	/**
	 * 装修贷款界面构造初始化
	 * 对数据及各种控件的布局进行初始化设置
	 *
	 * @param inflater           LayoutInflater
	 * @param container          container
	 * @param savedInstanceState savedInstanceState
	 * @return view
	 */
	@Override
	@Nullable
	public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
										  Bundle savedInstanceState) {
		android.view.View view = inflater.inflate(R.layout.fragment_loan_calculator, container, false);

		mUnbinder = ButterKnife.bind(this, view);

		setupHideKeyUI(view);

		mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
			@Override
			public void onLeft1Click() {
				goBack();
			}
		});
		mToolBar.setOnRightTextListener(mOnRightTvClickListener);

		initPopWindow();
		return view;
	}

	/**
	 * 贷款计算器中的分期选择列表界面的初始化构造
	 * 对数据及事件标记等进行初始化
	 */
	private void initPopWindow() {
		ListPopupWindow.OnItemClickListener onItemClickListener = new ListPopupWindow.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The chosen period is written to the period field, and the popup is closed.
				mTvPeriod.setText(PERIOD_ARRAY[position]);
				mListPopupWindow.dismiss();
			}
		};
		mListPopupWindow = new ListPopupWindow(getActivity(), PERIOD_ARRAY, onItemClickListener, 0);
	}

	@OnClick(R.id.tv_period)
	void onViewClicked() {
		// The popup is shifted right by the field's width and raised by half the gap between its
		// height and text size, for example height 48 and text size 16 give a y offset of -16.
		mListPopupWindow.showAsDropDown(mTvPeriod, mTvPeriod.getMeasuredWidth(),
				-(int) (mTvPeriod.getMeasuredHeight() - mTvPeriod.getTextSize()) / 2);

	}

	@OnTextChanged(value = R.id.et_amount, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChanged(CharSequence s, int start, int before, int count) {
		// A rewrite through showChangeResult fires this again, and the presenter stops that loop
		// by returning when the formatted text equals the input.
		mPresenter.onTextChange(s, start);
	}

	@OnClick(R.id.tv_go_loan)
	public void onGoLoanClicked() {
		mPresenter.goLoan();
	}

	/**
	 * 显示计算结果界面
	 *
	 * @param stageInterestResult 每期支付利息
	 * @param preStageResult      每期还款数目
	 */
	@Override
	public void showCalculateResult(@NonNull String stageInterestResult, @NonNull String preStageResult) {
		// The result area is made visible each time a result is shown.
		mLayoutBottom.setVisibility(android.view.View.VISIBLE);

		SpannableString text = new SpannableString(REMAIN_PREFIX + preStageResult + INTEREST_PREFIX + stageInterestResult + UNIT_SUFFIX);
		// With per-stage "1000" and interest "39", the first span covers [4, 8) and the second
		// covers [18, 20), because the prefixes are 4 and 10 characters long.
		text.setSpan(new TextAppearanceSpan(getActivity(), R.style.style24sp), REMAIN_PREFIX.length(), REMAIN_PREFIX.length() + preStageResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new TextAppearanceSpan(getActivity(), R.style.style24sp), REMAIN_PREFIX.length() + preStageResult.length() + INTEREST_PREFIX.length(), REMAIN_PREFIX.length() + preStageResult.length() + INTEREST_PREFIX.length() + stageInterestResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTvResult.setText(text, TextView.BufferType.SPANNABLE);
	}

	@Override
	public void showChangeResult(@NonNull String newText, int cursor) {
		mEtAmount.setText(newText);
		// The cursor goes back to where the edit started; it must not exceed the new text's
		// length, or setSelection throws.
		mEtAmount.setSelection(cursor);
	}

	@NonNull
	@Override
	public String getPageName() {
		return "装修贷款计算器";
	}
}
