/*
 * Selects what the form-success view shows and sends the follow-up form. On the first start it
 * maps the "from" code to one of four view states, then gives the view the source page. On submit
 * it shows a loading message, calls the decor service with the saved phone and the four field
 * values, and reports the result only if the view is still active.
 */
package com.eldedor.app.decor.page.formsuccess;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;

class FromSuccessPresenter extends BasePresenter implements FromSuccessContract.Presenter {
	/**
	 * Codes as received from the activity's "from" argument; for example, 3 selects the ticket
	 * state.
	 */
	private static final int SHOW_SUCCESS_RESERVATION = 0;
	private static final int SHOW_SUCCESS_EDIT = 1;
	private static final int SHOW_SUCCESS_IMG = 2;
	private static final int SHOW_SUCCESS_TICKET = 3;
	private final FromSuccessContract.View mView;
	private final DecorInterface mDecorInterface;
	private final int mFrom;
	private final String mPhone;
	private final String mPage;
	FromSuccessPresenter(FromSuccessContract.View view, int from, String phone, String page) {
		mView = view;
		mFrom = from;
		mPhone = phone;
		mPage = page;
		// The service is fetched once at construction and reused for every submit.
		mDecorInterface = ModelFactory.getDecorService();
	}

	@Override
	public void start(boolean isFirst) {
		// Later starts, such as returning to the screen, leave the view untouched.
		if (isFirst){
			// A code outside 0 to 3 matches no case, so no state is applied, but the page value is
			// still added below.
			switch (mFrom) {
				case SHOW_SUCCESS_RESERVATION:
					mView.showSuccessReservation();
					break;
				case SHOW_SUCCESS_EDIT:
					mView.showEditView();
					break;
				case SHOW_SUCCESS_IMG:
					mView.showSuccessImg();
					break;
				case SHOW_SUCCESS_TICKET:
					mView.showSuccessTicket();
					break;
			}
			mView.addPageValue(mPage);
		}
	}

	@Override
	public void clickSubmit(@NonNull String addressText,
	                        @NonNull String houseStyleText,
	                        @NonNull String houseAreaText,
	                        @NonNull String housePriceText) {
		// The loading message stays up if the view becomes inactive before the callback, since
		// both callbacks return early.
		mView.showLoadingIndicator("提交中...");
		mDecorInterface.updateApplyInformation(mPhone, addressText, houseStyleText,
				houseAreaText, housePriceText, new DecorInterface.UpdateApplyInformationCallBack() {
			@Override
			public void onSuccess() {
				// Skipping an inactive view avoids touching UI that is no longer shown.
				if (mView.noActive()) {
					return;
				}
				mView.hideLoadingIndicator();
				mView.showMessage("完善信息成功");
			}

			@Override
			public void onFailed(int errorCode,@NonNull String errorMessage) {
				if (mView.noActive()) {
					return;
				}
				mView.hideLoadingIndicator();
				// The service's error text is shown as is; errorCode is not used.
				mView.showMessage(errorMessage);
			}
		});
	}
}
