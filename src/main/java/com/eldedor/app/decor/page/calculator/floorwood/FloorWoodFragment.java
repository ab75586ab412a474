/*
 * Builds the wood floor calculator screen: it binds the widgets, wires toolbar taps and field
 * edits to the presenter, and shows whatever the presenter sends back. Tapping the right toolbar
 * text parses area, length and width into floats and passes them to calculate. The presenter then
 * answers through hideKeyboard, showMessage or showResult. Picking a preset fills both size
 * fields, and any hand edit of either size relabels the style row as custom.
 */
package com.eldedor.app.decor.page.calculator.floorwood;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.orhanobut.logger.Logger;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 地板计算器
 */

public class FloorWoodFragment extends BaseFragment<FloorWoodContract.Presenter> implements FloorWoodContract.View {
    @BindView(R.id.ll_result)
    LinearLayout mResultLayout;
    @BindView(R.id.tv_count_floor)
    TextView mTvCount;
    @BindView(R.id.floor_wood_toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.floor_wood_area)
    CommonCalculatorLayout mRoomAreaLayout;
    @BindView(R.id.floor_wood_style)
    CommonCalculatorLayout mFloorWoodStyleLayout;
    @BindView(R.id.floor_wood_length)
    CommonCalculatorLayout mFloorWoodLengthLayout;
    @BindView(R.id.floor_wood_width)
    CommonCalculatorLayout mFloorWoodWidthLayout;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_calculator_floor_wood, container, false);
        // Binding has to run before initListen, because initListen dereferences the bound fields.
        // The returned Unbinder is kept in the base class field mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        Logger.d(view);
        Logger.d(mResultLayout);

        initListen();
        return view;
    }


    /**
     * Only attaches listeners, and each listener defers to mPresenter. The presenter must
     * therefore be set before the user can tap anything.
     */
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
                // CommonUtils.stringToFloat handles empty or unparseable text. Whatever number it
                // yields, the presenter's checkInput rejects zeros and values of 0.9 or below.
                float roomArea = CommonUtils.stringToFloat(mRoomAreaLayout.getEditText());
                float length = CommonUtils.stringToFloat(mFloorWoodLengthLayout.getEditText());
                float width = CommonUtils.stringToFloat(mFloorWoodWidthLayout.getEditText());
                mPresenter.calculate(roomArea, length, width);
            }
        });

        mFloorWoodStyleLayout.setOnMyClickListener(new CommonCalculatorLayout.OnMyClickListener() {
            @Override
            public void Onclick(android.view.View view) {
                mPresenter.clickWallStyle();
            }
        });

        mFloorWoodLengthLayout.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                // An edited length no longer has to match a preset, so the style label switches to
                // the custom entry. The width listener below does the same.
                mFloorWoodStyleLayout.setNearRightText("自定义");
            }
        });
        mFloorWoodWidthLayout.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                mFloorWoodStyleLayout.setNearRightText("自定义");
            }
        });


    }

    @Override
    public void render() {
        // The presenter's start calls this when it asks for rendering. The label shows three
        // parts, but only 600 and 90 go into the size fields.
        mFloorWoodStyleLayout.setNearRightText("600*90*18");
        mFloorWoodLengthLayout.setEditText("600");
        mFloorWoodWidthLayout.setEditText("90");
    }


    @Override
    public void showResult(@NonNull String result) {
        mResultLayout.setVisibility(android.view.View.VISIBLE);
        mTvCount.setText(result);
    }

    @Override
    public void showWallStylePicker() {
        // The list order fixes the index that onOptionsSelect receives as options1: index 0 is
        // 600*90*18 and index 4 is the custom entry.
        final List<String> list = new ArrayList<>();
        list.add("600*90*18");
        list.add("750*90*18");
        list.add("900*90*18");
        list.add("1285*192*8");
        list.add("自定义");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, android.view.View v) {
                mFloorWoodStyleLayout.setNearRightText(list.get(options1));
                // For a preset such as 1285*192*8, the split gives three parts. Only the first two
                // fill the length and width, and the third is not used. Choosing the custom entry
                // only changes the label.
                if (!list.get(options1).equals("自定义")) {
                    String[] str = list.get(options1).split("\\*");
                    mFloorWoodLengthLayout.setEditText(str[0]);
                    mFloorWoodWidthLayout.setEditText(str[1]);
                }
            }
        })
                .setOutSideCancelable(true)
                .setSelectOptions(0)//默认选中项
                .setCyclic(false, false, false)//是否循环
                .build();
        pvOptions.setPicker(list);//一级选择器
        // If the built picker is a Dialog, it is shown through VdsAgent.showDialog. Otherwise it
        // is shown with its own show().
        if(((Object) pvOptions) instanceof Dialog){
            VdsAgent.showDialog((Dialog) (Object) pvOptions);
        }else{
            pvOptions.show();
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        // Returns the fixed page name that the base fragment requires.
        return "地板计算器";
    }
}
