/*
 * Screen for the wallpaper calculator: it inflates the layout, binds its views with ButterKnife
 * and wires the toolbar so that the left icon asks the presenter to go back and the right text
 * reads the four input fields and passes them to the presenter's calculate. The presenter calls
 * back into render, which pre-fills the style field, and showResult, which reveals the result row.
 * Binding must finish before the listeners are attached, because initListen dereferences the bound
 * fields.
 */
package com.eldedor.app.decor.page.calculator.wallpaper;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class WallPaperFragment extends BaseFragment<WallPaperContract.Presenter> implements WallPaperContract.View {
    @BindView(R.id.ll_result)
    LinearLayout mResultLayout;
    @BindView(R.id.tv_count_wallpaper)
    TextView mTvCount;
    @BindView(R.id.wallpaper_toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.wallpaper_style)
    CommonCalculatorLayout mWallPaperStyleLayout;
    @BindView(R.id.wallpaper_room_length)
    CommonCalculatorLayout mRoomLengthLayout;
    @BindView(R.id.wallpaper_room_width)
    CommonCalculatorLayout mRoomWidthLayout;
    @BindView(R.id.wallpaper_room_heigth)
    CommonCalculatorLayout mRoomHeightLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_calculator_wallpaper, container, false);
        // Fills every @BindView field; the unbinder is kept in the base class field so the
        // bindings can be cleared later.
        mUnbinder = ButterKnife.bind(this, view);
        // Must run after binding, since it uses mToolbar and the input layouts.
        initListen();
        return view;
    }

    private void initListen(){
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickBack();
            }
        });
        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // All four fields are read as floats at click time; the presenter, not this view,
                // rejects zero or small values.
                float length = CommonUtils.stringToFloat(mRoomLengthLayout.getEditText());
                float width = CommonUtils.stringToFloat(mRoomWidthLayout.getEditText());
                float height = CommonUtils.stringToFloat(mRoomHeightLayout.getEditText());
                float style = CommonUtils.stringToFloat(mWallPaperStyleLayout.getEditText());
                mPresenter.calculate(length, width, height,style);
            }
        });
    }

    @Override
    public void render() {
        // Default for the style field, used by the presenter as the divisor; it is only set when
        // start is called with an update request.
        mWallPaperStyleLayout.setEditText("5.2");
    }

    @Override
    public void showResult(@NonNull String result) {
        // The result row is made visible only once a result arrives, and it then stays visible for
        // later results.
        mResultLayout.setVisibility(View.VISIBLE);
        mTvCount.setText(result);
    }

    @NonNull
    @Override
    public String getPageName() {
        // Display name of this page, returned as a fixed string.
        return "壁纸计算器";
    }
}
