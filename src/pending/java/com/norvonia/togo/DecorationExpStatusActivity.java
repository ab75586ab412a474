package com.norvonia.togo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.norvonia.togo.adapter.DecorationExpStatusPagerAdapter;
import com.norvonia.togo.event.DecorationExpStatusEvent;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.widget.ListPopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DecorationExpStatusActivity extends AppCompatActivity implements ListPopupWindow.OnItemClickListener, XNSDKListener {
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    private final String TAG = DecorationExpStatusActivity.class.getSimpleName();
    @Bind(R.id.ac_decoration_exp_status_tab)
    TabLayout tabLayout;
    @Bind(R.id.ac_decoration_exp_status_pager)
    ViewPager pager;
    DecorationExpStatusPagerAdapter adapterDecorationExpStatus;


    private String[] arrayStatus;
    ListPopupWindow listPopupWindow;
    DecorationExpStatusEvent decorationExpStatusEvent;
    private List<List<String>> listDecorationCategory;
    private List<String> listPath;
    private List<String> listTitle;
    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvApply;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_exp_status);
        ButterKnife.bind(this);
        // Registering sticky here delivers the last posted DecorationExpStatusEvent into
        // decorationExpStatusEvent, so it must come before initView(). If no such event was posted
        // before this screen opens, initView() fails on a null event.
        EventBus.getDefault().registerSticky(this);

        initData();
        initView();
        initListener();

    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(
                new TogoToolbar.OnLeft1ClickListener(){
                    @Override
                    public void onLeft1Click() {
                        finish();
                    }
                }
        );

        toolbar.setOnMiddleTextListener(new TogoToolbar.OnMiddleTextClickListener() {
            @Override
            public void onMiddleTextClick() {
                switchPopup();
            }
        });

    }

    private void initData() {
        arrayStatus=getResources().getStringArray(R.array.decoration_exp_category);
        listPath = new ArrayList<>();
        listTitle = new ArrayList<>();
    }

    /**
     * The unread flag is inverted: "0" means unread chat messages exist and "1" means none. The
     * default "1" hides the dot.
     */
    private void initView() {
        //判断是否展示小红点
        String numStr = (String) SP.get(this, "SP_XIAONENG_UNREAD", "1");
        if (numStr.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        Ntalker.getInstance().setSDKListener(this);
        tvApply.setText("获取省心装修服务");
        Drawable drawable= getResources().getDrawable(R.mipmap.pulldown);
        toolbar.setMiddleTextDrawable(null, null, drawable, null);
        toolbar.setMiddleTextDrawablePadding(10);
        // status indexes both arrayStatus and the category lists, so it must be within the string
        // array's range.
        int status = decorationExpStatusEvent.getStatus();
        toolbar.setMiddleText(arrayStatus[status]);
        listDecorationCategory = decorationExpStatusEvent.getDecorationExperienceCategory().getData().getListByStatus(status);
        // Each category entry holds the title at index 0 and the page path at index 1, so it needs
        // at least two items.
        for (int i = 0; i < listDecorationCategory.size(); i++) {
            listTitle.add(listDecorationCategory.get(i).get(0));
            listPath.add(listDecorationCategory.get(i).get(1));
        }

        // The adapter keeps these same two list instances. notifyViewPager() refills them in
        // place, so they must never be reassigned.
        adapterDecorationExpStatus = new DecorationExpStatusPagerAdapter(getSupportFragmentManager(), listPath,listTitle);
        pager.setAdapter(adapterDecorationExpStatus);
        tabLayout.setupWithViewPager(pager);//给tabLayout设置关联
        // The indicator margin is applied again after the tabs are rebuilt in onItemClick().
        CommonUtils.setIndicatorMargin(DecorationExpStatusActivity.this, tabLayout, 15f);

        // Selects the page the caller asked for. It has to run after the adapter is attached.
        pager.setCurrentItem(decorationExpStatusEvent.getPosition());
        listPopupWindow = new ListPopupWindow(this, arrayStatus, this, status );
        // Any dismissal, including a touch outside the popup, restores the down arrow.
        // switchPopup() only sets the up arrow when it shows the popup.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable= getResources().getDrawable(R.mipmap.pulldown);
                toolbar.setMiddleTextDrawable(null, null, drawable, null);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        Ntalker.getInstance().setSDKListener(null);
    }

    public void onEventMainThread(DecorationExpStatusEvent event) {
        this.decorationExpStatusEvent = event;
    }

    private void switchPopup() {
        if (listPopupWindow.isShowing()) {
            listPopupWindow.dismiss();
        } else {
            // The x offset is half the screen width minus 70dp. For example, a 1080px-wide screen
            // at density 3 gives 540 - 210 = 330px.
            listPopupWindow.showAsDropDown(toolbar, DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dp2px(this, 70), DisplayUtils.dp2px(this, 4.5f));
            Drawable drawable= getResources().getDrawable(R.mipmap.pullup);
            toolbar.setMiddleTextDrawable(null, null, drawable , null);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Reload the pages first. switchPopup() then dismisses the popup, because it is showing
        // while an item is clicked.
        notifyViewPager(position);
        switchPopup();
        CommonUtils.setIndicatorMargin(DecorationExpStatusActivity.this, tabLayout, 15f);
    }

    @OnClick(R.id.common_bottom_view_left)
    public void onConsultClick() {
        Ntalker.getInstance().startChat(this, "YOUR_NTALKER_SETTING_ID", "在线客服", null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        // Opening the chat counts as reading it, so the hidden-dot state is stored for the next
        // launch.
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_bottom_tv_right)
    public void onScollTopClick() {
        FreeReservationActivity.startActivity(this, "获取省心装修服务", "立即获取", "326");
    }

    /**
     * position is used as a status, the same way onCreate uses it. It indexes arrayStatus and
     * selects the category list.
     */
    private void notifyViewPager(int position){
        toolbar.setMiddleText(arrayStatus[position]);
        listTitle.clear();
        listPath.clear();
        listDecorationCategory= decorationExpStatusEvent.getDecorationExperienceCategory().getData().getListByStatus(position);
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
        MobclickAgent.onPageStart("装修状态页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修状态页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Only onUnReadMsg is acted on. The other XNSDKListener callbacks are required by the
     * interface and left empty.
     */
    @Override
    public void onError(int arg0) {

    }

    @Override
    public void onChatMsg(boolean arg0, String arg1, String arg2, String arg3,
                          String arg4, long arg5) {
    }

    @Override
    public void onClickMatchedStr(String arg0, String arg1) {
    }

    @Override
    public void onClickShowGoods(int arg0, int arg1, String arg2, String arg3,
                                 String arg4, String arg5, String arg6, String arg7) {
    }

    @Override
    public void onClickUrlorEmailorNumber(int arg0, String arg1) {
    }

    @Override
    public void onUnReadMsg(String uid, String name, String icon, String lastMsg,
                            final int unreadCount) {

        // The chat SDK callback may run off the UI thread, so the view is touched on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (unreadCount != 0) {
                    // After unbind() the field is null. A callback that arrives after onDestroy is
                    // ignored here.
                    if(viewRedPoint!=null){
                        viewRedPoint.setVisibility(View.VISIBLE);
                        SP.put(DecorationExpStatusActivity.this, "SP_XIAONENG_UNREAD", "0");
                    }
                }
            }
        });
    }



}
