/*
 * Curtain calculator. The toolbar's right text button reads the length, width and per-piece size
 * from three input layouts and rejects empty or too-small values with a toast. It then hides the
 * keyboard, reveals the result area and shows the rounded-up piece count; the left button closes
 * the screen.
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
 * CurtainActivity
 * 窗帘计算器
 */
public class CurtainActivity extends Activity {
    private TogoToolbar mToolBar;
    private CommonCalculatorLayout mLength;
    private CommonCalculatorLayout mWidth;
    private CommonCalculatorLayout mStyle;
    private TextView mCount;
    private LinearLayout llResult;
    private String width;
    private String length;
    private String style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        mToolBar = (TogoToolbar) findViewById(R.id.toolbar_curtain);
        mLength = (CommonCalculatorLayout) findViewById(R.id.length_curtain);
        mWidth = (CommonCalculatorLayout) findViewById(R.id.width_curtain);
        mStyle = (CommonCalculatorLayout) findViewById(R.id.style_curtain);
        mCount = (TextView) findViewById(R.id.tv_count_curtain);
        llResult = (LinearLayout) findViewById(R.id.ll_result);
        initListener();
    }

    private void initListener() {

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
    }

    private void toJudge() {
        length = mLength.getEditText();
        width = mWidth.getEditText();
        style = mStyle.getEditText();
        if (length == null || length.isEmpty() || width == null || width.isEmpty() ||
                style == null || style.isEmpty()) {
            T.showShort(this, R.string.text_complete_info);
            return;
        }
        // Each value, as returned by CommonUtils.stringToInt, must exceed 0.5; this also keeps the
        // per-piece value, which toCount uses as a divisor, away from zero.
        if (CommonUtils.stringToInt(width) <= 0.5 || CommonUtils.stringToInt(style) <= 0.5 ||
                CommonUtils.stringToInt(length) <= 0.5) {
            T.showShort(this, R.string.text_least_small);
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the window token of the view that currently has focus.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        llResult.setVisibility(View.VISIBLE);
        String count = toCount();
        mCount.setText(count);
    }

    //窗帘数量=ROUNDUP((窗帘宽度+0.3)*2/每件窗帘长度*(窗帘高度+0.85))
    private String toCount() {
        // Operators apply left to right, so this is ((width + 0.3) * 2 / style) * (length + 0.85).
        // For example, width 2, style 3 and length 2 give 4.6 / 3 × 2.85 ≈ 4.37, which Math.ceil
        // raises to 5.
        double result = (CommonUtils.stringToInt(width) + 0.3) * 2 / CommonUtils.stringToInt(style)
                * (CommonUtils.stringToInt(length) + 0.85);
        double count = Math.ceil(result);
        //不使用分组分隔符
        NumberFormat nf = NumberFormat.getInstance();
        // With grouping off, a count such as 1234 prints without a separator, and a whole-number
        // double prints without decimals.
        nf.setGroupingUsed(false);
        return nf.format(count);
    }
}
