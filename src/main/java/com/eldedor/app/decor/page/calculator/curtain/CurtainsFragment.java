/*
 * Curtain calculator screen that reads length, width and fullness from three input layouts. When
 * the toolbar's right text is tapped, it passes them to the presenter as floats and shows the
 * returned result in a panel. The back icon also goes through the presenter, which calls goBack on
 * this view. Views are bound in onCreateView, so listeners can only be attached after binding.
 */
package com.eldedor.app.decor.page.calculator.curtain;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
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

public class CurtainsFragment extends BaseFragment<CurtainsContract.Presenter> implements CurtainsContract.View {

    @BindView(R.id.tv_count_curtain)
    TextView mTvCount;

    @BindView(R.id.ll_result)
    LinearLayout mResultLayout;

    @BindView(R.id.toolbar_curtain)
    TogoToolbar mToolbar;

    @BindView(R.id.length_curtain)
    CommonCalculatorLayout mLength;

    @BindView(R.id.width_curtain)
    CommonCalculatorLayout mWidth;

    @BindView(R.id.style_curtain)
    CommonCalculatorLayout mStyle;

    @Override
    @Nullable
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_calculator_curtain, container, false);
        // The binding is kept in the inherited mUnbinder. initListener must run after this line
        // because it uses mToolbar.
        mUnbinder = ButterKnife.bind(this, view);

        initListener();
        return view;
    }

    private void initListener() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickBack();
            }
        });

        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // A field whose text converts to 0 is treated by the presenter as missing input.
                float length = CommonUtils.stringToFloat(mLength.getEditText());
                float width = CommonUtils.stringToFloat(mWidth.getEditText());
                float style = CommonUtils.stringToFloat(mStyle.getEditText());
                mPresenter.calculate(length, width, style);
            }
        });
    }

    /**
     * The presenter calls this only when start reports a restore. It prefills a fullness multiple
     * of 1.5.
     */
    @Override
    public void render() {
        //预置窗帘松紧倍数
        mStyle.setEditText("1.5");
    }

    @Override
    public void showResult(@NonNull String result) {
        // Nothing in this class hides the panel again, so a later failed input check leaves the
        // previous result on screen.
        mResultLayout.setVisibility(android.view.View.VISIBLE);
        mTvCount.setText(result);
    }

    @Override
    @NonNull
    public String getPageName() {
        return "窗帘计算器";
    }

}
