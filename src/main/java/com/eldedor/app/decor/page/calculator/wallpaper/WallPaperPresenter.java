/*
 * Computes how many wallpaper rolls a room needs. calculate stores the four inputs in fields,
 * checkInput validates them and shows a message on failure, and on success the count is rounded
 * up, formatted and sent to the view's showResult. start only triggers the view's render when an
 * update is requested.
 */
package com.eldedor.app.decor.page.calculator.wallpaper;

import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.page.base.BasePresenter;

import java.text.NumberFormat;

class WallPaperPresenter extends BasePresenter implements WallPaperContract.Presenter {
    private final WallPaperContract.View mView;

    /**
     * Written by calculate just before checkInput reads them; they hold only the latest request.
     */
    private float mRoomLength;
    private float mRoomWidth;
    private float mRoomHeight;
    private float mWallPaperStyle;

    WallPaperPresenter(WallPaperContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean hasToDoUpdate) {
        if (hasToDoUpdate) {
            mView.render();
        }
    }

    @Override
    public void clickBack() {
        mView.goBack();
    }

    @Override
    public void calculate(float length, float width, float height, float style) {

        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        mView.hideKeyboard();
        this.mRoomLength = length;
        this.mRoomWidth = width;
        this.mRoomHeight = height;
        this.mWallPaperStyle = style;
        mView.hideKeyboard();
        // On rejection checkInput has already shown a message, so nothing else happens here.
        if (!checkInput()) return;
        // Wall perimeter times height, plus 10 percent, divided by the style value, rounded up:
        // length 4, width 3, height 2.7, style 5.2 gives 2*7*2.7*1.1/5.2 = 7.996, so 8.
        double result = Math.ceil(2 * (mRoomLength + mRoomWidth) * mRoomHeight * 1.1 / mWallPaperStyle);
        NumberFormat decimalFormat = NumberFormat.getInstance();
        // Grouping is off so a count like 1200 is shown without a separator; ceil already yields a
        // whole number.
        decimalFormat.setGroupingUsed(false);
        String countResult = decimalFormat.format(result);
        mView.showResult(countResult);
    }

    /**
     * Returns true only when all four values exceed 0.9. Any zero value shows the "fill in all
     * fields" message first; otherwise a value at or below 0.9, including a negative one, shows
     * the second message. Length 0.5 with the others valid is rejected by the second message.
     */
    private boolean checkInput() {
        Logger.d(mRoomHeight);
        Logger.d(mRoomWidth);
        Logger.d(mRoomWidth);
        Logger.d(mWallPaperStyle);
        if (mRoomLength == 0 || mRoomWidth == 0 || mRoomHeight == 0 || mWallPaperStyle == 0) {
            mView.showMessage("请填写完整信息");
            return false;
        } else if (mRoomLength > 0.9 && mRoomWidth > 0.9 && mRoomHeight > 0.9 && mWallPaperStyle > 0.9) {
            return true;
        } else {
            mView.showMessage("请输入大于0.9的数字");
            return false;
        }

    }


}
