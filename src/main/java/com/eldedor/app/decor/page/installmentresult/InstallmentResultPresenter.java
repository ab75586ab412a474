/*
 * Drives the installment confirmation page for one order, whose id is fixed at construction. When
 * the page becomes visible it loads the order's installment detail; an order that cannot be split
 * sends the user back, and otherwise the detail is kept for the later choices. Sending a
 * verification code stores the agreement URL and starts a 60-second resend countdown. Confirming
 * looks up the selected stage count by mPos in that stored detail, verifies the code and opens the
 * pay result page. The stored detail and mPos are shared by stage selection and confirmation, so
 * both need the detail load to have succeeded first.
 */
package com.eldedor.app.decor.page.installmentresult;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.InstallmentDetailBean;

class InstallmentResultPresenter extends BasePresenter implements InstallmentResultContract.Presenter {
	private final InstallmentResultContract.View mView;
	private PinInterface mPinInterface;

	/**
	 * Index into the detail's grading items chosen by changeSelectedStages; it stays 0 until the
	 * user picks a stage.
	 */
	private int mPos;
	/**
	 * Seconds left before the code can be resent, counted down by the timer from COUNTDOWN.
	 */
	private int mCountDown;
	private int mOrderId;
	/**
	 * Set only by a successful captcha request and opened by clickAgreement.
	 */
	private String mAgreementUrl;
	private InstallmentDetailBean mInstallmentDetail;

	private static final int COUNTDOWN = 60;
	private CountDownTimer mResendCodeTimer;

	InstallmentResultPresenter(@NonNull InstallmentResultContract.View view, int orderId) {
		mView = view;
		mOrderId = orderId;
		mPinInterface = ModelFactory.getPinService();
	}

	@Override
	public void start(boolean isVisible) {
		// Loading runs only when the page is visible, so a hidden page makes no request.
		if (isVisible) {
			requestInstallmentOrderInfo();
			mView.render();
		}
	}

	/*
	 * 请求订单的分期相关信息
	 */
	private void requestInstallmentOrderInfo() {
		mView.showLoadingIndicator("正在加载分期详情...");
		mPinInterface.getInstallmentDetail(mOrderId, new PinInterface.InstallmentDetailCallback() {
			@Override
			public void onAuthFailed() {
				// After an auth failure, the login redirect is skipped if the view has already
				// gone away.
				if (mView.noActive()) {
					return;
				}

				mView.logOutShowLogIn();
			}

			@Override
			public void onSuccess(@NonNull InstallmentDetailBean installmentDetailBean) {
				// A gradable value other than 1 means the order cannot be split; the stored detail
				// is left unchanged and the page closes.
				if (installmentDetailBean.getGradable() != 1) {
					mView.showMessage("该订单不支持分期");
					mView.hideLoadingIndicator();
					mView.goBack();
					return;
				}

				mInstallmentDetail = installmentDetailBean;

				mView.showInstallmentDetail(String.valueOf(installmentDetailBean.getGradableMoney()),
						installmentDetailBean.getGradingItems(),
						installmentDetailBean.getMobile());
				mView.hideLoadingIndicator();
			}

			@Override
			public void onInvalid(String message) {
				mView.showMessage(message);
				mView.hideLoadingIndicator();
				mView.goBack();
			}

			@Override
			public void onFailed(int code, @NonNull String message) {
				mView.showMessage(message);
				mView.hideLoadingIndicator();
				mView.goBack();
			}
		});
	}

	// 点击请求发送验证码
	@Override
	public void clickSendVerificationCode() {
		// The button is disabled before the request so repeated taps cannot send several codes;
		// only the failure path turns it back on.
		mView.disableSendVerificationCode();
		mView.showLoadingIndicator("发送中...");
		mPinInterface.getCaptcha(mOrderId, new PinInterface.GetCaptchaCallback() {
			@Override
			public void onSuccess(@NonNull String agreementUrl) {
				if (mView.noActive()) {
					return;
				}

				mView.hideLoadingIndicator();
				mAgreementUrl = agreementUrl;
				mView.showInstallmentAgreement();
				setUpResendCodeCountDown();
			}

			@Override
			public void onFailed(int code, @NonNull String message) {
				if (mView.noActive()) {
					return;
				}

				mView.hideLoadingIndicator();
				// 失败重新启用按钮
				mView.enableSendVerificationCode();
				// Failure messages containing 秒后 go to a blocking dialog, and all other messages
				// to a short message.
				if (message.contains("秒后")) {
					mView.showDisableErrorDialog(message);
				} else {
					mView.showMessage(message);
				}
			}
		});
	}

	// 点击确认分期的请求
	@Override
	public void clickConfirmInstallment(boolean isInstallment, String phoneCode) {
		// The stage count sent for verification is the grading number of the item at mPos, for
		// example the item at index 0 when no stage was picked.
		int stages = mInstallmentDetail.getGradingItems().get(mPos).getGradingNum();
		mPinInterface.verifyCaptcha(mOrderId, phoneCode, stages, new PinInterface.VerifyCaptchaCallback() {
			@Override
			public void onSuccess() {
				// The order id is handed to the pay result page before the jump, with
				// pay_result=1.
				PayResultActivity.setOrderId(mOrderId);
				mView.jumpTo("native://PayResult?pay_result=1");
			}

			@Override
			public void onFailed(int code, @NonNull String message) {
				mView.showMessage(message);
			}
		});
	}

	/*
	 * 验证码的发送倒计时
	 */
	private void setUpResendCodeCountDown() {
		// Any running timer is cancelled first, so two timers never lower mCountDown at the same
		// time.
		if (mResendCodeTimer != null) {
			mResendCodeTimer.cancel();
			mResendCodeTimer = null;
		}
		mCountDown = COUNTDOWN;
		mResendCodeTimer = new CountDownTimer(COUNTDOWN * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Each tick lowers the count by one and shows it, so starting from 60 the first
				// shown value is 59.
				mCountDown--;
				if (!mView.noActive()) {
					mView.showVerificationCodeCountDown(mCountDown);
				}
				// Once the count reaches 0, the finish steps run at once and turn the send button
				// back on.
				if (mCountDown == 0) {
					onFinish();
				}
			}

			@Override
			public void onFinish() {
				mCountDown = 0;
				if (!mView.noActive()) {
					mView.enableSendVerificationCode();
				}
				mResendCodeTimer.cancel();
			}
		};
		mResendCodeTimer.start();
	}

	// 输入状态的改变监听
	@Override
	public void changeCheckedOrCode(boolean isInstallment, String code) {// 较为宽松的逻辑，只判断验证码是否为空
		if (isInstallment && !Empty.isEmpty(code)) {
			mView.enableConfirmInstallment();
		} else {
			mView.disableConfirmInstallment();
		}
	}

	// 分期档位选择的监听
	@Override
	public void changeSelectedStages(int pos) {
		mPos = pos;
		// The monthly repayment shown always follows the newly selected stage.
		mView.showRepayPerMonth(mInstallmentDetail.getGradingItems().get(pos).getPerMoney());
	}

	// 跳转到分期协议页面
	@Override
	public void clickAgreement() {

		mView.jumpTo(mAgreementUrl);
	}
}
