/*
 * Shows a list of cases in a pull-to-refresh and load-more recycler, filtered by a style and a
 * house type picked from a drop-down grid popup. onCreateView binds the views, then runs initData,
 * initView, initPop, loadData and initListener in that order, because later steps use lists and
 * views that earlier steps create. loadData requests the current page through HttpMethods and
 * fills caseList, which the recycler adapter shares; page 1 replaces the list and later pages
 * append to it. A Handler posts a timeout before each request and, after data arrives, delayed
 * messages that end the refresh or load-more indicator.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.R;
import com.norvonia.togo.adapter.CaseFragmentAdapter;
import com.norvonia.togo.adapter.RealcaseCategoryAdapter;
import com.norvonia.togo.bean.CaseEntity;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.listener.OnDoubleClickListener;
import com.norvonia.togo.widget.PullToRefresh.ProgressView;
import com.norvonia.togo.widget.toast.TextToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.fangx.haorefresh.HaoRecyclerView;
import me.fangx.haorefresh.LoadMoreListener;

import rx.Subscriber;

public class CaseFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = CaseFragment.class.getSimpleName();
    /**
     * Bundle key for the back-button flag, written by newInstance(boolean) and read back in
     * onAttach.
     */
    private static final String IS_SHOW_BACK = ".IS_SHOW_BACK";

    /**
     * Read by initView to show or hide the back image; it is false unless set through
     * newInstance(boolean).
     */
    private boolean isShowBack;

    @Bind(R.id.case_apartment)
    TextView case_apartment;
    @Bind(R.id.case_style)
    TextView case_style;
    @Bind(R.id.case_back)
    ImageView imgBack;
    @Bind(R.id.case_category)
    View viewTop;
    @BindString(R.string.str_network_error)
    String strNetwork;


    private HaoRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeFreshLayout;

    private CaseFragmentAdapter caseFragmentAdapter;

    /**
     * Id of the filter tab whose popup is open, or -1 when none is; onClick compares it with the
     * clicked tab to open, switch or close the popup.
     */
    private int lastClickId;
    private View layout;
    /**
     * 1-based page number sent with each request; refresh and filter changes reset it to 1,
     * load-more raises it, and a failed request past page 1 lowers it again.
     */
    private int page;

    private RealcaseCategoryAdapter realcaseCategoryAdapter;

    private GridView gridPop;
    private PopupWindow popupWindow;

    /**
     * Backing list of the popup grid adapter; onClick clears and refills it in place, so the
     * adapter sees new items without being replaced.
     */
    private List<String> categoryList;
    private List<String> styleList;
    private List<String> adapterList;
    /**
     * After initView the recycler adapter holds this same list, so loads clear and add to it
     * instead of assigning a new list.
     */
    private List<CaseEntity.DataEntity> caseList;
    private String user_id;
    /**
     * Filter values passed with each request; both are null until a filter is chosen and become an
     * empty string when the first, catch-all entry is picked.
     */
    private String style;
    private String houseType;

    // 0: request timeout, 1: first page loaded, 2: next page loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    Log.e(TAG, 0 + "");
                    // Timeout path: it stops both refresh indicators and shows a short network
                    // message.
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                        mSwipeFreshLayout.setRefreshing(false);
                        T.showShort(getActivity(), "网络似乎不太给力哦～");
                    }
                    break;
                case 1:
                    mRecyclerView.refreshComplete();
                    caseFragmentAdapter.notifyDataSetChanged();
                    Log.e(TAG, 1 + "");
                    break;
                case 2:
                    mRecyclerView.loadMoreComplete();
                    caseFragmentAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Code of the message about to be posted; loadData sets it to 0 before the request and the
     * subscribers set it to 1 or 2 after data arrives.
     */
    private int what;

    /**
     * The flag goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment; onAttach copies it into isShowBack.
     */
    public static Fragment newInstance(boolean isShowBack) {
        CaseFragment fragment = new CaseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_BACK, isShowBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This returns a new instance on each call. It has no arguments, so isShowBack stays false.
     */
    public static Fragment newInstance() {
        return new CaseFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowBack = getArguments().getBoolean(IS_SHOW_BACK);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_case, container, false);
        layout = inflater.inflate(R.layout.fragment_case, container, false);
        mSwipeFreshLayout= (SwipeRefreshLayout) layout.findViewById(R.id.case_swiperefrsh);

        // Binding must come before initView and initListener, which use imgBack, case_style,
        // case_apartment and viewTop.
        ButterKnife.bind(this, layout);

        initData();

        initView();

        initPop();

        loadData();

        initListener();

        return layout;
    }

    /**
     * Selected grid position for each tab, index 0 for style and 1 for house type, so reopening a
     * tab marks its earlier choice.
     */
    int[] positionCategory = {0, 0};
    private String[] arrayStyle={"全部","简约","中式","美式","欧式","日式","田园","地中海","混搭"};
    private String[] arrayApart={"全部","一室一厅","两室一厅","两室两厅","三室一厅","三室两厅","四室两厅","复式"};
    /**
     * Sets lastClickId to -1, meaning no popup is open, and page to 1. The two arrays are copied
     * into ArrayLists so they can be handed to the grid through categoryList.
     */
    private void initData() {
        lastClickId = -1;
        page = 1;
        categoryList=new ArrayList<>();
        caseList = new ArrayList<>();
        styleList=new ArrayList<>(Arrays.asList(this.arrayStyle));
        adapterList=new ArrayList<>(Arrays.asList(this.arrayApart));

    }

    private void initView() {
        if (isShowBack)
            imgBack.setVisibility(View.VISIBLE);
        else
            imgBack.setVisibility(View.GONE);

        mRecyclerView=(HaoRecyclerView)layout.findViewById(R.id.f_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ProgressView progressView = new ProgressView(getActivity());
        progressView.setIndicatorId(0);
        progressView.setIndicatorColor(0xFF0EC9C3);
        mRecyclerView.setFootLoadingView(progressView);

        // The adapter keeps caseList; loadData changes it in place and then calls
        // notifyDataSetChanged.
        caseFragmentAdapter = new CaseFragmentAdapter(caseList, mActivity);

        mRecyclerView.setAdapter(caseFragmentAdapter);

        mSwipeFreshLayout.setColorSchemeResources(R.color.btn_left,R.color.btn_left,R.color.btn_left,R.color.btn_left);
        mSwipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, so the response replaces caseList instead
                // of appending to it.
                page = 1;
                loadData();
            }
        });

        mRecyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; the subscriber's onError lowers it again,
                // so the next load-more asks for the same page. The delayed run goes through the
                // handler, so onDestroyView drops it.
                page++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 2000);
            }
        });

        caseFragmentAdapter.setOnItemClickListener(new CaseFragmentAdapter.OnItemClickListener() {
            @Override
            public void onClick() {

                openConsult();
            }
        });

    }

    private void initListener() {
        case_style.setOnClickListener(this);
        case_apartment.setOnClickListener(this);

        // A double tap on the filter bar scrolls the list back to the first item.
        viewTop.setOnTouchListener(new OnDoubleClickListener() {
            @Override
            public void OnDoubleClick(View view, MotionEvent event) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

    }


    public void loadData() {

        // Used only for the page-1 retry without a house type; it handles data like the main
        // subscriber but has no check on the error field.
        TogoSubscriber<CaseEntity> reSubscriber = new TogoSubscriber<CaseEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onNext(CaseEntity caseEntity) {

                if (page == 1) {
                    what = 1;
                    caseList.clear();
                    caseList.addAll(caseEntity.getData());
                    mSwipeFreshLayout.setRefreshing(false);
                    mRecyclerView.scrollToPosition(0);
                } else {
                    what = 2;
                    for (CaseEntity.DataEntity caseEnty : caseEntity.getData()) {
                        caseList.add(caseEnty);
                    }

                }
                caseFragmentAdapter.notifyDataSetChanged();
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // Removing a pending message with the same code keeps one delayed update per code;
                // 800 ms later the handler ends the indicator and notifies the adapter again.
                handler.removeMessages(what);
                handler.sendEmptyMessageDelayed(what, 800);
            }
        };

        // Main subscriber. An error field of "-1" takes the no-data branch: on page 1 it retries
        // once through reSubscriber, and on later pages it shows an end-of-list toast.
        Subscriber<CaseEntity> subscriber = new Subscriber<CaseEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                mSwipeFreshLayout.setRefreshing(false);
                // Example: load-more raised page from 3 to 4 and the request failed, so page
                // returns to 3; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNext(CaseEntity caseEntity) {
                // A response arrived, so the 15-second timeout message is cancelled; onError does
                // not cancel it.
                handler.removeMessages(0);
                if (caseEntity.getError().equals("-1")) {
                    if (page == 1) {
                        // no result for the chosen filters: retry without the house type
                        houseType="";
                        HttpMethods.getInstance().gerAllCase(reSubscriber, houseType, style, page, user_id);
                        mRecyclerView.refreshComplete();
                        mSwipeFreshLayout.setRefreshing(false);
                    }else {
                        TextToast.with().show("看完了哦～");
                        mRecyclerView.loadMoreComplete();
                    }
                } else {
                    // Example: page 1 returns 10 rows and caseList becomes those 10; page 2 then
                    // returns 10 more and caseList grows to 20.
                    if (page == 1) {
                        what = 1;
                        caseList.clear();
                        caseList.addAll(caseEntity.getData());
                        mSwipeFreshLayout.setRefreshing(false);
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        what = 2;
                        for (CaseEntity.DataEntity caseEnty : caseEntity.getData()) {
                            caseList.add(caseEnty);
                        }

                    }
                    caseFragmentAdapter.notifyDataSetChanged();
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();

                    handler.removeMessages(what);
                    handler.sendEmptyMessageDelayed(what, 800);
                }
            }
        };

        // Posted before the request: if no onNext arrives within 15000 ms, the handler ends both
        // indicators and shows the network message.
        what = 0;
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, 15000);

        HttpMethods.getInstance().gerAllCase(subscriber, houseType, style, page, user_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending timeout, completion messages and delayed load-more, since they would
        // touch released views; ButterKnife.unbind then clears the bound fields.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        // The grid list is cleared first and refilled for the clicked tab; a click on any other
        // view leaves it empty.
        categoryList.clear();
        int clickId = v.getId();

        switch (clickId) {
            case R.id.case_style:
                categoryList.addAll(styleList);
                // The tab's remembered position is passed, so its earlier choice shows as checked.
                realcaseCategoryAdapter.notifyChecked(positionCategory[0]);
                break;

            case R.id.case_apartment:
                categoryList.addAll(adapterList);
                realcaseCategoryAdapter.notifyChecked(positionCategory[1]);
                break;
        }

        // With no popup open, the clicked tab turns highlighted and the popup opens. With another
        // tab open, that tab goes back to grey with a down arrow and the popup opens for this one.
        // A second click on the same tab closes it.
        if (lastClickId < 0) {
            ((TextView) v).setTextColor(Color.parseColor("#FF0EC9C3"));
            Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.pullup);
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            lastClickId = clickId;
            showPopup();
        } else if (lastClickId != clickId) {
            Drawable drawableLast = mActivity.getResources().getDrawable(R.mipmap.pulldown);
            TextView last = (TextView) layout.findViewById(lastClickId);
            last.setTextColor(Color.parseColor("#444444"));
            last.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLast, null);

            Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.pullup);
            ((TextView) v).setTextColor(Color.parseColor("#FF0EC9C3"));
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            lastClickId = clickId;
            showPopup();
        } else {
            hidePopup();
            lastClickId = -1;
        }

    }

    @OnClick(R.id.case_back)
    public void onBackClick() {
        getActivity().finish();
    }

    /**
     * Resets both tabs to the default text colour and down arrow; onDismiss calls it whenever the
     * popup closes.
     */
    private void initCategory() {
        Drawable drawable = getResources().getDrawable(R.mipmap.pulldown);
        case_style.setTextColor(getResources().getColor(
                R.color.common_color_black_1));
        case_style.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);

        case_apartment.setTextColor(getResources().getColor(
                R.color.common_color_black_1));
        case_apartment.setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawable, null);

    }


    private void initPop() {
        LayoutInflater mInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = mInflater
                .inflate(R.layout.popup_decorate_effect, null);

        popupWindow = new PopupWindow(rootView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        gridPop = (GridView) rootView.findViewById(R.id.popup_grid_decoration_effect);

        popupWindow.setFocusable(true);

        // The grid adapter holds categoryList, which onClick refills before each show.
        realcaseCategoryAdapter = new RealcaseCategoryAdapter(categoryList);
        gridPop.setAdapter(realcaseCategoryAdapter);


        gridPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int clickId = lastClickId;
                hidePopup();
                String item = realcaseCategoryAdapter.getItem(position);

                // clickId names the tab that was open before hidePopup reset lastClickId.
                switch (clickId) {

                    case R.id.case_style:
                        positionCategory[0] = position;
                        // Both arrays begin with this entry. Picking it clears the filter to an
                        // empty string and restores the tab's default label; any other item
                        // becomes both the filter and the label.
                        if (item.equals("全部")) {
                            style = "";
                            case_style.setText("风格");
                        } else {
                            style = item;
                            case_style.setText(item);
                        }

                        break;

                    case R.id.case_apartment:
                        positionCategory[1] = position;
                        if (item.equals("全部")) {
                            houseType = "";
                            case_apartment.setText("户型");
                        } else {
                            houseType = item;
                            case_apartment.setText(item);
                        }
                        break;
                }
                // Any choice restarts from page 1, so the list is replaced, not appended to.
                page = 1;
                Log.d("aa", "loadData");
                loadData();
            }
        });
        gridPop.requestFocusFromTouch();
        gridPop.setSelection(0);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Runs on each dismissal, from hidePopup or from a touch outside, so the tab styling and
        // lastClickId reset even when nothing was picked.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initCategory();
                lastClickId = -1;
            }
        });
    }

    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        if (popupWindow == null) {
            initPop();
        }

        // Anchors the popup under the filter bar, the same view bound as viewTop.
        popupWindow.showAsDropDown(layout.findViewById(R.id.case_category));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report the same page name to MobclickAgent, marking the span while
        // the screen is visible.
        MobclickAgent.onPageStart("首尔_实景案例");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首尔_实景案例");
    }
}
