/*
 * Shows two order lists as pages of a ViewPager with a TabLayout above it, then reshapes the tabs
 * to fixed widths. initData builds the fragment list, a title list in the same order and the pager
 * adapter, and initView needs that adapter already built because it attaches it straight away.
 * setupWithViewPager creates the tabs from the adapter's pages, and processTabLayout then rewrites
 * each tab's padding and layout params. The back icon, bound by its view binder, closes the
 * activity.
 */
package com.norvonia.togo;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvonia.togo.adapter.ViewPagerAdapter;
import com.norvonia.togo.fragment.ConstructionOrderFragment;
import com.norvonia.togo.fragment.MaterialOrderFragment;
import com.eldedor.app.decor.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderQueryActivity extends TogoBaseActivity {
    private static final String TAG = OrderQueryActivity.class.getSimpleName();

    /**
     * Filled by the view binder; null again after unbind.
     */
    @Bind(R.id.ac_order_query_tab) TabLayout tabOrder;
    @Bind(R.id.ac_order_query_vp) ViewPager vpOrder;

    private List<Fragment> listFragment;
    private List<String> listTitle;
    private ViewPagerAdapter adapterVP;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_order_query_togo;
    }

    @Override public void initData() {
        listFragment = new ArrayList<>();
        listFragment.add(MaterialOrderFragment.newInstance());
        listFragment.add(ConstructionOrderFragment.newInstance());
        listTitle = new ArrayList<>();
        listTitle.add("建材订单");
        listTitle.add("施工订单");
        // The adapter pairs fragments and titles by index, so both lists must stay the same length
        // and order.
        adapterVP = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTitle);
    }

    @Override public void initView() {
        vpOrder.setAdapter(adapterVP);
        // The tabs only exist after this call, which is why processTabLayout runs after it and not
        // in initData.
        tabOrder.setupWithViewPager(vpOrder);

        processTabLayout(); // 100, 48
    }

    /**
     * Gives each tab zero padding, an equal weighted share of the strip and the same left and
     * right margin. The margin formula counts four margins, two per tab: on a 1080px wide screen
     * at 3px per dp, (1080 - 144 - 2 × 300) / 4 = 84px, so the margins take 336px and the two tabs
     * share the remaining 744px.
     */
    private void processTabLayout() {
        try {
            // The tab strip is the TabLayout's first child.
            LinearLayout llTab = (LinearLayout) tabOrder.getChildAt(0);
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                // Clears the tab's own padding so only the computed margins space the tabs.
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Integer division drops any remainder, so up to 3px of the width can go unused;
                // the value is the same on every pass.
                int margin = (DisplayUtils.getScreenWidth(this) -
                        DisplayUtils.dp2px(this, 48) - DisplayUtils.dp2px(this, 100) * 2) / 4;
                params.setMargins(margin, 0, margin, 0);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override public void initListener() {
    }

    @OnClick(R.id.ac_order_query_iv_back) void onOrderBack() {
        finish();
    }
}
