/*
 * Builds a tab bar over a ViewPager: a row of titles (optionally with icons), each sized to an
 * equal share of the screen width, with a coloured line drawn under the selected tab. The
 * constructor inflates a layout holding the title row and the pager, reads styled attributes and
 * attaches a page listener. As the pager scrolls, that listener recolours the title texts, moves
 * the line's x offset and, if a colour list was set, blends the line colour between neighbouring
 * pages, then redraws. Callers should call setTitles before setFragment so the first tab can be
 * highlighted, and the line is not drawn until setTitles has set the tab count.
 */
package com.norvonia.togo.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager指示器
 */

public class ViewPagerIndicator extends LinearLayout {

    private Paint mPaint;       //画笔

    private int mIndicatorColor;     //滑动条默认颜色
    private int mIndiWidth;     //滑动条宽度
    private int mIndiHeight;    //滑动条高度
    private int mTextColor;     //文字默认颜色
    private int mTextSelectorColor;     //选中文字颜色
    private int mLayoutHeigth;  //布局高度
    private int mPadding;       //文字距离左边距的距离
    private int mTextSize;      //标题文字大小
    private int mLayoutBg;      //布局背景
    /**
     * Number of tabs, set by setTitles; while it is 0 the line is not drawn and no offset is
     * computed, which avoids dividing by zero.
     */
    private int mVisibleCount;//可见个数
    /**
     * Left x, in pixels, of the tab slot the line sits under, updated on every scroll event.
     */
    private int mInitPositon=0;//初始位置
    private LinearLayout mLayout;
    private Context mContext;

    private ViewPager mViewpager;
    private OnPageScrollListener pageScrollListener;

    public interface OnPageScrollListener{
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the layout must be inflated into this view before initView looks up the row
     * and pager, and initEvent needs the pager found there.
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        inflate(context, R.layout.viewpagerindicator_layout,this);
        initView(context,attrs);
        initEvent();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Attributes are read by index into the styleable array. The defaults of getDimensionPixelSize
     * are raw pixels, so an unset height gives a 2 px line and a 30 px row. The text size is read
     * as a plain integer and later applied as sp.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.eldedor.app.decor.R.styleable.ViewPagerIndicator);
        mTextColor=typedArray.getColor(0, Color.BLACK);        //文字默认颜色
        mTextSelectorColor=typedArray.getColor(1, Color.BLACK);    //选中文字颜色
        mIndicatorColor=typedArray.getColor(2,Color.BLACK);        //滑动条颜色
        mIndiWidth=typedArray.getDimensionPixelSize(3,0);         //滑动条宽度
        mIndiHeight=typedArray.getDimensionPixelSize(4,2);       //滑动条高度
        mLayoutHeigth=typedArray.getDimensionPixelSize(5,30);        //布局高度
        mPadding=typedArray.getDimensionPixelSize(6,5);             //文字距离左边距的距离
        mTextSize=typedArray.getInteger(8,13);
        mLayoutBg=typedArray.getColor(7,Color.WHITE);                    //布局背景颜色
        // Found inside this view because the constructor inflated the layout into it.
        mLayout=(LinearLayout)findViewById(R.id.ll_indicator);
        mViewpager=(ViewPager)findViewById(R.id.vp_indicator);
        typedArray.recycle();
        mPaint = new Paint();
        argbEvaluator=new ArgbEvaluator();
        mPaint.setAntiAlias(true);//变的平滑
        mPaint.setStyle(Paint.Style.FILL);//实心
        // The title row gets the full width and the configured pixel height, replacing whatever
        // the layout declared.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mLayoutHeigth);
        mLayout.setLayoutParams(layoutParams);
        mLayout.setBackgroundColor(mLayoutBg);
    }

    private void initEvent(){
        // Forwards all three pager events to the optional listener and drives the line's position
        // and colour from scroll events.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if(pageScrollListener!=null){
                    pageScrollListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if(pageScrollListener!=null){
                    pageScrollListener.onPageScrolled(position,positionOffset,positionOffsetPixels);
                }
                //调整选中项文字颜色
                changeSelectorTextColor(position);

                //监听位置偏移
                if(mVisibleCount!=0) {
                    // The width is divided as integers first; e.g. 1080 px across 3 tabs gives
                    // 360, and position 1 with offset 0.5 gives 360 × 1.5 = 540.
                    mInitPositon = (int) (getScreenWidth() / mVisibleCount * (position + positionOffset));
                }
                //监听颜色偏移滑条 color
                if(positionOffset>0&&colors!=null&&colors.size()!=0){
                    if(position+1<colors.size()){
                        mIndicatorColor=(int)argbEvaluator
                                .evaluate(positionOffset*1f,
                                        colors.get(position),
                                        colors.get(position + 1));
                    }
                }

                //刷新
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if(pageScrollListener!=null){
                    pageScrollListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * The children are drawn first so the line is painted on top, then the canvas is restored so
     * the translation does not leak.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        //画动态滑动条
        super.dispatchDraw(canvas);
        canvas.save();
        // 移动画布到滑动条底部
        canvas.translate(0, mLayout.getHeight());
        mPaint.setColor(mIndicatorColor);
        mPaint.setStrokeWidth(mIndiHeight);
        if(mVisibleCount!=0) {
            // The line is centred in its slot; with a 360 px slot, a 60 px line and mInitPositon
            // 540, it runs from x 690 to 750.
            int itemWidth = getScreenWidth() / mVisibleCount;
            int starX = itemWidth / 2 - mIndiWidth / 2;
            int endX = itemWidth / 2 + mIndiWidth / 2;
            canvas.drawLine(mInitPositon + starX, 0, mInitPositon + endX, 0, mPaint);
        }
        canvas.restore();
    }

    /**
     * 设置标题
     *
     * @param defDrawables
     * @param titles
     */
    public void setTitles(List<Drawable> defDrawables,final String[] titles) {
        mVisibleCount=titles.length;
        if(titles!=null&&titles.length>0){
            for (int i=0;i<titles.length;i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.indicatorbar_item, null);
                ImageView mImage = (ImageView)v.findViewById(R.id.iv_indicatorbar);
                TextView mTitleText = (TextView)v.findViewById(R.id.tv_indicatorbar);
                LinearLayout mLLIndicator = (LinearLayout)v.findViewById(R.id.ll_indicatorbar);

                mTitleText.setText(titles[i]);
                mTitleText.setTextColor(mTextColor);
                mTitleText.setPadding(mPadding, 0, 0, 0);
                mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,mTextSize);
                mImage.setImageDrawable(defDrawables.get(i));
                LayoutParams layoutParams = new LayoutParams(
                        getScreenWidth() / titles.length,
                        LayoutParams.MATCH_PARENT);
                mLLIndicator.setLayoutParams(layoutParams);

                // Copied to a final local so each click listener keeps its own index.
                final int j=i;
                mLLIndicator.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mViewpager.setCurrentItem(j);
                    }
                });

                mLayout.addView(mLLIndicator);
            }
        }
    }

    /**
     * Same as the other setTitles, without icons.
     */
    public void setTitles(List<String> titles) {
        mVisibleCount=titles.size();
        if(titles!=null&&titles.size()>0){
            for (int i=0;i<titles.size();i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.indicatorbar_item, null);
                TextView mTitleText = (TextView)v.findViewById(R.id.tv_indicatorbar);
                LinearLayout mLLIndicator = (LinearLayout)v.findViewById(R.id.ll_indicatorbar);

                mTitleText.setText(titles.get(i));
                mTitleText.setTextColor(mTextColor);
                mTitleText.setPadding(mPadding, 0, 0, 0);
                mTitleText.setTextSize(mTextSize);

                LayoutParams layoutParams = new LayoutParams(
                        getScreenWidth() / titles.size(),
                        LayoutParams.MATCH_PARENT);
                mLLIndicator.setLayoutParams(layoutParams);

                final int j=i;
                mLLIndicator.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mViewpager.setCurrentItem(j);
                    }
                });

                mLayout.addView(mLLIndicator);
            }
        }
    }

    //设置Fragment数据
    public void setFragment(FragmentActivity fa, List<Fragment> fragments) {
        // Uses the activity's fragment manager; the colour reset only takes effect if the titles
        // were already added.
        MyAdapter mAdapter = new MyAdapter(fa.getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(mAdapter);
        //初始化选中文字颜色
        changeSelectorTextColor(0);
    }

    public void setOffscreenPageLimit(int index){
        mViewpager.setOffscreenPageLimit(index);
    }

    /**
     * Serves the given list by position; its size is the page count.
     */
    private class MyAdapter extends FragmentPagerAdapter{

        private List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * 获得屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取手机屏幕大小
     *
     * @param context
     * @return 高度和宽度
     */
    public static DisplayMetrics getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Resets every item's text to the normal colour, then colours the one at position. The text is
     * expected as the second child of each item's LinearLayout; other children are skipped, as is
     * a position with no item.
     */
    private void changeSelectorTextColor(int position){
        for(int i=0;i<mLayout.getChildCount();i++){
            View childLL=mLayout.getChildAt(i);
            if(childLL instanceof LinearLayout){
                View child=((LinearLayout)childLL).getChildAt(1);
                if(child instanceof TextView){
                    ((TextView)child).setTextColor(mTextColor);
                }
            }
        }

        View childView=mLayout.getChildAt(position);
        if(childView instanceof LinearLayout){
            View view=((LinearLayout)childView).getChildAt(1);
            if(view instanceof TextView){
                ((TextView)view).setTextColor(mTextSelectorColor);
            }
        }
    }

    /**
     * Holds one listener; a new call replaces the earlier one.
     */
    public void addOnPageScrollListener(OnPageScrollListener pageScrollListener){
        this.pageScrollListener=pageScrollListener;
    }

    /**
     * Jumps without the scroll animation.
     */
    public void setCurrentItem(int item){
        mViewpager.setCurrentItem(item,false);
    }

    public int getCurrentItem(){
        return mViewpager.getCurrentItem();
    }

    /**
     * When a colour list is set, the next scroll overwrites this value with a blended colour.
     */
    public void setmIndicatorColor(int color){
        mIndicatorColor=color;
    }

    //设置color集合
    private ArrayList<Integer> colors;
    private ArgbEvaluator argbEvaluator;

    /**
     * One colour per page, indexed like the pages; null or empty turns blending off.
     */
    public void setIndiColors(ArrayList<Integer> colors){
        this.colors=colors;
    }
}
