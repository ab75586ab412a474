/*
 * Builds a three-page tabbed screen. initData puts a chat, a synopsis and a coupon fragment into
 * the shared fragments list, and initView hands that list to a LiveContentAdapter on the
 * ViewPager. The TabLayout then creates its tabs from the pager, and initListener makes the
 * toolbar's left icon close the activity.
 */
package com.norvonia.togo;

import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvonia.togo.adapter.LiveContentAdapter;
import com.norvonia.togo.fragment.LiveChatFragment;
import com.norvonia.togo.fragment.LiveCouponFragment;
import com.norvonia.togo.fragment.LiveSynopsisFragment;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情
 */
public class LiveContentActivity extends TogoBaseActivity {

    @BindView(R.id.toolbar)
    TogoToolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * List order is page order: index 0 is chat, 1 is synopsis and 2 is coupon. The adapter built
     * in initView reads this list, so initData fills it.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_content;
    }

    @Override
    public void initData() {
        fragments.add(new LiveChatFragment());
        fragments.add(new LiveSynopsisFragment());
        fragments.add(new LiveCouponFragment());
    }

    @Override
    public void initView() {
        LiveContentAdapter adapter = new LiveContentAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

}
