/*
 * Computes how many wallpaper rolls a room needs from its area and a roll length and width. The
 * values come from CommonCalculatorLayout rows. Picking a preset style in the popup fills length
 * and width from a "length*width" string, while typing in either field relabels the style as
 * custom. Tapping the toolbar's right text runs toJudge, which validates the inputs and shows the
 * figure from toCount.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.CommonCalculatorLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.WallPopupWindow;

/**
 * 壁纸计算器
 */

public class GeostrophyActivity extends Activity {
    private TogoToolbar mToolbar;
    private CommonCalculatorLayout mRoomArea;
    private CommonCalculatorLayout mStyle;
    private CommonCalculatorLayout mLength;
    private CommonCalculatorLayout mWidth;
    private LinearLayout resultLayout;
    private TextView mTvCount;

    /**
     * Preset style labels from resources; a chosen label is split on "*" into length and width
     * unless it is the custom option.
     */
    private String[] strings;

    /**
     * Captured by toJudge and read again by toCount, so toCount must only run after toJudge has
     * filled them.
     */
    private String roomArea;
    private String length;
    private String width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geostrophy);
        mToolbar = (TogoToolbar) findViewById(R.id.toolbar_geostrophy);
        mRoomArea = (CommonCalculatorLayout) findViewById(R.id.room_area_geostrophy);
        mStyle = (CommonCalculatorLayout) findViewById(R.id.style_geostrophy);
        mLength = (CommonCalculatorLayout) findViewById(R.id.length_geostrophy);
        mWidth = (CommonCalculatorLayout) findViewById(R.id.width_geostrophy);
        mTvCount = (TextView) findViewById(R.id.tv_count_wall);
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);

        strings = getResources().getStringArray(R.array.array_style_geostrophy);
        initListener();
    }

    private void initListener() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        mToolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                toJudge();
            }
        });


        mStyle.setOnMyClickListener(new CommonCalculatorLayout.OnMyClickListener() {
            @Override
            public void Onclick(View view) {
                showPopupWindow();
            }
        });



        // Any edit to length or width marks the style as custom, since the size may no longer
        // match the chosen preset.
        mLength.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                mStyle.setNearRightText("自定义");
            }
        });



        mWidth.setTextChangeListener(new CommonCalculatorLayout.TextChangeListener() {
            @Override
            public void changed() {
                mStyle.setNearRightText("自定义");
            }
        });


    }

    private void toJudge(){
        roomArea = mRoomArea.getEditText();
        length = mLength.getEditText();
        width = mWidth.getEditText();

        // All three fields must be non-empty, and length and width must convert to positive
        // numbers; otherwise a prompt to complete the form is shown.
        if (roomArea != null && !roomArea.isEmpty()
                &&
                length !=null && !length.isEmpty()
                &&
                width != null && !width.isEmpty()
                &&
                CommonUtils.stringToInt(length).floatValue() > 0
                &&
                CommonUtils.stringToInt(width).floatValue() > 0
                ){

            // The area must also exceed 0.9 before the result is computed; a smaller area shows
            // the minimum-value message instead.
            if (CommonUtils.stringToInt(roomArea).floatValue() > 0.9){

                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                resultLayout.setVisibility(View.VISIBLE);
                String count = toCount();
                mTvCount.setText(count);




            }else {
                T.showShort(this, R.string.text_least);

            }

        }else {
            T.showShort(this, R.string.text_complete_info);

        }
    }

    /**
     * Divides 1.08 times the room area by the roll size, with each dimension divided by 1000, and
     * rounds up. Example: length 10000 and width 530 give 10 × 0.53 = 5.3; area 20 gives 21.6 /
     * 5.3 ≈ 4.08, shown as 5.
     */
    private String toCount() {
        float area = (CommonUtils.stringToInt(length) / 1000f *(CommonUtils.stringToInt(width)/ 1000f));
        float v = (float) (1.08 * CommonUtils.stringToInt(roomArea).floatValue()  / area);

        return String.valueOf((int) Math.ceil(v));
    }


    private void showPopupWindow() {

        final WallPopupWindow window = new WallPopupWindow(this, strings);
        window.showAtLocation(mStyle, Gravity.BOTTOM, 0, 0);

        window.setTextListener(new WallPopupWindow.TextListener() {
            @Override
            public void getText(String string) {
                // The local strings shadows the field. A preset "a*b" puts a into length and b
                // into width, while the custom option leaves both fields as they are.
                String[] strings = string.split("\\*");
                mStyle.setNearRightText(string);
                if (!string.equals("自定义")) {
                    mLength.setEditText(strings[0]);
                    mWidth.setEditText(strings[1]);
                }
                window.dismiss();
            }
        });

    }

}
