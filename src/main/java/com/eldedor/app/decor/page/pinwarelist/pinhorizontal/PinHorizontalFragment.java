/*
 * Shows a tabbed pager of product lists, one page per category title. onCreateView inflates the
 * layout, binds the tab and pager views and creates a PinHorizontalPresenter with this fragment as
 * its view. When that presenter delivers the sort list, showWare builds one HorizontalFragment per
 * title and gives each a HorizontalPresenter carrying the page index. It then puts the pages in a
 * FragmentPagerAdapter on the ViewPager and links the TabLayout to it. onStart posts a pass that
 * sizes each tab to its text width with fixed side margins.
 */
package com.eldedor.app.decor.page.pinwarelist.pinhorizontal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.google.android.material.tabs.TabLayout;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.decor.page.pinwarelist.pinhorizontal.horizontal.HorizontalFragment;
import com.eldedor.app.decor.page.pinwarelist.pinhorizontal.horizontal.HorizontalPresenter;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 横版
 */
public class PinHorizontalFragment extends BaseFragment<PinWareListContract.HorizontalPresenter> implements PinWareListContract.HorizontalView {

    /**
     * Created in onCreateView; it keeps this fragment as its view and calls showWare once the sort
     * list arrives.
     */
    private PinWareListContract.HorizontalPresenter mPresenter;

    /**
     * Rebuilt on every showWare call; entry i here is the page for title i in mTitleList.
     */
    private ArrayList<HorizontalFragment> mFragmentArrayList;

    private ArrayList<String> mTitleList;

    @BindView(R.id.layout_tab_pin_vertical)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_pin_vertical)
    ViewPager mViewPagerPin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_horizontal, container, false);
        mUnbinder  = ButterKnife.bind(this, view);
        // Created after binding, so the views exist by the time the presenter calls back into this
        // fragment.
        mPresenter = new PinHorizontalPresenter(this);
        return view;
    }

    @Override
    public void showWare(PinWareSortListBean pinWareTitleListBean) {
        //标题
        mTitleList = new ArrayList<>();
        // Fresh lists on each call, so a repeated showWare replaces the pages rather than
        // appending to them.
        mFragmentArrayList = new ArrayList<>();

        //网络获取分配个viewPager网络数据
        mTitleList.addAll(pinWareTitleListBean.getTypes());

        // One page per title, in title order. The index i goes to HorizontalPresenter, which
        // renders entry i of its own list response, so page i shows the i-th sort.
        for (int i = 0; i < mTitleList.size(); i++) {
            HorizontalFragment fragment = new HorizontalFragment();
            fragment.setPresenter(new HorizontalPresenter(fragment, i));
            mFragmentArrayList.add(fragment);
        }

        //初始化适配器
        HorizontalFragmentAdapter fragmentAdapter = new HorizontalFragmentAdapter(getChildFragmentManager(), mTitleList, mFragmentArrayList);  //创建适配器
        //设置ViewPager预加载机制
        mViewPagerPin.setOffscreenPageLimit(3);  //ViewPager预加载机制
        //适配器
        mViewPagerPin.setAdapter(fragmentAdapter);  //设置适配器

        //设置滑动模式
        if (mFragmentArrayList.size() <= (4)) {
            // Only reached with four or fewer pages, for example three titles get fixed tabs that
            // share the width. With five or more, the mode set in the layout stays in effect.
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // The tab texts come from the adapter's getPageTitle, so titles and pages line up by
        // position.
        mTabLayout.setupWithViewPager(mViewPagerPin);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.under_line_orange));  //设置Indicator颜色
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted so it runs after the tab views are attached. It takes the tab strip as the
        // TabLayout's first child and each tab's text as the tab view's first TextView child; a tab
        // without one keeps its default size. If showWare has not yet run, the strip has no children
        // and nothing changes.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
                    // The 10 dp margin is converted to pixels for the screen density and applied
                    // to both sides of each tab.
                    int padding = 10;
                    int paddingPx = DimensionKit.dp2px(getActivity(), padding);

                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View child = linearLayout.getChildAt(i);
                        TextView mTextViewTab = findTabText(child);
                        if (mTextViewTab == null) {
                            continue;
                        }
                        // With padding cleared, the tab view's width can be set to exactly the
                        // text width.
                        child.setPadding(0, 0, 0, 0);

                        //尚未布局时宽度为0，需手动测量
                        int width = mTextViewTab.getWidth();
                        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the text reports
                        // its natural width.
                        if (width == 0) {
                            mTextViewTab.measure(0, 0);
                            width = mTextViewTab.getMeasuredWidth();
                        }

                        //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // For example, text 120 px wide with a 30 px margin leaves the tab view
                        // 120 px wide and takes 180 px of the strip.
                        params.width = width;
                        params.leftMargin = paddingPx;
                        params.rightMargin = paddingPx;
                        child.setLayoutParams(params);

                        child.invalidate();
                    }
                } catch (ClassCastException e) {
                    // If a cast fails, the remaining tabs are skipped; tabs already handled keep
                    // their new size.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the first direct TextView child, or null when the view is not a ViewGroup or holds
     * no TextView.
     */
    private static TextView findTabText(View tabView) {
        if (tabView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View c = group.getChildAt(i);
                if (c instanceof TextView) {
                    return (TextView) c;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "拼装商品列表-水平-嵌套";
    }


    //自定义viewPaper适配器
    private class HorizontalFragmentAdapter extends FragmentPagerAdapter {

        /**
         * These are the same list objects the fragment built, so counts and titles match position
         * for position.
         */
        private List<String> mTitle;
        private List<HorizontalFragment> mPinWareFragments;

        HorizontalFragmentAdapter(FragmentManager fm, List<String> titles, List<HorizontalFragment> pinWareFragments) {
            super(fm);
            this.mTitle = titles;
            this.mPinWareFragments = pinWareFragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when the
            // fragment manager has no fragment for that position yet.
            return mPinWareFragments.get(position);
        }

        @Override
        public int getCount() {
            return mPinWareFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Safe by construction, since showWare fills both lists in one loop and they have
            // equal sizes.
            return mTitle.get(position);
        }


    }
}
