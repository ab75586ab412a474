/*
 * Defines the two sides of the form-success screen. The presenter picks one of four display states
 * on the view and records the source page, and the view passes the four trimmed follow-up form
 * fields back to the presenter on submit.
 */
package com.eldedor.app.decor.page.formsuccess;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface FromSuccessContract {
	interface View extends BaseView<Presenter> {
		void showEditView();

		void showSuccessReservation();

		void showSuccessTicket();

		void showSuccessImg();

		void addPageValue(@NonNull String page);
	}

	interface Presenter extends BasePresenterInterface {
		/**
		 * The view always passes trimmed text, so any argument may be empty but not null.
		 */
		void clickSubmit(@NonNull String addressText,
		                 @NonNull String houseStyleText,
		                 @NonNull String houseAreaText,
		                 @NonNull String housePriceText);
	}
}
