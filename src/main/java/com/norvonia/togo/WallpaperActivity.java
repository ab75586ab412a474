/*
 * Estimates the number of wallpaper rolls for a room from its length, width and height and a
 * per-roll figure that starts at 5.2. onCreate binds the input rows, prefills that figure and
 * registers the toolbar listeners. The back button finishes the activity and the right text runs
 * toJudge. toJudge stores the four texts and checks them, then hides the keyboard, reveals the
 * result row and shows the count from toCount.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.CommonCalculatorLayout;
import com.norvonia.togo.widget.TogoToolbar;

import java.text.NumberFormat;

/**
 * 壁纸计算器
 */
public class WallpaperActivity extends Activity {

    private TogoToolbar mToolBar;
    private CommonCalculatorLayout mLength;
    private CommonCalculatorLayout mWidth;
    private CommonCalculatorLayout mHeigth;
    private CommonCalculatorLayout mStyle;
    private TextView mTvCount;
    private LinearLayout llResult;
    private String length;
    private String width;
    private String heigth;
    private String style;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpager);
        mToolBar = (TogoToolbar) findViewById(R.id.toolbar_wallpaper);
        mLength = (CommonCalculatorLayout) findViewById(R.id.length_wallpage);
        mWidth = (CommonCalculatorLayout) findViewById(R.id.width_wallpage);
        mHeigth = (CommonCalculatorLayout) findViewById(R.id.heigth_wallpage);
        mStyle = (CommonCalculatorLayout) findViewById(R.id.style_wallpage);
        mTvCount = (TextView) findViewById(R.id.tv_count_wallpaper);
        llResult = (LinearLayout) findViewById(R.id.ll_result);

        // Prefilled so the roll figure passes the empty check unless the user clears it.
        mStyle.setEditText("5.2");

        initListener();
    }

    private void initListener() {
        //返回按钮
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override public void onLeft1Click() {
                finish();
            }
        });
        //进入计算
        mToolBar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override public void onRightTvClick() {
                toJudge();
            }
        });
    }

    private void toJudge() {
        length = mLength.getEditText();
        width = mWidth.getEditText();
        heigth = mHeigth.getEditText();
        style = mStyle.getEditText();

        if (length == null
                || length.isEmpty()
                || width == null
                || width.isEmpty()
                || heigth == null
                || heigth.isEmpty()
                || style == null
                || style.isEmpty()) {

            T.showShort(WallpaperActivity.this, R.string.text_complete_info);
        } else {
            // Each input must exceed 0.9, so zero and small values are rejected with the
            // minimum-value toast. This includes the roll figure used as the divisor in toCount.
            if (CommonUtils.stringToInt(length).floatValue() > 0.9
                    && CommonUtils.stringToInt(width).floatValue() > 0.9
                    && CommonUtils.stringToInt(heigth).floatValue() > 0.9
                    && CommonUtils.stringToInt(style).floatValue() > 0.9) {
                InputMethodManager im =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                llResult.setVisibility(View.VISIBLE);

                String count = toCount();
                mTvCount.setText(count);
            } else {
                T.showShort(WallpaperActivity.this, R.string.text_least);
            }
        }
    }

    /**
     * Reads the fields stored by toJudge, so it depends on that method having just refreshed them.
     */
    private String toCount() {
        //壁纸卷数 = 周长（m）* 高度 * 1.1 / 每卷壁纸规格
        double countStr = ((CommonUtils.stringToInt(length) + CommonUtils.stringToInt(width))
                * 2 * CommonUtils.stringToInt(heigth) * 1.1) / CommonUtils.stringToInt(style).floatValue();
        // Partial rolls round up. Length 4, width 3, height 2.8 and 5.2 per roll give (4 + 3) * 2
        // * 2.8 * 1.1 = 43.12, and 43.12 / 5.2 ≈ 8.29, shown as 9.
        double roundUp = Math.ceil(countStr);

        // Grouping is off so large counts print without separators.
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setGroupingUsed(false);
        String roundUpStr = formatter.format(roundUp);

        return roundUpStr;
    }
}
