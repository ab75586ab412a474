/*
 * Animates two tagged text views inside an app bar as it collapses. The icon and the count slide
 * from their expanded spots to a pair centered in a toolbar-high band, the count's text shrinks to
 * the icon's size, and both fade to black. onFinishInflate finds the views by tag. The offset
 * listener measures start values once after layout. Then, on each offset, it turns the scroll into
 * a 0-to-1 ratio that drives scaleChild, translateChild and changeBackGroup.
 */
package com.norvonia.togo.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.view.ViewCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.eldedor.app.decor.util.DisplayUtils;

public class IconAppbarView extends AppBarLayout {
    /**
     * 标记toolbar的高度
     */
    private float mimHeigth;
    /**
     * 标记icon起始距离左边宽度
     */
    private int mInitX;
    private int mInitY;
    /**
     * 标记iocn起始宽度
     */
    private int mInitRadius;
    private Toolbar mToolbar;
    private int mActionBarSize;
    private float mMaxScaleSize;
    private CollapsingToolbarLayout mCollapseLayout;
    private TextView mIcon;
    /**
     * 标记布局的最大偏移高度
     */
    private int mMaxScrollSize;
    private ArgbEvaluator evaluator;
    private int mNumMaxTranslateX;
    private float mNumMaxTranslateY;
    private float translateTextSize;
    private TextView mNumCount;
    private int mNumInitX;
    private int mMaxTranslateX;
    private int mMaxTranslateY;
    private float textSize;
    private int numCountRadius;
    /**
     * 提示数字的宽
     */
    private int mNumWidth;
    private int mNumMaxScaleSize;
    private float tagTextSize;
    /**
     * 标记允许的偏移高度
     */
    private int allowTranslateY;

    public IconAppbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mimHeigth = getResources().getDimensionPixelSize(R.dimen.action_bar);
        init(context);
    }

    private void init(Context context) {
        addOnOffsetChangedListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (mIcon!=null){
                    // Left x at which the icon and count, side by side, are centered on screen. It
                    // is recomputed on every offset because the count's width changes as its text
                    // shrinks. For a 1080 px screen, a 200 px icon and an 80 px count: 540 - 140 =
                    // 400.
                    mActionBarSize = (DisplayUtils.getScreenWidth(context) / 2) - (mIcon.getMeasuredWidth() + mNumCount.getMeasuredWidth()) / 2;
                    // Start values are captured only once. While the count still has zero width
                    // because it is not yet laid out, this block is skipped and retried on the
                    // next offset.
                    if (mInitRadius == 0) {
                        if(mNumCount.getMeasuredWidth()!=0){
                            evaluator = new ArgbEvaluator();
                            //标记布局的起始宽度
                            mInitRadius = mIcon.getMeasuredWidth();
                            //标记数字提示的初始宽度
                            mNumWidth = mNumCount.getMeasuredWidth();
                            textSize = DisplayUtils.px2sp(context, mNumCount.getTextSize());
                            //标记图标初始的X值
                            mInitX = (int) ViewCompat.getX(mIcon);
                            //标记数字初始的X值
                            mNumInitX = (int) ViewCompat.getX(mNumCount);
                            //标记图标的起始y值
                            mInitY = (int) ViewCompat.getY(mIcon);
                            //标记图标最大缩放值
                            mMaxScaleSize = mInitRadius - mActionBarSize;
                            // Fully collapsed, the count in the toolbar has the icon's text size.
                            tagTextSize = mIcon.getTextSize();
                            //计算字体差值
                            translateTextSize = textSize - DisplayUtils.px2sp(context, tagTextSize);
                            //标记数字允许的最大偏移量
                            allowTranslateY = mCollapseLayout.getHeight() - mNumCount.getBottom();
                            //支持最大偏移值
                            mMaxTranslateY = mCollapseLayout.getHeight() - mIcon.getBottom() - (mToolbar.getHeight() / 2 - mIcon.getHeight() / 2);
                            //数字水平方向允许的最大偏移值
                            int mNumTranslateX = mNumInitX - mActionBarSize;
                            // 数字水平方向允许的最大偏移值
                            mNumMaxTranslateX = mNumTranslateX - mIcon.getMeasuredWidth();
                            // 数字最大垂直方向偏移值
                            mNumMaxTranslateY = allowTranslateY - (mToolbar.getHeight() / 2 - mNumCount.getHeight() / 2);
                            //标记布局的最大偏移高度
                            mMaxScrollSize = appBarLayout.getTotalScrollRange();
                        }
                    }
                    // mMaxScrollSize is set only in the capture block, so this guard keeps
                    // evaluator and the start values from being used before they exist and avoids
                    // dividing by zero. Offsets run from 0 when expanded to minus the range when
                    // collapsed, so a range of 300 and an offset of -150 give a ratio of 0.5.
                    if (mMaxScrollSize != 0) {
                        //水平方向允许出现的最大偏移值
                        mMaxTranslateX = mInitX - mActionBarSize;
                        //偏移量的比例值
                        float scale = Math.abs(offset * 1.0f / mMaxScrollSize);
                        //标记偏移比例 缩放比例值
                        scaleChild(scale);
                        //标记偏移比例 位移比例值
                        translateChild(scale);
                        //标记颜色比例值
                        changeBackGroup(scale);
                    }
                }
            }
        });

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Assumes the first child is a CollapsingToolbarLayout whose icon, toolbar and count carry
        // the tags icon, toolbar and num. The offset listener checks only the icon for null.
        mCollapseLayout = (CollapsingToolbarLayout) getChildAt(0);
        if (mCollapseLayout != null) {
            mIcon = (TextView) mCollapseLayout.findViewWithTag("icon");
            mToolbar = (Toolbar) mCollapseLayout.findViewWithTag("toolbar");
            mNumCount = (TextView) mCollapseLayout.findViewWithTag("num");
        }
    }

    private void scaleChild(float scale) {
        // Sizes are in sp because TextView.setTextSize(float) takes sp. With a 24 sp start and an
        // 18 sp icon the difference is 6, so at ratio 0.5 the count gets 21 sp.
        mNumCount.setTextSize(textSize - translateTextSize * scale);
    }

    private void translateChild(float scale) {
        int numCountRadius = mNumWidth - (mNumCount.getMeasuredWidth() / 2);
        ViewCompat.setTranslationX(mIcon, -(mMaxTranslateX + 20) * scale);
        ViewCompat.setPivotY(mIcon, mIcon.getHeight());
        // mMaxTranslateY moves the icon's bottom down to the layout's bottom, less the gap that
        // centers it in a toolbar-high band. For a 600 px layout, icon bottom 300, toolbar 112 px
        // and icon 60 px high: 600 - 300 - (56 - 30) = 274.
        ViewCompat.setTranslationY(mIcon, mMaxTranslateY * scale);
        ViewCompat.setPivotY(mNumCount, mNumCount.getHeight());
        ViewCompat.setTranslationX(mNumCount, -mNumMaxTranslateX * scale);
        ViewCompat.setTranslationY(mNumCount, mNumMaxTranslateY * scale);
    }

    /**
     * 修改文字颜色
     *
     * @param scale
     */
    private void changeBackGroup(float scale) {
        int color = 0xffffb81b;
        int color2 = 0xff000000;
        int color3 = 0xffffffff;
        // At ratio 0 the count shows the first constant and the icon shows white. At ratio 1 both
        // are opaque black, and ArgbEvaluator blends each channel in between.
        color = (int) evaluator.evaluate(scale, color, color2);
        int iconColor = (int) evaluator.evaluate(scale, color3, color2);
        mIcon.setTextColor(iconColor);
        mNumCount.setTextColor(color);
    }
}
