/*
 * Builds a row from an inflated layout with a left label, an editable number field, and either a
 * right-hand text (type 0) or a near-right text with an icon (type 1), chosen through styled
 * attributes. In type 0, tapping the row focuses the field and raises the soft keyboard. A text
 * watcher keeps at most two digits after the decimal point and may notify a listener. That
 * notification is gated by the static CHANGETEXT flag, which clicks set and which every instance
 * shares. Callers register an OnMyClickListener for taps and a TextChangeListener for edits.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

/**
 * 自定义计算器控件
 */
@Deprecated
public class CommonCalculatorLayout extends FrameLayout implements View.OnClickListener{

   /**
    * Kept so that onClick can look up the input method service.
    */
   private Context mContext;
   private TextView mTvLeft,mTvRight;
   private EditText mEditText;
   private TextView mTvNear;
   private ImageView mImageView;
   private RelativeLayout mRelativeLayout;

    /**
    * 以下变量为可定义变量
    * leftText         左边显示的固定文字
    * nearRightText    自定义编辑的右边固定文字
    * nearRightEdText  自定义固定文字右边可编辑文字
    * rightText        右边文字
    * isShowEdText     左右两边是否显示
    * type             左右显示条件判断变量
    */
    private String leftText = "";
    private String nearRightText;
    private String rightText;
    private String nearRightEdText;
    private int  rightTextColor;
    private int   type;
    private boolean   isShowEdText;

    private OnMyClickListener clickListener;
    /**
     * Static, so a tap on any one instance decides whether edits in every instance notify their
     * listener.
     */
    public static boolean CHANGETEXT;
    public interface OnMyClickListener{
        void Onclick(View view);
    }

    public CommonCalculatorLayout(Context context){
        this(context,null);
    }

    /**
     * Does its own setup instead of chaining to the three-argument constructor; both inflate
     * first, so the views exist before initView binds them.
     */
    public CommonCalculatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.calculatorlayout,this);
        initAttrs(context,attrs);
        initView();
    }

    public CommonCalculatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.calculatorlayout,this);
        initAttrs(context,attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCalculatorLayout);
        // Unset string attributes come back null, which replaces the empty-string default of
        // leftText.
        leftText = typedArray.getString(0);
        nearRightText = typedArray.getString(2);

        nearRightEdText = typedArray.getString(1);

        rightText = typedArray.getString(4);

        // The field is shown unless the attribute says false.
        isShowEdText = typedArray.getBoolean(5,true);
        // A colour of 0 is treated as unset, and initView then keeps the colour from the layout.
        rightTextColor = typedArray.getColor(6,0);
        typedArray.getDrawable(3);

        type = typedArray.getInt(7,0);
        typedArray.recycle();

    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left_calculator);
        mTvRight = (TextView) findViewById(R.id.tv_right_calculator);
        mEditText = (EditText) findViewById(R.id.et_near_right_calculator);
        mTvNear   = (TextView) findViewById(R.id.tv_near_right_calculator);
        mImageView = (ImageView) findViewById(R.id.iv_right_calculator);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_calculatorlayout);

        mTvLeft.setText(leftText);
        // The left label also serves as the field's hint.
        mEditText.setHint(leftText);
        mTvRight.setText(rightText);

        if (rightTextColor != 0)
        mTvRight.setTextColor(rightTextColor);

        if (!isShowEdText){
            mEditText.setVisibility(View.GONE);
        }

        mRelativeLayout.setOnClickListener(this);

        //判断初始显示状态
        if (type == 0){

            mTvNear.setVisibility(View.GONE);
            mImageView.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);
            mEditText.setText(nearRightEdText);

        }else if (type == 1){

            mTvNear.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.GONE);
            // Type 1 hides the field whatever isShowEdText says.
            mEditText.setVisibility(View.GONE);

            mTvNear.setText(nearRightText);

        }
        mEditText.addTextChangedListener(new TextWatcher() {
            //让用户只能输入两位小数，超过两位就不予理睬
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = charSequence.toString();
                if (s.contains(".")){
                    // Example: with "12.345", the dot is at index 2, so limit is 5; since 5 < 6
                    // the text is cut to "12.34" and the cursor moves to its end.
                    int limit = s.indexOf(".")+3;
                    if (limit < s.length()){
                       String limitsize = s.substring(0,limit);
                       // setText runs this watcher again on the cut text, where the length equals
                       // the limit, so the recursion stops after one nested pass.
                       mEditText.setText(limitsize);
                        mEditText.setSelection(limitsize.length());
                    }
                }
                // The listener fires only while CHANGETEXT is true; a cut edit reaches here twice,
                // once from the nested call and once from the outer one.
                if (textChangeListener != null && CHANGETEXT){
                    textChangeListener.changed();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setNearRightText(String text){
        mTvNear.setText(text);
    }

    /**
     * Passes through the watcher, so the text is cut to two decimals and may notify the listener.
     */
    public void setEditText(String text){
        mEditText.setText(text);
    }

    /**
     * Leading and trailing spaces are removed from what is returned.
     */
    public String getEditText(){
        return mEditText.getText().toString().trim();
    }

    public String getNearRightText(){
        return mTvNear.getText().toString().trim();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Hands the click to the analytics agent before any handling below.
        VdsAgent.onClick(this, view);
        // With the field hidden, a tap does nothing and the click listener is not called.
        if(!isShowEdText){
            return;
        }
        if (type == 0){
            // Turns on change notifications for every instance before giving the field focus.
            CHANGETEXT = true;
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            mEditText.setSelection(mEditText.getText().length());
            mEditText.setCursorVisible(true);

            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Shows the keyboard for the focused field, whether or not it is already up.
            imm.showSoftInput(mEditText, 0);
        }else if(type == 1){
            // A type 1 tap turns change notifications off for every instance.
            CHANGETEXT =false;
        }
        // The listener receives this whole layout, not the inner view that was tapped.
        if (clickListener != null)
        clickListener.Onclick(this);

    }

    public void setOnMyClickListener(OnMyClickListener Listener){
        clickListener = Listener;
    }

    private TextChangeListener textChangeListener ;
    public interface TextChangeListener{
        void changed();
    }


    public void setTextChangeListener(TextChangeListener listener){
        this.textChangeListener = listener;
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
    }
}
