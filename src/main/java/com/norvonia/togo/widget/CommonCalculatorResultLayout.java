/*
 * A row of three labels filled from up to three string attributes, after which callers update the
 * right and near-right labels through setters. The one- and two-argument constructors inflate the
 * layout before initAttrs and initView run, so the labels can be looked up and filled in that
 * order. Built from code with the one-argument constructor, the attributes are null and the
 * layout's own text stays.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvonia.togo.R;

/**
 * <p>描述：商品详情里面文本，用于</p>
 * <p>
 * 1，实现布局复用
 * 2，减少代码量
 */
public class CommonCalculatorResultLayout extends FrameLayout {

    private TextView leftText, rightText, nRightText;

    private String leftString;
    private String rightString;
    private String nearRightString;
    private Context mContext;


    public CommonCalculatorResultLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonCalculatorResultLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.calculatorresultlayout, this);
        initAttrs(attrs);
        initView();
    }

    public CommonCalculatorResultLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, com.eldedor.app.decor.R.styleable.CommonCalculatorResultLayout);
        // Positions 0, 1 and 2 of the styleable feed the left, right and near-right labels.
        leftString = typedArray.getString(0);
        rightString = typedArray.getString(1);
        nearRightString = typedArray.getString(2);
        typedArray.recycle();
    }

    private void initView() {
        leftText = (TextView) findViewById(R.id.tv_left_result);
        rightText = (TextView) findViewById(R.id.tv_right_result);
        nRightText = (TextView) findViewById(R.id.tv_near_right_result);

        // A missing attribute comes back null and leaves the layout's own text in place.
        if (leftString != null) {
            leftText.setText(leftString);
        }

        if (rightString != null) {
            rightText.setText(rightString);
        }
        if (nearRightString != null) {
            nRightText.setText(nearRightString);
        }
    }

    public void setRrightText(String text) {
        // Replaces the right label's text even when it is null, unlike initView, which skips
        // nulls.
        rightText.setText(text);
    }

    public void setRnearRightText(String text) {
        nRightText.setText(text);
    }
}
