/*
 * Shows a list of decoration-experience entries and three status tabs whose category labels open a
 * separate status screen. onCreate looks up views and then loadData starts two requests: the
 * home-page response fills listTempFeature and installs the RecyclerView adapter, and the category
 * response splits labels into categoryBefore, categoryMiddle and categoryAfter and builds the
 * popup. Tapping a tab copies that tab's labels into the shared categoryList behind the popup grid
 * and shows it. Choosing a label records its position, starts DecorationExpStatusActivity and
 * posts a sticky DecorationExpStatusEvent. lastClickId ties together tab highlighting, popup
 * visibility and the dismiss listener.
 */
package com.norvonia.togo.activity.decorexperiencefunc;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.experience.DecorationExperienceAdapter;
import com.norvonia.togo.adapter.experience.ExperienceCategoryAdapter;
import com.norvonia.togo.bean.DecorationExperienceCategory;
import com.norvonia.togo.bean.DecorationExperienceHomePage;
import com.norvonia.togo.common.event.DecorationExpStatusEvent;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.SP;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.LinearItemDecorate;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the item-click listener for DecorationExperienceAdapter and as the click listener for
 * the three status tabs.
 */
@Deprecated
public class DecorationExperienceActivity extends BaseActivity implements DecorationExperienceAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.ac_decoration_experience_view_before)
    View viewDecorateBefore;

    @BindView(R.id.ac_decoration_experience_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ac_decoration_experience_triangle)
    ImageView imgTriangle;


    private final String TAG = getClass().getSimpleName();
    private final int DEFAULT_LOADING_SIZE = 20;


    private int lastPointIndex = 0;

    private List<TextView> listTvCategory;
    private List<Bitmap> imageList;
    private List<ImageView> imList;
    private List<Integer> listDrawable;

    /**
     * Backing list passed to DecorationExperienceAdapter; the home-page response clears and
     * refills this same instance.
     */
    private List<DecorationExperienceHomePage.DataBean.IndexBean> listTempFeature;

    DecorationExperienceAdapter adapterDecorationExperience;

    private HeaderAndFooterRecyclerViewAdapter newAdapter;


    /**
     * Parallel lists: for each home-page entry flagged "Article", its url and article id are
     * appended at the same index; nothing shown removes from them.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> idList = new ArrayList<>();
    /**
     * Per-status labels from the category response, one per entry, taken from its first string:
     * status 0 fills categoryBefore, 1 fills categoryMiddle and 2 fills categoryAfter.
     */
    private ArrayList<String> categoryBefore = new ArrayList<>();
    private ArrayList<String> categoryMiddle = new ArrayList<>();
    private ArrayList<String> categoryAfter = new ArrayList<>();
    /**
     * The one list handed to ExperienceCategoryAdapter; onClick clears it and copies in the tapped
     * tab's labels, so the grid shows the tab tapped last.
     */
    private ArrayList<String> categoryList = new ArrayList<>();


    private int page;

    //viewcategory
    private GridView gridPop;
    private PopupWindow popupWindow;
    private TextView txBefore;
    private TextView txMiddle;
    private TextView txAfter;
    /**
     * View id of the tab whose popup is open, or -1 when none is; onClick compares against it and
     * the dismiss listener resets it.
     */
    private int lastClickId = -1;

    //category  position默认-1
    int positionCategory[] = new int[]{-1, -1, -1};
    /**
     * Null until initPop runs, so null means the popup has not been built; onClick and the
     * category response both check it.
     */
    private ExperienceCategoryAdapter experienceCategoryAdapter;

    /**
     * The whole category response, carried inside each DecorationExpStatusEvent; null until a
     * response with error "0" arrives.
     */
    private DecorationExperienceCategory decorationExperienceCategory;

    private LinearLayout.LayoutParams lpImgTriangle;

    //imgview margin
    private int margin;
    private DecorationExperienceHomePage.DataBean data;
    /**
     * Creation time, used by onDestroy to report how long the screen was open.
     */
    private long startT;
    /**
     * Status index 0, 1 or 2 set by the three status handlers; setDecorationCategory uses it to
     * index listDrawable and listTvCategory.
     */
    private int decoration_state;
    TextView tvDecorateBefore;
    private List<String> bitmapUrls;
    private ImageView imgCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_experience1);
        startT = DateUtils.getCurr();
        // Views are looked up before initView and initListener, which dereference tvTitle,
        // txBefore, txMiddle and txAfter.
        recyclerView = findViewById(R.id.ac_decoration_experience_recycler_view);
        txBefore = findViewById(R.id.decorate_before);
        txMiddle = findViewById(R.id.decorate_middle);
        txAfter = findViewById(R.id.decorate_after);
        bitmapUrls = new ArrayList<>();
        imgCancel = findViewById(R.id.toolbar_cancel);
        tvTitle = findViewById(R.id.toolbar_title);
        bitmapUrls = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The lists are created before loadData so that response handlers have lists to write
        // into.
        initData();
        initView();
        initListener();
        loadData();
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * All three tabs share this activity's onClick, which tells them apart by view id.
     */
    private void initListener() {
        txBefore.setOnClickListener(this);
        txMiddle.setOnClickListener(this);
        txAfter.setOnClickListener(this);
    }

    private void initData() {
        listTvCategory = new ArrayList<>();
        listDrawable = new ArrayList<>();
        listTempFeature = new ArrayList<>();
        imageList = new ArrayList<>();
        imList = new ArrayList<>();
    }

    private void initView() {
        tvTitle.setText("装修经验");

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setRecyclerView() {
        // Each call installs a new adapter and layout manager, both over the same listTempFeature
        // instance.
        adapterDecorationExperience = new DecorationExperienceAdapter(this, listTempFeature, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        int decorate = getResources().getDimensionPixelSize(R.dimen.item_decorate_recycler2);
        recyclerView.addItemDecoration(new LinearItemDecorate(0, decorate, 0, 0));
        recyclerView.setAdapter(adapterDecorationExperience);
    }

    private void loadData() {
        // Both requests are started here without waiting on each other; onClick builds the popup
        // itself if a tab is tapped before the category response has done so.
        loadDecorationExperienceCategory();
        loadDecorationExperienceHomePage();

    }

    private void initViewCategory() {
        // One sixth of the screen width, with 0.5 added before truncation to round; a width of
        // 1080 gives a 180-pixel left margin for the triangle.
        margin = (int) ((DisplayUtils.getScreenWidth(this) / 6) + 0.5);
        lpImgTriangle = (LinearLayout.LayoutParams) imgTriangle.getLayoutParams();
        lpImgTriangle.gravity = Gravity.LEFT;//set layout_gravity
        lpImgTriangle.leftMargin = margin;
        imgTriangle.setLayoutParams(lpImgTriangle);
    }

    private void loadDecorationExperienceHomePage() {
        TogoSubscriber<DecorationExperienceHomePage> togoSubscriber = new TogoSubscriber<DecorationExperienceHomePage>() {
            @Override
            public void onNext(DecorationExperienceHomePage decorationExperienceHomePage) {
                // Only a response whose error field equals "0" is used; any other value leaves the
                // list and adapter as they were.
                if (decorationExperienceHomePage.getError().equals("0")) {
                    data = decorationExperienceHomePage.getData();
                    listTempFeature.clear();
                    listTempFeature.addAll(data.getIndex());
                    // Installed after the list is filled, so the new adapter starts with the full
                    // data.
                    setRecyclerView();

                    for (int i = 0; i < data.getIndex().size(); i++) {
                        if (data.getIndex().get(i).getFlag().equals("Article")) {
                            urlList.add(data.getIndex().get(i).getUrl());
                            idList.add(data.getIndex().get(i).getArticle_id());
                        }
                    }
                }
            }
        };
        HttpMethods.getInstance().getDecorationExperienceHomePage(togoSubscriber);
    }


    private void loadDecorationExperienceCategory() {

        // Reads the time stored by the previous call under the same key, defaulting to now, and
        // reports the interval up to now; a stored 10000 and a current 12500 report 2500 ms. On a
        // first run the default makes the interval about zero.
        long startTime = (long) SP.get(this, "https://api.eldedor.com/jy/GetAttr/", System.currentTimeMillis());

        TimeConsumingManager.getInstance().addMode(this, "https://api.eldedor.com/jy/GetAttr/", startTime, System.currentTimeMillis());
        Observer<DecorationExperienceCategory> observer = new Observer<DecorationExperienceCategory>() {
            @Override

            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(DecorationExperienceCategory decorationExperienceCategory) {
                // The response is kept even when its data is null; the label lists are filled only
                // when data is present.
                if (decorationExperienceCategory.getError().equals("0")) {
                    DecorationExperienceActivity.this.decorationExperienceCategory = decorationExperienceCategory;
                    if (decorationExperienceCategory.getData() == null) {
                        return;
                    }
                    // Each status entry is a list of strings and only its first element becomes a
                    // label; an empty inner list would throw IndexOutOfBoundsException here.
                    for (List<String> strings : decorationExperienceCategory.getData().getListByStatus(0)) {
                        categoryBefore.add(strings.get(0));
                    }
                    for (List<String> strings : decorationExperienceCategory.getData().getListByStatus(1)) {
                        categoryMiddle.add(strings.get(0));
                    }
                    for (List<String> strings : decorationExperienceCategory.getData().getListByStatus(2)) {
                        categoryAfter.add(strings.get(0));
                    }

                    // The popup is built here once labels exist, unless onClick or showPopup
                    // already built it over the same categoryList.
                    if (experienceCategoryAdapter == null) {
                        initPop();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };
        // The current time is stored before the request starts and becomes the start time the next
        // call reads.
        SP.put(this, "https://api.eldedor.com/jy/GetAttr/", System.currentTimeMillis());
        HttpMethods.getInstance().getDecorationExperienceCategory(observer);
    }

    private void setDecorationCategory() {
        // Decodes the drawable picked by decoration_state, and Palette extracts colours
        // asynchronously; the callback colours the matching tab text with the vibrant colour, or
        // 0xFF0000 when there is none. listDrawable and listTvCategory must both hold an entry at
        // that index.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), listDrawable.get(decoration_state));
        Palette.from(bm).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                int vibrantColor = palette.getVibrantColor(0xFF0000);
                listTvCategory.get(decoration_state).setTextColor(vibrantColor);

            }
        });
    }


    @OnClick(R.id.toolbar_cancel)
    void onCancel() {

        finish();
    }

    @OnClick(R.id.ac_decoration_experience_view_before)
    void onDecorationBefore() {
        // 0 selects the before-decoration status; the next two handlers select 1 and 2.
        decoration_state = 0;
        switchDecorationStatus();
    }

    @OnClick(R.id.ac_decoration_experience_view_ing)
    void onDecorating() {
        decoration_state = 1;
        switchDecorationStatus();
    }

    @OnClick(R.id.ac_decoration_experience_view_after)
    void onDecorationAfter() {
        decoration_state = 2;
        switchDecorationStatus();
    }

    private void switchDecorationStatus() {
    }

    @Override
    public void lifeCycle(String where) {
        Log.e(TAG, where);
    }


    /**
     * new item点击事件
     *
     * @param item       Item Data
     * @param index      Item Index in list
     * @param isFeatured {@code true} to open the feature detail page
     */
    @Override
    public void onItemClick(DecorationExperienceHomePage.DataBean.IndexBean item, int index, boolean isFeatured) {
        // Featured items open the detail activity by feature id; other items go through the router
        // with an ExperienceArticle link built from the formatted url and the article id.
        if (isFeatured) {
            DecorationExperienceDetailActivity.startActivity(this, DecorationExperienceDetailActivity.class, item.getFeature_id());
        } else {
            Router.jumpTo(this, String.format("native://ExperienceArticle?url=%s&id=%s", Format.formatJyUrl(item.getUrl()), item.getArticle_id()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same page name, so the analytics page session starts and
        // ends in pairs.
        MobclickAgent.onPageStart("装修经验");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修经验");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the time elapsed since startT under the "decor_exp_list_t" key.
        DateUtils.calculateTime(this, startT, "decor_exp_list_t");
    }

    /**
     * Builds a full-width, content-height popup holding a grid bound to categoryList, an item
     * handler that opens the status screen, and a dismiss listener that resets the tabs.
     */
    private void initPop() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(infService);
        View contentView = layoutInflater.inflate(R.layout.popup_decorate_effect, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        gridPop = contentView.findViewById(R.id.popup_grid_decoration_effect);
        popupWindow.setFocusable(true);

        // The adapter wraps categoryList itself, so later clear and addAll calls in onClick change
        // the grid without a new adapter.
        experienceCategoryAdapter = new ExperienceCategoryAdapter(categoryList);
        gridPop.setAdapter(experienceCategoryAdapter);
        gridPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // lastClickId is copied before hidePopup because dismissing runs the dismiss
                // listener, which sets lastClickId to -1 and would leave the switch with no
                // matching case.
                int clickedId = lastClickId;
                hidePopup();
                String s = (String) experienceCategoryAdapter.getItem(position);
                // clickedId tells which tab opened the popup. The chosen position is saved so
                // reopening that tab marks it as checked.
                switch (clickedId) {
                    case R.id.decorate_before:
                        positionCategory[0] = position;
                        ActivityUtils.startActivity(DecorationExperienceActivity.this, DecorationExpStatusActivity.class);
                        // Posted sticky, so DecorationExpStatusActivity still receives the status
                        // index, chosen position and category response after it is created.
                        DecorationExpStatusEvent event = new DecorationExpStatusEvent(0, position, decorationExperienceCategory);
                        EventBus.getDefault().postSticky(event);
                        break;
                    case R.id.decorate_middle:
                        positionCategory[1] = position;
                        ActivityUtils.startActivity(DecorationExperienceActivity.this, DecorationExpStatusActivity.class);
                        DecorationExpStatusEvent event1 = new DecorationExpStatusEvent(1, position, decorationExperienceCategory);
                        EventBus.getDefault().postSticky(event1);
                        break;
                    case R.id.decorate_after:
                        positionCategory[2] = position;
                        ActivityUtils.startActivity(DecorationExperienceActivity.this, DecorationExpStatusActivity.class);
                        DecorationExpStatusEvent event2 = new DecorationExpStatusEvent(2, position, decorationExperienceCategory);
                        EventBus.getDefault().postSticky(event2);
                        break;
                }
                // Reset to 1 after every selection, whichever tab it came from.
                page = 1;
            }

        });

        gridPop.requestFocusFromTouch();
        gridPop.setSelection(0);

        // Touches outside the popup dismiss it; the background drawable is set because older
        // PopupWindow versions need one for outside touches to dismiss the window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Runs on every dismissal, whether from an outside tap, a label choice or a second tap on
        // the same tab: it restores all three tabs and marks no tab open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initCategory();
                lastClickId = -1;
            }
        });
    }


    /**
     * Puts all three tabs back to the common black text colour with the pull-down arrow on the
     * right.
     */
    private void initCategory() {
        Drawable pulldownDrawable = getResources().getDrawable(R.drawable.pulldown);
        txBefore.setTextColor(getResources().getColor(R.color.common_color_black_1));
        txBefore.setCompoundDrawablesWithIntrinsicBounds(null, null, pulldownDrawable, null);
        txMiddle.setTextColor(getResources().getColor(R.color.common_color_black_1));
        txMiddle.setCompoundDrawablesWithIntrinsicBounds(null, null, pulldownDrawable, null);
        txAfter.setTextColor(getResources().getColor(R.color.common_color_black_1));
        txAfter.setCompoundDrawablesWithIntrinsicBounds(null, null, pulldownDrawable, null);

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Cleared before refilling so that labels from the previously tapped tab never stay in the
        // grid.
        categoryList.clear();
        int id = v.getId();

        // the category request may not have finished yet
        if (experienceCategoryAdapter == null) {
            initPop();
        }

        switch (id) {


            case R.id.decorate_before:

                categoryList.addAll(categoryBefore);
                // Marks the position last chosen under this tab as checked; -1 from
                // positionCategory means none has been chosen.
                experienceCategoryAdapter.notifyChecked(positionCategory[0]);
                break;
            case R.id.decorate_middle:

                categoryList.addAll(categoryMiddle);
                experienceCategoryAdapter.notifyChecked(positionCategory[1]);
                break;
            case R.id.decorate_after:

                categoryList.addAll(categoryAfter);
                experienceCategoryAdapter.notifyChecked(positionCategory[2]);
                break;
        }

        // There are three cases. With no popup open, this tab is highlighted and the popup shown.
        // With a different tab open, that tab's look is restored before this one is highlighted.
        // If the same tab is tapped again, the popup closes.
        if (lastClickId < 0) {

            TextView textView = (TextView) v;
            textView.setTextColor(Color.parseColor("#FF0EC9C3"));
            Drawable pullupDrawable1 = getResources().getDrawable(R.drawable.pullup);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, pullupDrawable1, null);
            lastClickId = id;
            showPopup();
        } else if (lastClickId != id) {

            Drawable pulldownDrawable = getResources().getDrawable(R.drawable.pulldown);

            // lastClickId holds a tab view id here, so this finds the previously highlighted tab.
            TextView readyRecoverView = findViewById(lastClickId);
            readyRecoverView.setTextColor(Color.parseColor("#444444"));
            readyRecoverView.setCompoundDrawablesWithIntrinsicBounds(null, null, pulldownDrawable, null);

            Drawable pullupDrawable1 = getResources().getDrawable(R.drawable.pullup);
            TextView textView = (TextView) v;
            textView.setTextColor(Color.parseColor("#FF0EC9C3"));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, pullupDrawable1, null);
            lastClickId = id;
            showPopup();

        } else {
            // Dismissing also runs the dismiss listener; clearing lastClickId here covers the case
            // where the popup was not showing.
            hidePopup();
            lastClickId = -1;
        }

    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {

            popupWindow.dismiss();
        }

    }

    /**
     * Builds the popup if needed, then shows it as a dropdown anchored below the
     * experience_category view.
     */
    private void showPopup() {
        if (popupWindow == null) {
            initPop();
        }
        //showasdropdown
        PopupWindow p = popupWindow;
        View v = findViewById(R.id.experience_category);
        if (!(p instanceof PopupWindow))
            p.showAsDropDown(v);
        else
            VdsAgent.showAsDropDown(p, v);

    }
}
