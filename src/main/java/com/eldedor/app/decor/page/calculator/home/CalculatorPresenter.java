package com.eldedor.app.decor.page.calculator.home;

import com.eldedor.app.decor.page.base.BasePresenter;

class CalculatorPresenter extends BasePresenter implements CalculatorContract.Presenter {

    private final CalculatorContract.View mView;

    CalculatorPresenter(CalculatorContract.View view) {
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

    /**
     * Each address is passed to jumpTo unchanged, so the text here is exactly what the view has to
     * resolve.
     */
    @Override
    public void clickCalculatorWallTile() {
        mView.jumpTo("native://WallTileCalculator");
    }

    @Override
    public void clickCalculatorFloorTile() {
        mView.jumpTo("native://FloorTileCalculator");
    }

    @Override
    public void clickCalculatorWallpaper() {
        mView.jumpTo("native://WallPaperCalculator");
    }

    @Override
    public void clickCalculatorPaint() {
        mView.jumpTo("native://PaintCalculator");
    }

    @Override
    public void clickCalculatorFloorWood() {
        mView.jumpTo("native://FloorWoodCalculator");
    }

    @Override
    public void clickCalculatorCurtain() {
        mView.jumpTo("native://CurtainCalculator");
    }

    @Override
    public void clickLoan() {
        mView.jumpTo("native://LoanCalculator");
    }
}
