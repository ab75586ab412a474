/*
 * Validates the room area and board size and turns them into a board count for the view. calculate
 * stores the three inputs in fields, logs them, and lets checkInput read them back. Only input
 * that passes the check reaches showResult.
 */
package com.eldedor.app.decor.page.calculator.floorwood;

import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.page.base.BasePresenter;

/**
 * 地板计算器
 */

class FloorWoodPresenter extends BasePresenter implements FloorWoodContract.Presenter {
    private final FloorWoodContract.View mView;
    private float mRoomArea;//房间面积
    private float mFloorWoodLength;//地板长
    private float mFloorWoodWidth;//地板宽

    FloorWoodPresenter(FloorWoodContract.View view) {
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
    public void calculate(float roomArea, float floorWoodLength, float floorWoodWidth) {
        mView.hideKeyboard();
        this.mRoomArea = roomArea;
        this.mFloorWoodLength = floorWoodLength;
        this.mFloorWoodWidth = floorWoodWidth;
        Logger.d(mRoomArea);
        Logger.d(mFloorWoodLength);
        Logger.d(mFloorWoodWidth);
        if (!checkInput()) return;
        // The sizes are divided by 1000 before multiplying. Example: 600 by 90 gives 0.6 × 0.09 =
        // 0.054, and an area of 20 then gives 1.05 × 20 / 0.054 ≈ 388.9, computed in double.
        float floorArea = (mFloorWoodLength / 1000) * (mFloorWoodWidth / 1000);
        double countFloatTile = 1.05 * mRoomArea / floorArea;
        Logger.d(countFloatTile);
        // Math.ceil always rounds up, so 388.9 becomes 389 and even 388.01 becomes 389.
        int countFloor = (int) Math.ceil(countFloatTile);
        mView.showResult(String.valueOf(countFloor));
    }

    //判断输入合法性
    private boolean checkInput() {
        // Zero in any field counts as incomplete and gets its own message before the range check
        // runs.
        if (mRoomArea == 0 || mFloorWoodLength == 0 || mFloorWoodWidth == 0) {
            mView.showMessage("请填写完整信息");
            return false;
        }

        // All three values must exceed 0.9, so an entry such as 0.5 for width fails here. The
        // negated comparison also rejects NaN.
        if (!(mRoomArea > 0.9 && mFloorWoodLength > 0.9 && mFloorWoodWidth > 0.9)) {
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
