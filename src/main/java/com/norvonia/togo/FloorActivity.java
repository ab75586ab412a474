/*
 * Computes a whole-number count from a space value and a length and width, and shows it in the
 * result area. The user types the space and either picks a preset from a popup list or types the
 * length and width. A tap on the toolbar's right text runs toJudge, which copies the three inputs
 * into fields and validates them. Only then does it call toCount, which reads those same fields,
 * so toCount must never run before toJudge. Editing either size field relabels the style row as
 * custom.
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

import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.CommonCalculatorLayout;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.WallPopupWindow;

/**
 * 地板计算器
 */
public class FloorActivity extends Activity {
    private TogoToolbar mToolBar;
    private CommonCalculatorLayout mSpace;
    private CommonCalculatorLayout mStyle;
    private CommonCalculatorLayout mLength;
    private CommonCalculatorLayout mWidth;
    private LinearLayout llResult;
    private TextView mCount;
    /**
     * Copies of the three inputs, refreshed on every toJudge call before validation and read by
     * toCount; they are not live views of the text fields.
     */
    private String space;
    private String length;
    private String width;

    /**
     * Preset labels from array_style_floor, handed to the popup. showPopupWindow splits each
     * non-custom entry on "*" and uses the first two parts, so every such entry needs two numbers
     * joined by an asterisk.
     */
    private String[] strings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor);

        mToolBar = (TogoToolbar) findViewById(R.id.toolbar_floor);
        mSpace = (CommonCalculatorLayout) findViewById(R.id.space_floor);
        mStyle = (CommonCalculatorLayout) findViewById(R.id.style_floor);
        mLength = (CommonCalculatorLayout) findViewById(R.id.length_floor);
        mWidth = (CommonCalculatorLayout) findViewById(R.id.width_floor);
        mCount = (TextView) findViewById(R.id.tv_count_floor);
        llResult = (LinearLayout) findViewById(R.id.ll_result);

        strings = getResources().getStringArray(R.array.array_style_floor);

        initListener();
    }


    /**
     * 初始化监听事件
     */
    private void initListener() {
        // The back icon closes the screen without computing anything.
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        mToolBar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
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

        // Any edit to length or width sets the style row's label to 自定义 (custom); the same happens
        // for width below.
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

    /**
     * 获取选项卡内容并进行判断
     */
    private void toJudge() {
        space = mSpace.getEditText();
        length = mLength.getEditText();
        width = mWidth.getEditText();
        // All three fields must be non-null and non-empty; otherwise the text_complete_info toast
        // shows and no result appears.
        if (space != null && !space.isEmpty() && length != null && !length.isEmpty() && width != null && !width.isEmpty()) {
            // Each value from CommonUtils.stringToInt must exceed 0.9. This rejects zero, which
            // keeps toCount from dividing by zero; any value of 0.9 or below shows text_least
            // instead.
            if (CommonUtils.stringToInt(space).floatValue() > 0.9 && CommonUtils.stringToInt(length).floatValue() > 0.9 && CommonUtils.stringToInt(width).floatValue() > 0.9) {
                llResult.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the focused view's window token before the count
                // is shown.
                imm.hideSoftInputFromWindow(FloorActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String count = toCount();
                mCount.setText(count);
            } else {
                T.showShort(this, R.string.text_least);
            }
        } else {
            T.showShort(this, R.string.text_complete_info);
        }
    }

    /**
     * 计算具体个数,并对个数向上取整
     */
    private String toCount() {
        // Multiplies space by 1.05 and divides by (length/1000 × width/1000). For space 12, length
        // 900 and width 150: 12.6 / (0.9 × 0.15 = 0.135) ≈ 93.3.
        double number = 1.05 * CommonUtils.stringToInt(space).floatValue() / (CommonUtils.stringToInt(length) / 1000.0f * (CommonUtils.stringToInt(width) / 1000.0f));

        // Rounds any fraction up, so 93.3 becomes 94, while an exact whole number stays unchanged.
        int count = (int) Math.ceil(number);


        return String.valueOf(count);
    }

    /**
     * 设置弹出窗口并把内容显示到条目上
     */
    private void showPopupWindow() {
        // A new popup is built on every tap from the preset labels and anchored at the bottom,
        // relative to the style row.
        final WallPopupWindow window = new WallPopupWindow(this, strings);
        window.showAtLocation(mStyle, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        window.setTextListener(new WallPopupWindow.TextListener() {
            @Override
            public void getText(String str) {
                // split takes a regex, so the asterisk is escaped. A label such as "600*100" gives
                // length 600 and width 100.
                String[] strings = str.split("\\*");
                mStyle.setNearRightText(str);
                // The custom choice only updates the label and keeps whatever length and width
                // were already typed.
                if (!str.equals("自定义")) {
                    mLength.setEditText(strings[0]);
                    mWidth.setEditText(strings[1]);
                }
                // The popup closes itself once a choice has been applied.
                window.dismiss();
            }
        });

    }
}
