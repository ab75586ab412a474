/*
 * Shows the paint calculator form, reads the entered area when the toolbar's right text is tapped,
 * and hands it to the presenter as a float. The presenter validates it and computes the counts,
 * then calls showResult, which reveals the result panel and fills the two count labels. Back
 * presses also go through the presenter.
 */
package com.eldedor.app.decor.page.calculator.paint;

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

public class PaintFragment extends BaseFragment<PaintContract.Presenter> implements PaintContract.View {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator_paint, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        initListen();
        return view;
    }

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

        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                // The field text becomes a float here, so the presenter sees only a number.
                // Validating that value, including zero, is left to the presenter.
                float area = CommonUtils.stringToFloat(mAreaLayout.getEditText());
                mPresenter.calculate(area);
            }
        });
    }

    @Override
    public void showResult(@NonNull String inner, @NonNull String outer) {
        // The panel is made visible on each result, and nothing here hides it again, so later
        // results only replace the two texts.
        mResultLayout.setVisibility(View.VISIBLE);
        mInnerTextView.setText(inner);
        mOuterTextView.setText(outer);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "涂料计算器";
    }

    @BindView(R.id.toolbar_paint)
    TogoToolbar mToolbar;
    @BindView(R.id.space_paint)
    CommonCalculatorLayout mAreaLayout;
    @BindView(R.id.tv_dq_count_wallpaper)
    TextView mInnerTextView;
    @BindView(R.id.tv_mq_count_wallpaper)
    TextView mOuterTextView;
    @BindView(R.id.ll_result)
    LinearLayout mResultLayout;
}
