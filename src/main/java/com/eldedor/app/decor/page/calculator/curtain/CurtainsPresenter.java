/*
 * Checks the curtain dimensions and computes the rounded-up fabric amount. Inputs are stored in
 * fields so checkInput can read them, and the view receives either a message or the formatted
 * result.
 */
package com.eldedor.app.decor.page.calculator.curtain;

import com.eldedor.app.decor.page.base.BasePresenter;

import java.text.NumberFormat;

class CurtainsPresenter extends BasePresenter implements CurtainsContract.Presenter {

    private final CurtainsContract.View mView;
    private float mCurtainsLength;
    private float mCurtainsWidth;
    private float mCurtainsStyle;

    CurtainsPresenter (CurtainsContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean isRestore) {
        if (isRestore) mView.render();
    }

    @Override
    public void clickBack() {
        mView.goBack();
    }

    @Override
    public void calculate(float curtainsLength, float curtainsWidth, float curtainsStyle) {
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        mView.hideKeyboard();
        mCurtainsLength = curtainsLength;
        mCurtainsWidth = curtainsWidth;
        mCurtainsStyle = curtainsStyle;

        if (!checkInput()) {
            return;
        }

        //(长+0.85)*((width+0.3)*2)/style
        double ten = (mCurtainsLength + 0.85)* (((mCurtainsWidth + 0.3)*2)/mCurtainsStyle);
        double five = Math.ceil(ten);
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Without grouping, large results print without separators. Because the value is whole
        // after ceil, the output is a plain integer such as "7".
        numberFormat.setGroupingUsed(false);
        mView.showResult(numberFormat.format(five));
    }

    private boolean checkInput() {
        // Zero is tested first, so an empty field gets the completeness message. Negative values,
        // and any value up to and including 0.5, then fail the range check.
        if (mCurtainsLength == 0 || mCurtainsWidth == 0 || mCurtainsStyle == 0) {
            mView.showMessage("请填写完整信息");
            return false;
        }

        if (!(mCurtainsWidth > 0.5 && mCurtainsStyle > 0.5 && mCurtainsLength > 0.5)) {
            mView.showMessage("请输入大于0.5的数字");
            return false;
        }

        return true;
    }
}
