/*
 * Declares the loan calculator contract. The view shows results and rewritten amount text, and the
 * presenter handles the loan link, the calculation and edits to the amount.
 */
package com.eldedor.app.decor.page.loancalculator;

import androidx.annotation.NonNull;
import android.text.Editable;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

class LoanCalculatorContract {
	interface View extends BaseView<Presenter> {

		void showCalculateResult(@NonNull String stageInterestResult, @NonNull String preStageResult);

		/**
		 * Replaces the amount text and puts the cursor at the given index.
		 */
		void showChangeResult(@NonNull String newText, int cursor);
	}

	interface Presenter extends BasePresenterInterface {

		void goLoan();

		void calculate(@NonNull Editable amount, @NonNull CharSequence stringPeriod);

		void onTextChange(@NonNull CharSequence s, int start);
	}
}
