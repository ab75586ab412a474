/*
 * Estimates how many wall tiles a room needs from the room's length, width and height and the
 * tile's length and width. onCreate binds the input rows and loads the preset tile sizes.
 * initListener routes the toolbar back button to finish, the right text to toJudge, and the style
 * row to a popup of presets. Picking a preset fills the tile length and width, while typing in
 * either field switches the style label back to the custom entry. toJudge validates all five
 * inputs and, when they pass, hides the keyboard, reveals the result row and shows the count from
 * toCount.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.CommonCalculatorLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.WallPopupWindow;

import java.text.NumberFormat;

public class WallActivity extends Activity {

    private TogoToolbar mToolBar;
    private CommonCalculatorLayout mRoomLength;
    private CommonCalculatorLayout mRoomWidth;
    private CommonCalculatorLayout mRoomHeigth;
    private CommonCalculatorLayout mRoomStyle;
    private CommonCalculatorLayout mLength;
    private CommonCalculatorLayout mWidth;
    private TextView mTvCount;
    /**
     * Preset tile sizes from the style array, handed to the popup each time it opens.
     */
    private String[] strings;
    /**
     * Raw texts captured by toJudge. toCount reads them afterwards, so it must run only after
     * toJudge has refreshed them.
     */
    private String wallLength;
    private String wallWidth;
    private String roomHeigth;
    private String roomWidth;
    private String roomLength;
    private LinearLayout resultLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);

        mToolBar = (TogoToolbar) findViewById(R.id.toolbar_wall);
        mRoomLength = (CommonCalculatorLayout) findViewById(R.id.room_length_wall);
        mRoomWidth = (CommonCalculatorLayout) findViewById(R.id.room_width_wall);
        mRoomHeigth = (CommonCalculatorLayout) findViewById(R.id.room_heigth_wall);
        mRoomStyle = (CommonCalculatorLayout) findViewById(R.id.room_style_wall);
        mLength = (CommonCalculatorLayout) findViewById(R.id.length_wall);
        mWidth = (CommonCalculatorLayout) findViewById(R.id.width_wall);
        mTvCount = (TextView) findViewById(R.id.tv_count_wall);
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);

        strings = getResources().getStringArray(R.array.array_style_wall);

        initListener();
    }

    private void initListener() {
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override public void onLeft1Click() {
                finish();
            }
        });

        mToolBar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override public void onRightTvClick() {
                toJudge();
            }
        });

        mRoomStyle.setOnMyClickListener(new CommonCalculatorLayout.OnMyClickListener() {
            @Override public void Onclick(View view) {
                showPopupWindow();
            }
        });

        // A manual edit of tile length or width means the values may no longer match a preset, so
        // the style label reverts to the custom entry.
        mLength.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override public void changed() {
                mRoomStyle.setNearRightText("自定义");
            }
        });

        mWidth.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override public void changed() {
                mRoomStyle.setNearRightText("自定义");
            }
        });
    }

    private void showPopupWindow() {
        final WallPopupWindow popupWindow = new WallPopupWindow(this, strings);
        popupWindow.showAtLocation(mRoomStyle, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {

            }
        });
        // A chosen preset is split on '*' and its first two parts fill tile length and width, e.g.
        // "300*600" sets 300 and 600. Choosing the custom entry only changes the label and leaves
        // the fields as they are.
        popupWindow.setTextListener(new WallPopupWindow.TextListener() {
            @Override public void getText(String str) {
                mRoomStyle.setNearRightText(str);
                String[] strings = str.split("\\*");
                if (!str.equals("自定义")) {
                    mLength.setEditText(strings[0]);
                    mWidth.setEditText(strings[1]);
                }
                popupWindow.dismiss();
            }
        });
    }

    private void toJudge() {

        roomLength = mRoomLength.getEditText();
        roomWidth = mRoomWidth.getEditText();
        roomHeigth = mRoomHeigth.getEditText();
        wallLength = mLength.getEditText();
        wallWidth = mWidth.getEditText();

        // An empty or missing field stops here with the complete-info toast, before any number is
        // parsed.
        if (roomLength == null
                || roomLength.isEmpty()
                || roomWidth == null
                || roomWidth.isEmpty()
                || roomHeigth == null
                || roomHeigth.isEmpty()
                || wallLength == null
                || wallLength.isEmpty()
                || wallWidth == null
                || wallWidth.isEmpty()) {

            T.showShort(WallActivity.this, R.string.text_complete_info);
        } else {
            // Every value must be above 0.9 after parsing, so "1" passes while "0.5", "0" or
            // non-numeric text falls to the minimum-value toast. This also keeps the divisors in
            // toCount away from zero.
            if (stringToInt(roomLength) > 0.9
                    && stringToInt(wallLength) > 0.9
                    && stringToInt(roomWidth) > 0.9
                    && stringToInt(wallLength) > 0.9
                    && stringToInt(roomHeigth) > 0.9
                    && stringToInt(wallWidth) > 0.9) {
                InputMethodManager im =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                resultLayout.setVisibility(View.VISIBLE);

                String count = toCount();
                mTvCount.setText(count);
            } else {
                T.showShort(WallActivity.this, R.string.text_least);
            }
        }
    }

    private String toCount() {

        //房间长、宽、高乘以1000后，按四面墙分别除以砖的长、宽计算块数
        double totalWall =
                ((stringToInt(roomLength) * 1000 / stringToInt(wallLength))
                        + (stringToInt(roomWidth) * 1000 / stringToInt(wallLength)))
                        * ((stringToInt(roomHeigth) * 1000 / stringToInt(wallWidth)) * 2);

        // The raw count is scaled by 1.08 and then by 0.9, a net factor of 0.972, and rounded up.
        // Take a 4 by 3 room, 3 high, with a 200 by 100 tile: 4000/200 + 3000/200 = 35, 3000/100 *
        // 2 = 60, and 35 * 60 = 2100. Then 2100 * 0.972 = 2041.2, which rounds up to 2042.
        double countFinal = (totalWall * 1.08) * 0.9;
        double roundUp = Math.ceil(countFinal);

        // Grouping is turned off so the count shows as plain digits such as 2042 rather than with
        // a locale separator.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        String roundUpStr = formatter.format(roundUp);

        return roundUpStr;
    }

    /**
     * Returns the parsed double. Non-numeric text gives 0, which fails the minimum check.
     */
    private double stringToInt(String s) {
        double num;
        try {
            num = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            num = 0;
        }
        return num;
    }
}
