/*
 * Defines the contract between the installment result screen and its presenter. The presenter
 * pushes data and control states into View, such as the detail, repayment text, button states,
 * code countdown and error dialog, and View reports each user action to Presenter.
 */
package com.eldedor.app.decor.page.installmentresult;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.pin.bean.InstallmentDetailBean;

import java.util.List;

public interface InstallmentResultContract {
    interface View extends BaseView<Presenter> {
        void render();

        void showInstallmentDetail(String totalPayment, List<InstallmentDetailBean.GradingItemsBean> gradingItems, String phoneNo);

        void enableConfirmInstallment();

        void disableConfirmInstallment();

        void showInstallmentAgreement();

        void showRepayPerMonth(String s);

        void enableSendVerificationCode();

        void disableSendVerificationCode();

        void showVerificationCodeCountDown(int remainedSeconds);

        void showDisableErrorDialog(String message);
    }

    interface Presenter extends BasePresenterInterface {
        void changeSelectedStages(int index);

        /**
         * Takes the agreement check state and the typed code together; the fragment sends both
         * whenever either one changes.
         */
        void changeCheckedOrCode(boolean isChecked, String verificationCode);

        void clickConfirmInstallment(boolean isChecked, String code);

        void clickAgreement();

        void clickSendVerificationCode();
    }
}
