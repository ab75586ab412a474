/*
 * Screen for the wall-tile calculator. After the views are bound, initListen wires the toolbar
 * back icon, the toolbar calculate text, the tile-size row and text-change listeners on the two
 * tile dimension fields. Every click goes to the presenter, which calls back into
 * showWallStylePicker, showResult or render. The size label, the tile length and the tile width
 * field share state: picking a preset size rewrites both fields, and editing either field sets the
 * label to the custom entry.
 */
package com.eldedor.app.decor.page.calculator.walltile;

import android.app.Dialog;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

public class WallTileFragment extends BaseFragment<WallTileContract.Presenter> implements WallTileContract.View {

    @BindView(R.id.tv_count_wall)
    TextView mTvCount;
    @BindView(R.id.ll_result)
    LinearLayout mResultLayout;
    @BindView(R.id.toolbar_wall)
    TogoToolbar mToolbar;
    @BindView(R.id.wall_tile_style)
    CommonCalculatorLayout mWallTileStyleLayout;
    @BindView(R.id.wall_tile_length)
    CommonCalculatorLayout mWallTileLengthLayout;
    @BindView(R.id.wall_tile_width)
    CommonCalculatorLayout mWallTileWidthLayout;
    @BindView(R.id.wall_room_length)
    CommonCalculatorLayout mRoomLengthLayout;
    @BindView(R.id.wall_room_height)
    CommonCalculatorLayout mRoomHeightLayout;
    @BindView(R.id.wall_room_width)
    CommonCalculatorLayout mRoomWidthLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_calculator_wall_tile,container,false);
        mUnbinder = ButterKnife.bind(this,view);
        // Must run after binding, since every listener is attached to a bound field.
        initListen();
        return view;
    }

    @Override
    public void render() {
        // The defaults match the picker's first preset, so label and fields agree before any
        // choice is made.
        mWallTileStyleLayout.setNearRightText("100*100");
        mWallTileLengthLayout.setEditText("100");
        mWallTileWidthLayout.setEditText("100");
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
                // All five fields are read at click time; zero or small values are rejected by the
                // presenter, not here.
                float roomLength = CommonUtils.stringToFloat(mRoomLengthLayout.getEditText());
                float roomWidth = CommonUtils.stringToFloat(mRoomWidthLayout.getEditText());
                float roomHeight = CommonUtils.stringToFloat(mRoomHeightLayout.getEditText());
                float tileLength = CommonUtils.stringToFloat(mWallTileLengthLayout.getEditText());
                float tileWidth = CommonUtils.stringToFloat(mWallTileWidthLayout.getEditText());
                mPresenter.calculate(roomLength,roomWidth,roomHeight,tileLength,tileWidth);
            }
        });

        // The size row does not open the picker itself; it asks the presenter, which calls
        // showWallStylePicker.
        mWallTileStyleLayout.setOnMyClickListener(new CommonCalculatorLayout.OnMyClickListener() {
            @Override
            public void Onclick(android.view.View v) {
                mPresenter.clickWallStyle();
            }
        });

        // Editing a tile dimension by hand marks the size label as custom, because the fields may
        // no longer match a preset.
        mWallTileLengthLayout.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                mWallTileStyleLayout.setNearRightText("自定义");
            }
        });

        // Same rule for the width field as for the length field above.
        mWallTileWidthLayout.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                mWallTileStyleLayout.setNearRightText("自定义");
            }
        });
    }

    @Override
    public void showWallStylePicker() {
        // The keyboard is hidden first so the bottom picker is not covered by it.
        hideKeyboard();
        // Presets are written as length*width; the last entry is the custom choice, which carries
        // no sizes.
        final List<String> list = new ArrayList<>();
        list.add("100*100");
        list.add("200*300");
        list.add("250*300");
        list.add("300*450");
        list.add("300*600");
        list.add("400*800");
        list.add("自定义");
        // options1 is the index of the chosen entry in list; the other two indexes are unused
        // because a single column is set.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, android.view.View v) {

                mWallTileStyleLayout.setNearRightText(list.get(options1));
                // The custom entry only changes the label, so the fields keep whatever the user
                // typed.
                if(!list.get(options1).equals("自定义")){
                    // The asterisk is escaped because split takes a regular expression; "200*300"
                    // becomes ["200", "300"], the length then the width.
                    String[] array = list.get(options1).split("\\*");
                    mWallTileLengthLayout.setEditText(array[0]);
                    mWallTileWidthLayout.setEditText(array[1]);
                }
            }
        }).setCyclic(false, false, false).setOutSideCancelable(true).setSelectOptions(0).build();
        pvOptions.setPicker(list);
        // dialogs are shown through the analytics agent so it can track them
        if (!((Object) pvOptions instanceof Dialog)) {
            pvOptions.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) pvOptions);
        }
    }

    @Override
    public void showResult(@NonNull String result) {
        // The result row becomes visible only after the first result and then stays visible.
        mTvCount.setText(result);
        mResultLayout.setVisibility(android.view.View.VISIBLE);
    }

    @NonNull
    @Override
    public String getPageName() {
        // Display name of this page, returned as a fixed string.
        return "墙砖计算器";
    }
}
