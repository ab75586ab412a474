/*
 * A labelled row that either takes a typed number or shows fixed text with an icon, chosen by a
 * type attribute. Type 0 shows the right label and an input field; type 1 shows the near-right
 * label and icon and hides the field. Attributes are read after inflation and applied in initView,
 * and taps anywhere on the row go to onClick, which for type 0 focuses the field and raises the
 * keyboard. Input is cut to two decimal places as it is typed, and the static CHANGETEXT flag,
 * shared by every instance, decides whether text changes reach the TextChangeListener.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;

/**
 * <p>描述：商品详情里面文本，用于区分是否能被编辑的布局内容</p>
 * <p>
 * 1，实现布局复用
 * 2，减少代码量
 */
public class CommonCalculatorLayout extends FrameLayout implements View.OnClickListener {

    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView mImageView;
    private EditText mEditText;
    private TextView mTvNear;

    // 控制点击事件只在一个地方发生
    private RelativeLayout mRelativeLayout;


    private String leftText = "";
    private String rightText;
    private String nearRightText;
    private String nearRightEdText;
    private boolean isShowEdText;
    /**
     * Zero means no colour was given and keeps the layout's own colour; a fully transparent
     * colour, whose value is also 0, is treated the same way.
     */
    private int rightTextColor;

    //type=0:能够被编辑的，带文本输入框的，同时也有imageView控件消失。
    //type=1:不能够被编辑的，不带文本输入框的，同时也有imageview控件。
    private int type;

    private Context mContext;

    /**
     * Being static, a tap on any type-0 row sets it to true and a tap on any type-1 row clears it,
     * for all rows at once.
     */
    public static boolean CHANGETEXT=false;//控制文本只有手动才改变



    /**
     * Inflation has to come first because initView looks the children up in the inflated layout.
     */
    public CommonCalculatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.calculatorlayout, this);
        initAttrs(context, attrs);
        initView();
    }

    public CommonCalculatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.calculatorlayout, this);
        initAttrs(context, attrs);
        initView();
    }

    /**
     * Passes null attributes, so every attribute takes its default and the type is 0.
     */
    public CommonCalculatorLayout(@NonNull Context context) {
        this(context,null);


    }
    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are read by position in the styleable: 0 left text, 1 right text, 2 near-right
        // text, 3 field text, 5 right colour, 6 show-field flag, 7 type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.eldedor.app.decor.R.styleable.CommonCalculatorLayout);
        leftText = typedArray.getString(0);
        nearRightText = typedArray.getString(2);
        nearRightEdText = typedArray.getString(3);
        rightText = typedArray.getString(1);
        // The field is shown unless the attribute says false.
        isShowEdText = typedArray.getBoolean(6, true);
        rightTextColor = typedArray.getColor(5, 0);
        typedArray.getDrawable(4);
        // A missing type defaults to 0, the editable variant.
        type = typedArray.getInt(7, 0);
        typedArray.recycle();
    }

    private void initView() {

        mTvLeft = (TextView) findViewById(R.id.tv_left_calculator);
        mTvRight = (TextView) findViewById(R.id.tv_right_calculator);
        mEditText = (EditText) findViewById(R.id.et_near_right_calculator);
        mTvNear = (TextView) findViewById(R.id.tv_near_right_calculator);
        mImageView = (ImageView) findViewById(R.id.iv_right_calculator);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_calculatorlayout);

        mTvLeft.setText(leftText);
        mTvRight.setText(rightText);


        if (rightTextColor!=0){
            mTvRight.setTextColor(rightTextColor);
        }


        // This hides the field for both types, and onClick then ignores every tap.
        if (!isShowEdText) {
            mEditText.setVisibility(GONE);
        }

        // 控制点击事件,把多个点事件扫到一个地方
        mRelativeLayout.setOnClickListener(this);



        if (type == 0) {
            mTvNear.setVisibility(GONE);
            mImageView.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);

            // Field text is set only for the editable variant; type 1 shows nearRightText instead.
            mEditText.setText(nearRightEdText);

        } else if (type == 1) {
            mTvNear.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.GONE);
            mEditText.setVisibility(GONE);
            mTvNear.setText(nearRightText);
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 限制小数点后面保留两位数
                String content = s.toString();
                // Example: typing 12.345 finds the dot at index 2, and 2 + 3 = 5 is less than the
                // length 6, so the text is cut to 12.34.
                if (content.contains(".")) {
                    int index = content.indexOf(".");
                    if (index + 3 < content.length()) {
                        // 去掉超出部分的字符串

                        content = content.substring(0, index + 3);
                        // setText re-enters onTextChanged; the shortened text passes the check, so
                        // this goes only one level deep.
                        mEditText.setText(content);
                        // setText moves the cursor to the start, so it is put back after the last
                        // kept digit.
                        mEditText.setSelection(content.length());
                    }
                }

                //不是手动输入出入的，不会改变
                if (textChangeListener!=null&&CHANGETEXT) {
                    // Fires for typed text and for the shortened text, and for setEditText calls
                    // too, as long as CHANGETEXT is true.
                    textChangeListener.changed();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setNearRightText(String text) {
        mTvNear.setText(text);
    }

    public void setEditText(String text) {
        mEditText.setText(text);
    }

    public String getEditText() {
        // Reads the field through VdsAgent.trackEditTextSilent and strips surrounding whitespace,
        // so " 3.5 " comes back as "3.5".
        return VdsAgent.trackEditTextSilent(mEditText).toString().trim();
    }




    public String getNearRightText() {
        return mTvNear.getText().toString().trim();
    }



    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When the field was hidden by the attribute, taps do nothing, and the click listener is
        // not called either.
        if (isShowEdText) {
            if (type == 0) {
                // Changes from here on count as user input, so the TextChangeListener starts
                // firing.
                CHANGETEXT=true;
                mEditText.setFocusable(true);
                mEditText.requestFocus();
                mEditText.setSelection(VdsAgent.trackEditTextSilent(mEditText).length());
                mEditText.setCursorVisible(true);
                InputMethodManager inputManager = (InputMethodManager)
                        mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Shows the keyboard for the focused field, whether or not it is already up.
                inputManager.showSoftInput(mEditText, 0);
            } else if (type == 1) {
                // Switches the shared flag off, muting change callbacks on every row.
                CHANGETEXT=false;

            }

            // Called after the focus handling, for both types.
            if (clickListener != null) {
                clickListener.Onclick(this);
            }
        }
    }

    public void setOnMyClickListener(OnMyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnMyClickListener clickListener;


    /**
     * Receives this layout as the clicked view.
     */
    public interface OnMyClickListener {
        void Onclick(View view);
    }
    public interface TextChangeListener{
        /**
         * Fired only while CHANGETEXT is true and carries no arguments.
         */
        void changed();
    }

    private TextChangeListener textChangeListener;

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setRightText(String rightText)
    {
        mTvRight.setText(rightText);
    }
}
