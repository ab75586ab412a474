/*
 * Stores the entered area in mArea and validates it. If valid, it turns the area into two
 * rounded-up whole-number counts and passes them to the view as strings.
 */
package com.eldedor.app.decor.page.calculator.paint;

import com.eldedor.app.decor.page.base.BasePresenter;

class PaintPresenter extends BasePresenter implements PaintContract.Presenter {

    private final PaintContract.View mView;
    private float mArea;

    PaintPresenter(PaintContract.View view) {
        this.mView = view;
    }

    @Override
    public void start(boolean firstStart) {
        if (firstStart) {
            mView.render();
        }
    }

    @Override
    public void clickBack() {
        mView.goBack();
    }

    @Override
    public void calculate(float area) {
        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        mView.hideKeyboard();

        mArea = area;
        if (!checkInput()) {
            return;
        }

        // For example, an area of 100 gives 100*0.8*2.5/50 = 4.0, so the first count is 4 and the
        // second is ceil(8.0) = 8. An area of 10 gives 0.4, which rounds up to 1, and ceil(0.8)
        // also gives 1.
        double inner = mArea * 0.8 * 2.5 / 50;
        String innerStr = String.valueOf((int) Math.ceil(inner));
        String outerStr = String.valueOf((int) Math.ceil(inner * 2));
        mView.showResult(innerStr, outerStr);

    }

    private boolean checkInput() {
        // Zero gets its own message, while negative values and values up to 0.9 fall through to
        // the second message below.
        if (mArea == 0) {
            mView.showMessage("请填写完整信息");
            return false;
        }

        if (mArea > 0.9) {
            return true;
        }

        mView.showMessage("请输入大于0.9的数字");
        return false;
    }
}
