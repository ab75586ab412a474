/*
 * Builds the tile calculator screen: it binds the widgets, wires toolbar taps and field edits to
 * the presenter, and shows whatever the presenter sends back. Tapping the right toolbar text
 * parses the three fields into floats and passes them to calculate. The presenter then answers
 * through hideKeyboard, showMessage or showResult. Picking a preset fills both size fields, and
 * any hand edit of either size relabels the style row as custom.
 */
package com.eldedor.app.decor.page.calculator.floortile;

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
 * 地砖计算器
 */

public class FloorTileFragment extends BaseFragment<FloorTileContract.Presenter> implements FloorTileContract.View {
    @BindView(R.id.ll_result)
    LinearLayout mResultLayout;
    @BindView(R.id.tv_count_wall)
    TextView mTvCount;
    @BindView(R.id.floor_tile_toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.floor_tile_room_area)
    CommonCalculatorLayout mRoomAreaLayout;
    @BindView(R.id.floor_tile_style)
    CommonCalculatorLayout mFloorTileStyleLayout;
    @BindView(R.id.floor_tile_length)
    CommonCalculatorLayout mFloorTileLengthLayout;
    @BindView(R.id.floor_tile_width)
    CommonCalculatorLayout mFloorTileWidthLayout;


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_calculator_floor_tile, container, false);
        // Binding has to run before initListen, because initListen dereferences the bound fields.
        // The returned Unbinder is kept in the base class field mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        Logger.d(view);
        Logger.d(mResultLayout);

        initListen();
        return view;
    }

    @Override
    public void render() {
        mFloorTileStyleLayout.setNearRightText("800*800");
        mFloorTileLengthLayout.setEditText("800");
        mFloorTileWidthLayout.setEditText("800");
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
                // yields, the presenter's checkInput rejects zeros.
                float roomArea = CommonUtils.stringToFloat(mRoomAreaLayout.getEditText());
                float length = CommonUtils.stringToFloat(mFloorTileLengthLayout.getEditText());
                float width = CommonUtils.stringToFloat(mFloorTileWidthLayout.getEditText());
                mPresenter.calculate(roomArea, length, width);
            }
        });

        mFloorTileStyleLayout.setOnMyClickListener(new CommonCalculatorLayout.OnMyClickListener() {
            @Override
            public void Onclick(android.view.View view) {
                mPresenter.clickWallStyle();
            }
        });

        mFloorTileLengthLayout.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                // An edited length no longer has to match a preset, so the style label switches to
                // the custom entry. The width listener below does the same.
                mFloorTileStyleLayout.setNearRightText("自定义");
            }
        });

        mFloorTileWidthLayout.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                mFloorTileStyleLayout.setNearRightText("自定义");
            }
        });


    }

    @Override
    public void showWallStylePicker() {
        // The list order fixes the index that onOptionsSelect receives as options1: index 0 is
        // 800*800 and index 6 is the custom entry.
        final List<String> list = new ArrayList<>();
        list.add("800*800");
        list.add("600*600");
        list.add("500*500");
        list.add("400*400");
        list.add("300*300");
        list.add("200*200");
        list.add("自定义");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, android.view.View v) {
                mFloorTileStyleLayout.setNearRightText(list.get(options1));
                // For a preset such as 600*600, the split gives "600" and "600", which become the
                // length and width. The asterisk is escaped because split takes a regex. Choosing
                // the custom entry only changes the label and keeps the typed sizes.
                if (!list.get(options1).equals("自定义")) {
                    String[] str = list.get(options1).split("\\*");
                    mFloorTileLengthLayout.setEditText(str[0]);
                    mFloorTileWidthLayout.setEditText(str[1]);
                }
            }
        })
                .setCyclic(false, false, false)//是否循环
                .setOutSideCancelable(true)
                .setSelectOptions(0)//默认选中项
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

    @Override
    public void showResult(@NonNull String result) {
        mResultLayout.setVisibility(android.view.View.VISIBLE);
        mTvCount.setText(result);
    }

    @NonNull
    @Override
    public String getPageName() {
        // Returns the fixed page name that the base fragment requires.
        return "地砖计算器";
    }
}
