/*
 * Shows the user's pin orders as a tabbed pager with one list fragment and presenter per order
 * list type, where the tabs are taken from the pager adapter's titles. After the first layout
 * pass, tab margins are recomputed so each tab fills a fixed share of the screen width. Each
 * resume reports the page to statistics and shows or hides a dismissible banner asking the user to
 * enable notifications. Back navigation opens the main activity.
 */
package com.eldedor.app.decor.page.pinorderlists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.google.android.material.tabs.TabLayout;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.pinorderlists.pinorderlist.PinOrderListFragment;
import com.eldedor.app.decor.page.pinorderlists.pinorderlist.PinOrderListPresenter;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.bean.PinOrderListType;

import java.util.ArrayList;
import java.util.List;

public class PinOrderListsActivity extends EldedorActivity {

    /**
     * Static, so a dismissal holds for every later instance of this screen until the process ends.
     */
    private static boolean sEnableNoticeHidden;
    /**
     * Same key passed to onPageStart and onPageEnd so the two calls pair up.
     */
    private final String pageName = "我的订单列表页";
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager_order_list)
    ViewPager mPagerOrderList;
    @BindView(R.id.stub_enable_notice)
    ViewStub mStubEnableNotice;
    /**
     * Null until the stub is first inflated in onResume.
     */
    View mLayoutEnableNotice;

    /**
     * Index matches the tab position, which the reselect listener relies on.
     */
    private List<PinOrderListFragment> mPinOrderListFragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackgroundColor(getResources().getColor(R.color.gray_F5));
        setContentView(R.layout.activity_pin_order_lists);
        ButterKnife.bind(this);

        mToolbar.setOnLeftImg1Listener(this::onBackPressed);

        // Must run before setupWithViewPager below, because the tabs are created from the
        // adapter's page titles.
        setUpViewPager();


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again scrolls that tab's list back to the top.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mPinOrderListFragments
                        .get(tab.getPosition())
                        .scrollToTop();
            }
        });
        mTabLayout.setupWithViewPager(mPagerOrderList);

        // Share of the screen width for each tab by index; the four values sum to 1.0, and every
        // tab index needs an entry here.
        float[] kps = {
                0.2f, 0.24f, 0.29f, 0.27f,
        };
        int screenWidth = DimensionKit.getDisplayWidth(this);
        LinearLayout tabsLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // Hidden so the tabs are not seen with their default spacing before the margins are
        // adjusted.
        tabsLayout.setVisibility(View.INVISIBLE);
        // Posted so it runs after layout, when each tab's measured width is known.
        tabsLayout.post(() -> {
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                View tab = tabsLayout.getChildAt(i);
                ViewGroup.MarginLayoutParams mlp =
                        (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                // Splits the unused part of the tab's slot evenly between its two margins.
                // Example: width 1080 and share 0.2 give a 216 px slot; a 150 px tab gets margins
                // of 33 each, so it fills 216 px. A tab wider than its slot gets negative margins.
                mlp.rightMargin = mlp.leftMargin = (int) (screenWidth * kps[i] - tab.getMeasuredWidth()) / 2;

                tab.setLayoutParams(mlp);
            }
            tabsLayout.setVisibility(View.VISIBLE);
        });

    }

    private void setUpViewPager() {
        List<PinOrderListType> pinOrderListTypes = ModelFactory.getPinService().getPinOrderListTypes();
        List<String> titleList = new ArrayList<>(pinOrderListTypes.size());
        mPinOrderListFragments = new ArrayList<>(pinOrderListTypes.size());
        for (PinOrderListType pinOrderListType : pinOrderListTypes) {
            // After recreation the fragment manager has already restored the page under the
            // adapter's default tag, so that instance is reused and given a presenter.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + mPagerOrderList.getId() + ":" + mPinOrderListFragments.size());
            // FragmentPagerAdapter tags its pages as "android:switcher:" plus the pager id and the
            // position, and the list size is the position of the page being built.
            PinOrderListFragment f = restored instanceof PinOrderListFragment
                    ? (PinOrderListFragment) restored : new PinOrderListFragment();
            // The presenter is set anew on both new and restored fragments, so each page is tied
            // to its list type.
            PinOrderListPresenter pinOrderListPresenter = new PinOrderListPresenter(f, pinOrderListType);
            f.setPresenter(pinOrderListPresenter);
            titleList.add(pinOrderListType.typeString);
            mPinOrderListFragments.add(f);
        }
        PinOrderListsPagerAdapter pagerAdapter = new PinOrderListsPagerAdapter(getSupportFragmentManager(),
                mPinOrderListFragments, titleList);
        mPagerOrderList.setAdapter(pagerAdapter);
        // Keeps up to three pages alive on each side of the current one, so with four types no
        // page is destroyed on swipe.
        mPagerOrderList.setOffscreenPageLimit(3);
    }

    /**
     * super is not called, so this screen is not finished here; the main activity is started on
     * top.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Checked on every resume, so the banner goes away once the user enables notifications in
     * settings and returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Statistics.INSTANCE.onPageStart(pageName);

        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (mLayoutEnableNotice != null && mLayoutEnableNotice.getVisibility() == View.VISIBLE) {
                mLayoutEnableNotice.setVisibility(View.GONE);
            }
        } else {
            // The user closed the banner earlier in this process, so it stays hidden.
            if (sEnableNoticeHidden) {
                return;
            }

            // A stub can be inflated only once, and after that it has no parent, so this guards
            // against a second inflate.
            if (mLayoutEnableNotice == null && mStubEnableNotice.getParent() != null) {
                mLayoutEnableNotice = mStubEnableNotice.inflate();
                mLayoutEnableNotice.findViewById(R.id.tv_enable_notice)
                        .setOnClickListener((View v) -> jumpTo("settings://" + "Notification"));
                mLayoutEnableNotice.findViewById(R.id.img_close_notice)
                        .setOnClickListener(v -> {
                            sEnableNoticeHidden = true;
                            mLayoutEnableNotice.setVisibility(View.GONE);
                        });
            }
            mLayoutEnableNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Statistics.INSTANCE.onPageEnd(pageName);
    }

    /**
     * Returns the fragments built in setUpViewPager instead of creating them. Being static, it
     * holds no reference to the activity.
     */
    private static class PinOrderListsPagerAdapter extends FragmentPagerAdapter {

        @NonNull
        private final List<PinOrderListFragment> mPinOrderListFragmentList;
        @NonNull
        private final List<String> mTitleList;

        PinOrderListsPagerAdapter(@NonNull FragmentManager fm,
                                  @NonNull List<PinOrderListFragment> pinOrderListFragments,
                                  @NonNull List<String> titleList) {
            super(fm);
            mPinOrderListFragmentList = pinOrderListFragments;
            mTitleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mPinOrderListFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mPinOrderListFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }
}
