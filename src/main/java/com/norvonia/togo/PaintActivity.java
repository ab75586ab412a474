/*
 * Turns an area typed into the calculator layout into two rounded-up counts. Tapping the toolbar's
 * right text runs toJudge, which stores the text in space, rejects empty input or values up to 0.9
 * with a toast, and otherwise hides the keyboard and shows the result row. toCount derives both
 * numbers from space, so it gives valid results only after toJudge has set that field.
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

/**
 * 功能： 壁纸计算
 */
public class PaintActivity extends Activity {

    private TogoToolbar mToolBar;
    private CommonCalculatorLayout mSpace;
    /**
     * Result labels: the first shows the count from toCount, the second the count from twice that
     * value.
     */
    private TextView mTvDq, mTvMq;
    private LinearLayout llResult;
    private String space;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        mToolBar = ((TogoToolbar) findViewById(R.id.toolbar_paint));
        mSpace = (CommonCalculatorLayout) findViewById(R.id.space_paint);
        mTvDq = (TextView) findViewById(R.id.tv_dq_count_wallpaper);
        mTvMq = (TextView) findViewById(R.id.tv_mq_count_wallpaper);
        llResult = (LinearLayout) findViewById(R.id.ll_result);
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
    }

    private void toJudge() {
        space = mSpace.getEditText();
        // Null or empty input shows the text_complete_info toast and leaves the result row as it
        // was.
        if (space == null || space.isEmpty()) {
            T.showShort(this, R.string.text_complete_info);
        } else if (CommonUtils.stringToInt(space).floatValue() > 0.9) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // Rounds up so part of a unit counts as a whole one.
            int count = (int) Math.ceil(toCount());
            llResult.setVisibility(View.VISIBLE);
            mTvDq.setText(String.valueOf(count));
            // Doubles before rounding, so the second count can be less than twice the first: input
            // 20 gives 0.8, shown as 1, and 1.6, shown as 2; input 40 gives 1.6 and 3.2, shown as
            // 2 and 4.
            mTvMq.setText(String.valueOf((int) Math.ceil(2 * toCount())));
        } else {
            T.showShort(this, R.string.text_least);
        }
    }

    /**
     * Reads the stored space rather than the live text, for example 20 gives 20 × 0.8 × 2.5 / 50 =
     * 0.8.
     */
    private double toCount() { // 按8折，墙面高度2.5米来算
        double count = (CommonUtils.stringToInt(space).floatValue() * 0.8) * 2.5 / 50;
        return count;
    }
}
