/*
 * Validates the room area and tile size and turns them into a tile count for the view. calculate
 * stores the three inputs in fields, and checkInput reads them back from those fields. Only input
 * that passes the check reaches showResult.
 */
package com.eldedor.app.decor.page.calculator.floortile;

import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.page.base.BasePresenter;

/**
 * 地砖
 */

class FloorTilePresenter extends BasePresenter implements FloorTileContract.Presenter {
    private final FloorTileContract.View mView;
    private float mRoomArea;//房间面积
    private float mTileLength;//瓷砖长
    private float mTileWidth;//瓷砖宽

    FloorTilePresenter(FloorTileContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean needRender) {
        if (needRender) mView.render();
    }

    @Override
    public void clickBack() {
        mView.goBack();
    }

    @Override
    public void calculate(float roomArea, float tileLength, float tileWidth) {
        mView.hideKeyboard();
        this.mRoomArea = roomArea;
        this.mTileLength = tileLength;
        this.mTileWidth = tileWidth;
        if (!checkInput()) return;
        // The sizes are divided by 1000 before multiplying. Example: an area of 20 with 800 by 800
        // tiles gives 0.8 × 0.8 = 0.64, then 1.08 × 20 / 0.64 = 33.75.
        float tileArea = (mTileLength / 1000) * (mTileWidth / 1000);
        float countFloatTile = (float) (1.08 * mRoomArea / tileArea);
        Logger.d(1.08 * mRoomArea / tileArea);
        Logger.d(countFloatTile);
        // Math.rint rounds to the nearest whole number with ties going to even. So 33.75 gives 34,
        // 33.5 gives 34, and 32.5 gives 32.
        String countWall = String.valueOf((int) (Math.rint(countFloatTile)));
        mView.showResult(countWall);
    }

    //判断输入合法性
    private boolean checkInput() {
        // Zero in any field counts as incomplete. Beyond that, only the room area must exceed 0.9;
        // the negated comparison also rejects NaN.
        if (mRoomArea == 0 || mTileLength == 0 || mTileWidth == 0) {
            mView.showMessage("请填写完整信息");
            return false;
        }

        if (!(mRoomArea > 0.9)) {
            mView.showMessage("请输入大于0.9的数字");
            return false;
        }
        return true;
    }

    @Override
    public void clickWallStyle() {
        mView.hideKeyboard();
        mView.showWallStylePicker();
    }


}
