/*
 * Title bar built from an inflated layout with two left image slots, a middle title, a right text,
 * two right images and a divider. The constructor runs in a fixed order: inflate the layout, read
 * styled attributes into fields, bind the child views and push those values through the public
 * setters, then make this object the click handler of all six children. The setters hide a slot
 * with GONE when given null or a zero resource id and show it otherwise. onClick routes each click
 * by view id to whichever of six optional listener interfaces is set, and showDivider fades the
 * divider in or out.
 */
package com.eldedor.app.decor.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

/**
 * des: 自定义toolbar
 */
public class TogoToolbar extends FrameLayout implements View.OnClickListener {

    /**
     * 左一图片
     */
    private ImageView imgLeft1;
    /**
     * The draw, str and color fields hold values read in initAttrs and are only consumed by
     * initView; later setter calls do not update them.
     */
    private Drawable drawLeft1;

    /**
     * 左二图片
     */
    private ImageView imgLeft2;
    private Drawable drawLeft2;

    /**
     * 中间文字
     */
    private TextView tvMiddle;
    private String strTitle;

    /**
     * 右一图片
     */
    private ImageView imgRight;
    private Drawable drawRight;

    /**
     * 右二图片
     */
    private ImageView imgRight2;
    private Drawable drawRight2;

    /**
     * 右一文字
     */
    private TextView tvRight;
    private String strRight;

    private int backgroundColor;
    private int textColor;
    private int rightTextColor;
    private View divider;
    /**
     * Tracks the divider's current target state, so showDivider(Boolean) can skip calls that would
     * not change it.
     */
    private boolean showDivider;

    /**
     * Each slot has its own single-method callback interface, so a slot holds at most one
     * listener.
     */
    public interface OnLeft1ClickListener {
        void onLeft1Click();
    }

    public interface OnLeft2ClickListener {
        void onLeft2Click();
    }

    public interface OnRightTvClickListener {
        void onRightTvClick();
    }

    public interface OnRightImgClickListener {
        void onRightImgClick();
    }

    public interface OnRightImg2ClickListener {
        void onRightImg2Click();
    }

    public interface OnMiddleTextClickListener {
        void onMiddleTextClick();
    }

    /**
     * 点击监听
     */
    private OnLeft1ClickListener listenerLeft1;
    private OnLeft2ClickListener listenerLeft2;
    private OnMiddleTextClickListener listenerMiddle;
    private OnRightImgClickListener listenerRightImg;
    private OnRightImg2ClickListener listenerRightImg2;
    private OnRightTvClickListener listenerRightTv;

    /**
     * The shorter constructors chain to the three-argument one with null attrs and defStyleAttr 0,
     * so every default in initAttrs applies.
     */
    public TogoToolbar(Context context) {
        this(context, null);
    }

    public TogoToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView needs both the inflated children and the attribute fields, and
     * initListener needs the bound views.
     */
    public TogoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children directly to this FrameLayout.
        inflate(context, R.layout.togo_toolbar, this);
        initAttrs(context, attrs);
        initView();
        initListener();
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // The numeric indices are positions in the R.styleable.TogoToolbar array, so they must
        // match the order in which those attributes are declared there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TogoToolbar);
        drawLeft1 = typedArray.getDrawable(1);
        drawLeft2 = typedArray.getDrawable(2);
        drawRight = typedArray.getDrawable(4);
        drawRight2 = typedArray.getDrawable(5);
        strTitle = typedArray.getString(3);
        strRight = typedArray.getString(6);
        // Defaults when an attribute is absent: white background, bg_m_black title text,
        // colorPrimary right text, and no divider.
        backgroundColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.white));
        textColor = typedArray.getColor(9, ContextCompat.getColor(context, R.color.bg_m_black));
        rightTextColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.colorPrimary));
        showDivider = typedArray.getBoolean(8, false);
        // The TypedArray must not be read after recycle, so every value is copied out first.
        typedArray.recycle();
    }

    /**
     * 初始化view
     */
    private void initView() {
        imgLeft1 = findViewById(R.id.toolbar_img_left_1);
        imgLeft2 = findViewById(R.id.toolbar_img_left_2);
        tvMiddle = findViewById(R.id.toolbar_tv_title);
        tvRight = findViewById(R.id.toolbar_tv_right);
        imgRight = findViewById(R.id.toolbar_img_right);
        imgRight2 = findViewById(R.id.toolbar_img_right_two);
        divider = findViewById(com.norvonia.togo.R.id.divider);

        // CENTER draws each icon at its intrinsic size, centred, with no scaling.
        imgLeft1.setScaleType(ImageView.ScaleType.CENTER);
        imgLeft2.setScaleType(ImageView.ScaleType.CENTER);
        imgRight.setScaleType(ImageView.ScaleType.CENTER);
        imgRight2.setScaleType(ImageView.ScaleType.CENTER);

        // A drawable or string missing from the attributes arrives as null here and hides that
        // slot.
        setImageLeft1Drawable(drawLeft1);
        setImageLeft2Drawable(drawLeft2);
        setImageRightDrawable(drawRight);
        setImageRight2Drawable(drawRight2);
        setMiddleText(strTitle);
        setRightText(strRight);
        setBackgroundColor(backgroundColor);
        setTextColor(textColor);
        // Set directly rather than through setRightTextColor, so a color value of 0 is applied
        // here too.
        tvRight.setTextColor(rightTextColor);

        // INVISIBLE keeps the divider in the layout, so later showDivider calls only toggle
        // visibility and alpha.
        divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // All six children share this one handler; onClick tells them apart by id.
        imgLeft1.setOnClickListener(this);
        imgLeft2.setOnClickListener(this);
        tvMiddle.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        imgRight2.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /************************** 以下是对外暴露方法 **************************************/
    /**
     * 设置左1图片
     *
     * @param drawable drawable
     */
    public void setImageLeft1Drawable(Drawable drawable) {
        // null hides the slot with GONE, freeing its space; the previous drawable stays on the
        // ImageView. The other image setters follow the same rule.
        if (drawable != null) {
            imgLeft1.setImageDrawable(drawable);
            imgLeft1.setVisibility(VISIBLE);
        } else {
            imgLeft1.setVisibility(GONE);
        }
    }

    /**
     * 设置左2图片
     *
     * @param drawable drawable
     */
    public void setImageLeft2Drawable(Drawable drawable) {
        if (drawable != null) {
            imgLeft2.setImageDrawable(drawable);
            imgLeft2.setVisibility(VISIBLE);
        } else {
            imgLeft2.setVisibility(GONE);
        }
    }

    /**
     * 设置左2图片的左距
     */
    public void setImageLeftLayout(int left) {
        // LayoutParams here resolves to FrameLayout.LayoutParams, so the cast holds only while
        // imgLeft2's parent in the layout is a FrameLayout; left is in pixels.
        LayoutParams params = (LayoutParams) imgLeft2.getLayoutParams();
        params.leftMargin = left;
        imgLeft2.setLayoutParams(params);
    }
    /**
     * 设置右1图片
     *
     * @param drawable drawable
     */
    public void setImageRightDrawable(Drawable drawable) {
        if (drawable != null) {
            imgRight.setImageDrawable(drawable);
            imgRight.setVisibility(VISIBLE);
        } else {
            imgRight.setVisibility(GONE);
        }
    }

    /**
     * 设置右2图片
     *
     * @param drawable drawable
     */
    public void setImageRight2Drawable(Drawable drawable) {
        if (drawable != null) {
            imgRight2.setImageDrawable(drawable);
            imgRight2.setVisibility(VISIBLE);
        } else {
            imgRight2.setVisibility(GONE);
        }
    }

    /**
     * 设置中间文字
     *
     * @param text text
     */
    public void setMiddleText(String text) {
        if (text != null) {
            tvMiddle.setText(text);
            tvMiddle.setVisibility(VISIBLE);
            // A title over 12 characters, for example 13, gets width MATCH_PARENT, start alignment
            // and side margins of 84 and 24 dp, converted to pixels. A title of 12 or fewer wraps
            // its content and is centred.
            if (text.length() > 12) {
                LayoutParams lp = (LayoutParams) tvMiddle.getLayoutParams();
                lp.width = LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER_VERTICAL;
                lp.setMargins(DimensionKit.dp2px(this, 84), 0, DimensionKit.dp2px(this, 24), 0);
                tvMiddle.setGravity(Gravity.START);
                tvMiddle.setLayoutParams(lp);
            } else {
                // This branch resets width, margins and gravity, undoing the long-title layout
                // when a shorter title is set later.
                LayoutParams lp = (LayoutParams) tvMiddle.getLayoutParams();
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.setMargins(0, 0, 0, 0);
                lp.gravity = Gravity.CENTER;
                tvMiddle.setGravity(Gravity.CENTER);
                tvMiddle.setLayoutParams(lp);
            }
        } else {
            tvMiddle.setVisibility(GONE);
        }
    }

    /**
     * 设置中间文字
     *
     * @param resId text
     */
    public void setMiddleText(int resId) {
        // This overload skips the length check, so the title keeps whatever width, margins and
        // gravity the last String call left.
        if (resId != 0) {
            String text = getContext().getResources().getString(resId);
            tvMiddle.setText(text);
            tvMiddle.setVisibility(VISIBLE);
        } else {
            tvMiddle.setVisibility(GONE);
        }
    }

    /**
     * 添加drawablePadding距离
     *
     * @param padding padding
     */
    public void setMiddleTextDrawablePadding(int padding) {
        // Padding in pixels between the title text and any drawables set by setMiddleTextDrawable.
        tvMiddle.setCompoundDrawablePadding(padding);
    }

    /**
     * 中间文字左上右下图标
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setMiddleTextDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Each drawable is sized to its intrinsic bounds; a null argument leaves that side empty.
        tvMiddle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置右一文字
     *
     * @param text text
     */
    public void setRightText(String text) {
        if (text != null) {
            tvRight.setText(text);
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * 设置右一文字
     *
     * @param resId text
     */
    public void setRightText(int resId) {
        if (resId != 0) {
            String text = getContext().getResources().getString(resId);
            tvRight.setText(text);
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * 设置右一文字颜色
     */
    public void setRightTextColor(int resId){
        // The argument is used as a color value despite its name, and 0 is ignored, so fully
        // transparent black cannot be set here.
        if (resId != 0){
            tvRight.setTextColor(resId);
        }
    }

    /**
     * 设置中间文字的颜色
     */
    public void setTextColor(int resId){
        // The value goes straight to TextView.setTextColor, so it must be a color int, not a
        // resource id.
        tvMiddle.setTextColor(resId);
    }

    /**
     * 监听
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        // Each click is reported to the GrowingIO agent before dispatch; a slot with no listener
        // set ignores the click.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.toolbar_img_left_1:
                if (listenerLeft1 != null) {
                    listenerLeft1.onLeft1Click();
                }
                break;
            case R.id.toolbar_img_left_2:
                if (listenerLeft2 != null) {
                    listenerLeft2.onLeft2Click();
                }
                break;
            case R.id.toolbar_img_right:
                if (listenerRightImg != null) {
                    listenerRightImg.onRightImgClick();
                }
                break;
            case R.id.toolbar_img_right_two:
                if (listenerRightImg2 != null) {
                    listenerRightImg2.onRightImg2Click();
                }
                break;
            case R.id.toolbar_tv_right:
                if (listenerRightTv != null) {
                    listenerRightTv.onRightTvClick();
                }
                break;
            case R.id.toolbar_tv_title:
                if (listenerMiddle != null) {
                    listenerMiddle.onMiddleTextClick();
                }
                break;
        }
    }

    /**
     * An unchanged state returns early, so repeated calls do not restart the animation. Showing
     * makes the divider VISIBLE before the 200 ms fade to alpha 1. Hiding fades to 0 and sets
     * INVISIBLE only in the end action, so the fade stays visible.
     */
    public void showDivider(Boolean show){
        if (showDivider == show){
            return;
        }
        showDivider = show;
        if (showDivider) {
            divider.setVisibility(VISIBLE);
        }
        ViewPropertyAnimator animate = divider.animate();
        animate.alpha(show ? 1.0f : 0).setDuration(200);
        if (!show){
            animate.withEndAction(()->{
                divider.setVisibility(INVISIBLE);
            });
        }
        animate.start();

    }

    /**
     * 设置右一文字可见性
     */
    public void setRightTextVisable(int Visable) {
        // Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and passes it on
        // unchanged.
        tvRight.setVisibility(Visable);
    }

    /**
     * 添加左一监听
     *
     * @param listener listener
     */
    public void setOnLeftImg1Listener(OnLeft1ClickListener listener) {
        // Passing null clears the callback, and onClick then ignores that slot; the other listener
        // setters work the same way.
        this.listenerLeft1 = listener;
    }

    /**
     * 添加左二监听
     *
     * @param listener listener
     */
    public void setOnLeftImg2Listener(OnLeft2ClickListener listener) {
        this.listenerLeft2 = listener;
    }

    /**
     * 添加右一监听
     */
    public void setOnRightImgListener(OnRightImgClickListener listener) {
        this.listenerRightImg = listener;
    }

    /**
     * 添加右二监听
     *
     * @param listener listener
     */
    public void setOnRightImg2Listener(OnRightImg2ClickListener listener) {
        this.listenerRightImg2 = listener;
    }

    /**
     * 添加右一文字监听
     *
     * @param listener listener
     */
    public void setOnRightTextListener(OnRightTvClickListener listener) {
        this.listenerRightTv = listener;
    }

    /**
     * 添加中间文字监听
     *
     * @param listener listener
     */
    public void setOnMiddleTextListener(OnMiddleTextClickListener listener) {
        this.listenerMiddle = listener;
    }

}
