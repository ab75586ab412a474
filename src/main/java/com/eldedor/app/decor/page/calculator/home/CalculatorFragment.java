/*
 * Shows the calculator home screen and passes every tap to the presenter without deciding anything
 * itself. onCreateView inflates and binds the layout. Then the toolbar's back icon and the seven
 * calculator or loan entries each call one matching presenter method, and the presenter calls back
 * into this view to go back or jump.
 */
package com.eldedor.app.decor.page.calculator.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class CalculatorFragment extends BaseFragment<CalculatorContract.Presenter> implements CalculatorContract.View {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        // Binding has to happen before initListen, because mToolbar stays null until ButterKnife
        // fills it. The returned unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        Logger.d(view);

        initListen();
        return view;
    }

    /**
     * Left empty: the presenter calls this on its first start, but the home screen has nothing to
     * fill in.
     */
    @Override
    public void render() {

    }

    private void initListen() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickBack();
            }
        });
    }

    /**
     * Each annotated method is attached to the view with that id when the layout is bound. The
     * binding class calls these methods by name, so renaming one affects it.
     */
    @OnClick(R.id.calculator_wall_tile)
    public void onClickWallTile() {
        mPresenter.clickCalculatorWallTile();
    }

    @OnClick(R.id.calculator_floor_tile)
    public void onClickFloorTile() {
        mPresenter.clickCalculatorFloorTile();
    }

    @OnClick(R.id.calculator_wallpaper)
    public void onClickWallPaper() {
        mPresenter.clickCalculatorWallpaper();
    }

    @OnClick(R.id.calculator_paint)
    public void onClickPaint() {
        mPresenter.clickCalculatorPaint();
    }

    @OnClick(R.id.calculator_floor_wood)
    public void onClickFloorWood() {
        mPresenter.clickCalculatorFloorWood();
    }

    @OnClick(R.id.calculator_curtain)
    public void onClickCurtains() {
        mPresenter.clickCalculatorCurtain();
    }

    @OnClick(R.id.renovation_loan)
    public void onClickLoan() {
        mPresenter.clickLoan();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修计算器首页";
    }

    /**
     * Set when the layout is bound in onCreateView and set back to null on unbind, so it is only
     * usable between those two points.
     */
    @BindView(R.id.calculator_toolbar)
    TogoToolbar mToolbar;
}
