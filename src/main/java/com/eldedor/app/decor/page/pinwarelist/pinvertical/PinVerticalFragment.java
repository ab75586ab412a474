/*
 * Shows pin ware categories as a vertical tab strip tied to a vertical pager, with one child
 * fragment per category. The presenter built in onCreateView fetches the category list, then calls
 * showWare. showWare builds the pager adapter, links the tabs to the pager and restores the tab
 * held in mPosition. When the fetched data has a non-empty recommend ware list, page 0 becomes a
 * recommend page and every later page shifts down one category index.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical.RecommendVerticalFragment;
import com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical.RecommendVerticalPresenter;
import com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical.VerticalFragment;
import com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical.VerticalPresenter;
import com.eldedor.app.decor.page.pinwarelist.view.VerticalTabLayout;
import com.eldedor.app.decor.page.pinwarelist.view.VerticalViewPager;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

public class PinVerticalFragment extends BaseFragment<PinWareListContract.VerticalPresenter> implements PinWareListContract.VerticalView {


    @BindView(R.id.layout_tab_pin_list)
    VerticalTabLayout mTabLayoutVertical;
    @BindView(R.id.vertical_viewpager_pin_list)
    VerticalViewPager mViewPagerPin;
    /**
     * Index of the last selected page. The page listener writes it, and showWare reads it to
     * reselect that tab when the adapter is rebuilt.
     */
    public int mPosition;


    private PinWareListContract.VerticalPresenter mVerticalPresenter;
    private VerticalFragmentAdapter mVerticalFragmentAdapter;

    public PinVerticalFragment() {

        // Marks this fragment as nested while it is built, so the base class sees the flag before
        // any lifecycle call.
        setNested(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_ware_vertical_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The presenter keeps this fragment as its view and later calls showWare or showMessage on
        // it.
        mVerticalPresenter = new PinVerticalPresenter(this);
        return view;
    }


    @Override
    public void showWare(PinWareSortListBean pinWareSortListBean) {
        mVerticalFragmentAdapter = new VerticalFragmentAdapter(
                getChildFragmentManager(), pinWareSortListBean);
        // Keeps one page on each side of the current one alive, so neighbouring category lists are
        // not rebuilt on every swipe.
        mViewPagerPin.setOffscreenPageLimit(1);
        mViewPagerPin.setAdapter(mVerticalFragmentAdapter);
        mTabLayoutVertical.setupWithViewPager(mViewPagerPin);
        // Runs after setupWithViewPager so the restored selection is not reset by the tab setup;
        // mPosition is 0 on first load.
        mTabLayoutVertical.setTabSelected(mPosition);
        mViewPagerPin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int mPosition) {
                mTabLayoutVertical.setTabSelected(mPosition);
                // Saved so a later showWare call reopens the same tab.
                PinVerticalFragment.this.mPosition = mPosition;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Builds one child fragment per tab from the fetched sort list. Page count and titles come
     * straight from getTypes.
     */
    private class VerticalFragmentAdapter extends FragmentPagerAdapter {

        private final PinWareSortListBean mPinWareSortListBean;

        VerticalFragmentAdapter(FragmentManager fm, PinWareSortListBean pinWareSortListBean) {
            super(fm);
            mPinWareSortListBean = pinWareSortListBean;
        }

        @Override
        public Fragment getItem(int position) {
            VerticalFragment fragment;
            VerticalPresenter presenter;
            boolean isShowRecommendPage = false;

            // Checked on every call rather than once, so each page's choice depends only on the
            // bean held by this adapter.
            if (mPinWareSortListBean.getRecommend() != null
                    && ValidateKit.assertNotEmpty(mPinWareSortListBean.getRecommend().getWareList())) {
                isShowRecommendPage = true;
            }

            if (isShowRecommendPage && position == 0) {
                fragment = new RecommendVerticalFragment();
                presenter = new RecommendVerticalPresenter(fragment);
            } else {
                if (isShowRecommendPage) {
                    position = position - 1;
                }

                fragment = new VerticalFragment();
                presenter = new VerticalPresenter(fragment, position);
            }

            // The presenter is attached before the fragment is handed to the pager, so the
            // fragment has it ready when its lifecycle starts.
            fragment.setPresenter(presenter);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count equals the size of the types list, whether or not a recommend page is
            // shown.
            return mPinWareSortListBean.getTypes().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPinWareSortListBean.getTypes().get(position);
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed name that identifies this page to the base fragment.
        return "拼装商品列表-嵌套";
    }
}
