/*
 * Computes how many wall tiles a room needs. calculate hides the keyboard, stores the five inputs,
 * validates them with checkInput, and on success sends a rounded-up, formatted count to the view.
 * clickWallStyle only asks the view to open the tile-size picker, and start triggers render only
 * when an update is requested.
 */
package com.eldedor.app.decor.page.calculator.walltile;

import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.page.base.BasePresenter;

import java.text.NumberFormat;

class WallTilePresenter extends BasePresenter implements WallTileContract.Presenter {

    private final WallTileContract.View mView;

    /**
     * Written by calculate just before checkInput reads them; they hold only the latest request.
     */
    private float mRoomLength;
    private float mRoomWidth;
    private float mRoomHeight;
    private float mTileLength;
    private float mTileWidth;

    WallTilePresenter(WallTileContract.View view) {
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
    public void calculate(float roomLength, float roomWidth, float roomHeight, float tileLength, float tileWidth) {

        mView.hideKeyboard();
        this.mRoomLength = roomLength;
        this.mRoomWidth = roomWidth;
        this.mRoomHeight = roomHeight;
        this.mTileLength = tileLength;
        this.mTileWidth = tileWidth;
        // On rejection checkInput has already shown a message.
        if (!checkInput()) return;
        // Room sizes are multiplied by 1000 before being divided by the tile sizes. Room length
        // and width are both divided by tile length and height by tile width; the product is
        // doubled for two pairs of walls and then scaled by 1.08 and 0.9. For 4, 3, 3 with a 300
        // by 600 tile: (13.33 + 10) * 5 * 2 * 1.08 * 0.9 = 226.8, so 227.
        double result = Math.ceil(((mRoomLength * 1000 / mTileLength) +
                (mRoomWidth * 1000 / mTileLength)) * (mRoomHeight * 1000 / mTileWidth) * 2 * 1.08 * 0.9);

        NumberFormat decimalFormat = NumberFormat.getInstance();
        // Grouping is off so a large count is shown without separators; ceil already gives a whole
        // number.
        decimalFormat.setGroupingUsed(false);
        String countResult = decimalFormat.format(result);
        mView.showResult(countResult);

    }

    /**
     * Returns true only when every input exceeds 0.9. Any zero shows the "fill in all fields"
     * message first; otherwise any value at or below 0.9, including negatives, shows the second
     * message.
     */
    private boolean checkInput() {
        Logger.d(mRoomLength);
        Logger.d(mRoomWidth);
        Logger.d(mRoomHeight);
        Logger.d(mTileLength);
        Logger.d(mTileWidth);
        if (mRoomLength == 0 || mRoomWidth == 0 || mRoomHeight == 0 || mTileLength == 0 || mTileWidth == 0) {
            mView.showMessage("请填写完整信息");
            return false;
        } else if (mRoomLength > 0.9 && mTileLength > 0.9 && mRoomWidth > 0.9 && mTileLength > 0.9 &&
                mRoomHeight > 0.9 && mTileWidth > 0.9) {
            return true;
        } else {
            mView.showMessage("请输入大于0.9的数字");
            return false;
        }
    }


    /**
     * Does nothing but forward to the view, which builds and shows the picker.
     */
    @Override
    public void clickWallStyle() {
        mView.showWallStylePicker();
    }
}
