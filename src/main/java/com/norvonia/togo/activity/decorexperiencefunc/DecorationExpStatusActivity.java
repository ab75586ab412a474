/*
 * Screen that shows decoration experience categories for one status as tabs over a pager and lets
 * the user switch status from a toolbar popup. onCreate binds views, then registers for sticky
 * events, which hands an earlier DecorationExpStatusEvent to decorationExpStatusEvent before
 * initView reads it. initView and notifyViewPager turn the event's category list for a status into
 * parallel title and path lists shared with the pager adapter. Choosing a popup item rebuilds
 * those lists for the chosen status. Time on screen runs from onCreate to onDestroy, and page
 * visits are reported in onResume and onPause.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvonia.togo.R;
import com.norvonia.togo.adapter.experience.DecorationExpStatusPagerAdapter;
import com.norvonia.togo.common.event.DecorationExpStatusEvent;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.popupwindow.ListPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DecorationExpStatusActivity extends AppCompatActivity implements ListPopupWindow.OnItemClickListener {

    @BindView(R.id.ac_decoration_exp_status_tab)
    TabLayout tabLayout;
    @BindView(R.id.ac_decoration_exp_status_pager)
    ViewPager pager;
    /**
     * Found with findViewById rather than by a binding, and set before ButterKnife.bind.
     */
    TogoToolbar mToolBar;
    ListPopupWindow listPopupWindow;

    DecorationExpStatusPagerAdapter adapterDecorationExpStatus;
    DecorationExpStatusEvent decorationExpStatusEvent;

    /**
     * Status names indexed by status number; both the event's status and the popup positions index
     * into it.
     */
    private String[] arrayStatus;

    /**
     * Each inner list is one category: index 0 is its tab title and index 1 its path.
     */
    private List<List<String>> listDecorationCategory;
    private List<String> listPath;
    private List<String> listTitle;

    /**
     * Start time of the stay that onDestroy measures.
     */
    private long startT;

    private final String TAG = DecorationExpStatusActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_exp_status);
        mToolBar = (TogoToolbar) findViewById(R.id.ac_decor_exp_status_toolbar);
        ButterKnife.bind(this);
        // Must come before initView: registerSticky hands over the last posted
        // DecorationExpStatusEvent now, and initView needs decorationExpStatusEvent set, so that
        // event has to be posted before this screen opens.
        EventBus.getDefault().registerSticky(this);
        //统计开始时间
        startT = DateUtils.getCurr();

        initData();
        // Listeners are set before initView creates listPopupWindow; this holds up only because
        // switchPopup runs on a later click.
        initListener();
        initView();
    }

    public void initListener() {
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        mToolBar.setOnMiddleTextListener(new TogoToolbar.OnMiddleTextClickListener() {
            @Override
            public void onMiddleTextClick() {
                switchPopup();
            }
        });
    }

    private void initData() {
        arrayStatus = getResources().getStringArray(R.array.decoration_exp_category);
        listPath = new ArrayList<>();
        listTitle = new ArrayList<>();
    }

    private void initView() {
        Drawable draw = getResources().getDrawable(R.drawable.pulldown);
        // The pull-down arrow sits at the right of the title while the popup is closed.
        mToolBar.setMiddleTextDrawable(null, null, draw, null);
        mToolBar.setMiddleTextDrawablePadding(10);

        // status indexes arrayStatus, so it must be below the number of names in
        // decoration_exp_category.
        int status = decorationExpStatusEvent.getStatus();
        mToolBar.setMiddleText(arrayStatus[status]);

        listDecorationCategory = decorationExpStatusEvent.getDecorationExperienceCategory().getData().getListByStatus(status);

        // Example: an entry [a, b] adds a to listTitle and b to listPath at the same index, so tab
        // i shows title i for path i.
        for (int i = 0; i < listDecorationCategory.size(); i++) {
            listTitle.add(listDecorationCategory.get(i).get(0));
            listPath.add(listDecorationCategory.get(i).get(1));
        }

        // The adapter gets these same list objects; notifyViewPager later clears and refills them
        // in place instead of making new ones.
        adapterDecorationExpStatus = new DecorationExpStatusPagerAdapter(getSupportFragmentManager(), listPath, listTitle);
        pager.setAdapter(adapterDecorationExpStatus);
        tabLayout.setupWithViewPager(pager);
        // Margin 15 is applied after setupWithViewPager has made the tabs; onItemClick applies it
        // again after the tabs change.
        CommonUtils.setIndicatorMargin(this, tabLayout, 15);
        // Opens on the tab whose position the event carries.
        pager.setCurrentItem(decorationExpStatusEvent.getPosition());

        // The popup is given the current status and calls back onItemClick with the chosen
        // position.
        listPopupWindow = new ListPopupWindow(this, arrayStatus, this, status);
        // Any dismissal, including a tap outside, puts the pull-down arrow back.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable draw = getResources().getDrawable(R.drawable.pulldown);
                mToolBar.setMiddleTextDrawable(null, null, draw, null);
            }
        });
    }

    /**
     * EventBus calls this on the main thread; a later sticky post while registered replaces the
     * event, and the new one is used at the next status change.
     */
    public void onEventMainThread(DecorationExpStatusEvent decorationExpStatusEvent) {
        this.decorationExpStatusEvent = decorationExpStatusEvent;
    }

    private void switchPopup() {
        // Toggles the popup and flips the arrow to pull-up when it opens; example: on a
        // 1080-pixel-wide screen where 70dp is 210 pixels, the popup's left edge lands 540 - 210 =
        // 330 pixels right of the toolbar's left, 4.5dp below it.
        if (listPopupWindow.isShowing()) {
            listPopupWindow.dismiss();
        } else {
            // 在工具栏下方、水平居中偏左处显示弹窗
            listPopupWindow.showAsDropDown(mToolBar, DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dp2px(this, 70), DisplayUtils.dp2px(this, 4.5f));
            Drawable draw = getResources().getDrawable(R.drawable.pullup);
            mToolBar.setMiddleTextDrawable(null, null, draw, null);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tabs are rebuilt first, then switchPopup closes the popup, since it is showing
        // whenever an item is clicked.
        notifyViewPager(position);
        switchPopup();
        CommonUtils.setIndicatorMargin(this, tabLayout, 15);
    }

    private void notifyViewPager(int status) {
        mToolBar.setMiddleText(arrayStatus[status]);
        // Cleared first so the new status's categories replace the old ones rather than being
        // appended to them.
        listTitle.clear();
        listPath.clear();

        listDecorationCategory = decorationExpStatusEvent.getDecorationExperienceCategory().getData().getListByStatus(status);
        for (int i = 0; i < listDecorationCategory.size(); i++) {
            listTitle.add(listDecorationCategory.get(i).get(0));
            listPath.add(listDecorationCategory.get(i).get(1));
        }
        adapterDecorationExpStatus.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so each visit is bracketed.
        MobclickAgent.onPageStart("装修状态页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修状态页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Records the time since startT under decor_exp_status_t.
        DateUtils.calculateTime(DecorationExpStatusActivity.this, startT, "decor_exp_status_t");
    }
}
