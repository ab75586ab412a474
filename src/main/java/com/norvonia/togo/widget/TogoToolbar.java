/*
 * Provides a reusable title bar that inflates its own layout into itself, with two left icons, a
 * centre title, two right icons and a right text, each of which can be shown or hidden. The layout
 * XML supplies the starting icons, texts and colours through styled attributes, and public setters
 * can change them later. A missing drawable or text hides the matching view. All six child views
 * share this class as their click handler, and onClick sends each tap to the listener for that
 * view if one has been set. The constructor runs its steps in a fixed order: inflate, read the
 * attributes, bind the views, then attach the listeners.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;

public class TogoToolbar extends FrameLayout implements View.OnClickListener {
  private Drawable drawLeft1, drawLeft2, drawRight, drawRight2;
  private String strTitle, strRight;
  private int backgroundColor, textColor;
  private ImageView imgLeft1, imgLeft2, imgRight, imgRight2;
  private TextView tvMiddle, tvRight;
  private RelativeLayout relativeLayout;
  private OnMiddleTextClickListener listenerMiddle;
  private OnLeft1ClickListener listenerLeft1;
  private OnLeft2ClickListener listenerLeft2;
  private OnRightImgClickListener listenerRightImg;
  private OnRightImg2ClickListener listenerRightImg2;
  private OnRightTvClickListener listenerRightTv;


  /**
   * The constructors chain down to the three-argument one, so every way of creating the toolbar
   * runs the same setup.
   */
  public TogoToolbar(Context context) {
    this(context, null);
  }

  public TogoToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TogoToolbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflation must come first, because initView and initListener look up the children it
    // creates.
    inflate(context, R.layout.togo_toolbar, this);
    initAttrs(context, attrs);
    initView();
    initListener();
  }

  /**
   * Missing attributes give null drawables and strings, which later hide the matching views. The
   * colours fall back to white and common_black_444. The TypedArray is recycled once all values
   * are read.
   */
  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, com.eldedor.app.decor.R.styleable.TogoToolbar);
    drawLeft1 = typedArray.getDrawable(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarLeftIcon);
    drawLeft2 = typedArray.getDrawable(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarLeftIconTwo);
    drawRight = typedArray.getDrawable(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarRightIcon);
    drawRight2 = typedArray.getDrawable(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarRightIconTwo);
    strTitle = typedArray.getString(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarTitle);
    strRight = typedArray.getString(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarRightText);
    backgroundColor =
        typedArray.getColor(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarBackground, ContextCompat.getColor(context, R.color.white));
    textColor =
        typedArray.getColor(com.eldedor.app.decor.R.styleable.TogoToolbar_toolbarTextColor, ContextCompat.getColor(context, R.color.common_black_444));
    typedArray.recycle();
  }

  private void initView() {
    imgLeft1 = (ImageView) findViewById(R.id.toolbar_img_left_1);
    imgLeft2 = (ImageView) findViewById(R.id.toolbar_img_left_2);
    tvMiddle = (TextView) findViewById(R.id.toolbar_tv_title);
    tvRight = (TextView) findViewById(R.id.toolbar_tv_right);
    imgRight = (ImageView) findViewById(R.id.toolbar_img_right);
    imgRight2 = (ImageView) findViewById(R.id.toolbar_img_right_two);
    // The shared togo_toolbar layout now puts the views straight into this frame (no RelativeLayout).
    relativeLayout = getChildAt(0) instanceof RelativeLayout ? (RelativeLayout) getChildAt(0) : null;
    //set image type
    imgLeft1.setScaleType(ImageView.ScaleType.CENTER);
    imgLeft2.setScaleType(ImageView.ScaleType.CENTER);
    imgRight.setScaleType(ImageView.ScaleType.CENTER);
    imgRight2.setScaleType(ImageView.ScaleType.CENTER);
    //set drawable and text
    setImageLeft1Drawable(drawLeft1);
    setImageLeft2Drawable(drawLeft2);
    setImageRightDrawable(drawRight);
    setImageRight2Drawable(drawRight2);
    setMiddleText(strTitle);
    setRightText(strRight);
    // This must run after relativeLayout is assigned above, because the overridden
    // setBackgroundColor uses that field to choose which view to paint.
    setBackgroundColor(backgroundColor);
    setTextColor(textColor);
  }

  private void initListener() {
    imgLeft1.setOnClickListener(this);
    imgLeft2.setOnClickListener(this);
    tvMiddle.setOnClickListener(this);
    imgRight.setOnClickListener(this);
    imgRight2.setOnClickListener(this);
    tvRight.setOnClickListener(this);
  }

  /**
   * This setter and the three icon setters below share one rule: a null drawable sets the view to
   * GONE. Hiding leaves the previous image in place, so it shows again when a new drawable is set.
   */
  public void setImageLeft1Drawable(Drawable drawable) {
    if (drawable != null) {
      imgLeft1.setImageDrawable(drawable);
      imgLeft1.setVisibility(VISIBLE);
    } else {
      imgLeft1.setVisibility(GONE);
    }
  }

  public void setImageLeft2Drawable(Drawable drawable) {
    if (drawable != null) {
      imgLeft2.setImageDrawable(drawable);
      imgLeft2.setVisibility(VISIBLE);
    } else {
      imgLeft2.setVisibility(GONE);
    }
  }

  /**
   * Sets the left margin of the second left icon in pixels. The cast assumes that icon's layout
   * params are FrameLayout.LayoutParams, meaning its parent is a FrameLayout.
   */
  public void setImageLeftLayout(int left) {
    FrameLayout.LayoutParams lp = (LayoutParams) imgLeft2.getLayoutParams();
    lp.leftMargin = left;
    imgLeft2.setLayoutParams(lp);
  }

  public void setImageRightDrawable(Drawable drawable) {
    if (drawable != null) {
      imgRight.setImageDrawable(drawable);
      imgRight.setVisibility(VISIBLE);
    } else {
      imgRight.setVisibility(GONE);
    }
  }

  public void setImageRight2Drawable(Drawable drawable) {
    if (drawable != null) {
      imgRight2.setImageDrawable(drawable);
      imgRight2.setVisibility(VISIBLE);
    } else {
      imgRight2.setVisibility(GONE);
    }
  }

  /**
   * Only null hides the title. An empty string still leaves the view VISIBLE.
   */
  public void setMiddleText(String text) {
    if (text != null) {
      tvMiddle.setText(text);
      tvMiddle.setVisibility(VISIBLE);
    } else {
      tvMiddle.setVisibility(GONE);
    }
  }

  /**
   * A resource id of 0 hides the title instead of being looked up.
   */
  public void setMiddleText(int resId) {
    if (resId == 0) {
      tvMiddle.setVisibility(GONE);
    } else {
      String text = getContext().getResources().getString(resId);
      tvMiddle.setText(text);
      tvMiddle.setVisibility(VISIBLE);
    }
  }

  public void setMiddleTextDrawablePadding(int padding) {
    tvMiddle.setCompoundDrawablePadding(padding);
  }

  /**
   * The four drawables are placed at the start, top, end and bottom of the title and sized to
   * their intrinsic bounds, so null removes the drawable on that side.
   */
  public void setMiddleTextDrawable(Drawable start, Drawable top, Drawable end, Drawable bottom) {
    tvMiddle.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
  }

  public void setRightText(String text) {
    if (text != null) {
      tvRight.setText(text);
      tvRight.setVisibility(VISIBLE);
    } else {
      tvRight.setVisibility(GONE);
    }
  }

  public void setRightText(int resId) {
    if (resId == 0) {
      tvRight.setVisibility(GONE);
    } else {
      String text = getContext().getResources().getString(resId);
      tvRight.setText(text);
      tvRight.setVisibility(VISIBLE);
    }
  }

  /**
   * A colour of 0 is taken to mean no change. As a result, fully transparent black (0x00000000)
   * cannot be applied to the right text through this method.
   */
  public void setRightTextColor(int rightTextColor) {
    if (rightTextColor == 0)
      return;

    tvRight.setTextColor(rightTextColor);
  }


  /**
   * Paints the first child when it is a RelativeLayout, and otherwise paints this frame itself.
   */
  @Override
  public void setBackgroundColor(int color) {
    if (relativeLayout == null) {
      super.setBackgroundColor(color);
      return;
    }
    relativeLayout.setBackgroundColor(color);
  }

  /**
   * Only the centre title changes colour. The right text keeps its own colour, which
   * setRightTextColor sets.
   */
  public void setTextColor(int color) {
    tvMiddle.setTextColor(color);
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    // The click is passed to VdsAgent before it is dispatched by view id.
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.toolbar_img_left_1:
        if (listenerLeft1 != null)
          listenerLeft1.onLeft1Click();
        break;
      case R.id.toolbar_img_left_2:
        if (listenerLeft2 != null)
          listenerLeft2.onLeft2Click();
        break;
      case R.id.toolbar_img_right:
        if (listenerRightImg != null)
          listenerRightImg.onRightImgClick();
        break;
      case R.id.toolbar_img_right_two:
        if (listenerRightImg2 != null)
          listenerRightImg2.onRightImg2Click();
        break;
      case R.id.toolbar_tv_title:
        if (listenerMiddle != null)
          listenerMiddle.onMiddleTextClick();
        break;
      case R.id.toolbar_tv_right:
        if (listenerRightTv != null)
          listenerRightTv.onRightTvClick();
        break;
    }
  }

  /**
   * Takes a raw visibility constant such as VISIBLE, INVISIBLE or GONE and applies it unchanged.
   */
  public void setRightTextVisable(int visable) {
    tvRight.setVisibility(visable);
  }

  /**
   * Each listener setter replaces the previous listener, and passing null makes taps on that view
   * do nothing.
   */
  public void setOnLeftImg1Listener(OnLeft1ClickListener listener) {
    this.listenerLeft1 = listener;
  }

  public void setOnLeftImg2Listener(OnLeft2ClickListener listener) {
    this.listenerLeft2 = listener;
  }

  public void setOnRightImgListener(OnRightImgClickListener listener) {
    this.listenerRightImg = listener;
  }

  public void setOnRightImg2Listener(OnRightImg2ClickListener listener) {
    this.listenerRightImg2 = listener;
  }

  public void setOnRightTextListener(OnRightTvClickListener listener) {
    this.listenerRightTv = listener;
  }

  public void setOnMiddleTextListener(OnMiddleTextClickListener listener) {
    this.listenerMiddle = listener;
  }

  /**
   * Each interface below has one no-argument callback, tied to one child view by its id in
   * onClick.
   */
  public interface OnLeft1ClickListener {
    void onLeft1Click();
  }

  public interface OnLeft2ClickListener {
    void onLeft2Click();
  }


  public interface OnMiddleTextClickListener {
    void onMiddleTextClick();
  }

  public interface OnRightImgClickListener {
    void onRightImgClick();
  }

  public interface OnRightImg2ClickListener {
    void onRightImg2Click();
  }

  public interface OnRightTvClickListener {
    void onRightTvClick();
  }
}
