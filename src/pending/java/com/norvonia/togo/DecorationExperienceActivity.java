/*
 * Shows a decoration-experience screen with a toolbar title, a vertical list of home-page items
 * topped by a category header, and three stage tabs (before, during, after) marked by a movable
 * triangle. onCreate looks up the views, sets up the image loader and its display options, then
 * starts two independent network requests. The home-page response refills the shared
 * listTempFeature list, builds the adapter and collects article URLs into urlList. The category
 * response stores the category and highlights the selected stage. Either response may arrive
 * first, so each one adds the list header only when the other's data is already in place.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvonia.togo.adapter.DecorationExperienceAdapter;
import com.norvonia.togo.bean.DecorationExperienceCategory;
import com.norvonia.togo.bean.DecorationExperienceHomePage;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.RecyclerViewUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.widget.Decoration.LinearItemDecorate;
import com.norvonia.togo.widget.RecycleExperienceHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Acts as the adapter's item-click listener; it is passed to the adapter in setRecyclerView.
 */
public class DecorationExperienceActivity extends BaseActivity implements DecorationExperienceAdapter.OnItemClickListener {
    @Override
    public void lifeCycle(String state) {
        // Logs each reported lifecycle state at error level, tagged with the class's simple name.
        Log.e(TAG, state);
    }

    @Bind(R.id.ac_decoration_experience_recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_title)
    TextView tvTitle;
    @Bind(R.id.ac_decoration_experience_view_before)
    View viewDecorateBefore;
    @Bind(R.id.ac_decoration_experience_triangle)
    ImageView imgTriangle;
    private List<Bitmap> imageList;
    private List<ImageView> imList;
    private int page;
    TextView tvDecorateBefore;
    private List<Integer> listDrawable;
    /**
     * This one list instance is shared with the adapter and the header. The home-page response
     * clears and refills it in place rather than replacing it, so both keep seeing the current
     * items.
     */
    private List<DecorationExperienceHomePage.DataBean.IndexBean> listTempFeature;
    private List<String> bitmapUrls;
    private final String TAG = getClass().getSimpleName();
    /**
     * Selected stage: 0 is before, 1 is during and 2 is after, set by the three click handlers and
     * starting at 0. It indexes listDrawable and listTvCategory and picks the triangle position.
     */
    private int decoration_state;
    private final int DEFAULT_LOADING_SIZE = 20;
    private LinearLayout.LayoutParams lpImgTriangle;
    private int margin;
    private int lastPointIndex = 0;
    private DecorationExperienceHomePage.DataBean data;
    DecorationExperienceAdapter adapterDecorationExperience;
    private ImageLoader instance;
    private DisplayImageOptions opts;
    private List<TextView> listTvCategory;
    private DecorationExperienceCategory decorationExperienceCategory;
    private HeaderAndFooterRecyclerViewAdapter newAdapter;
    private ImageView imgCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_experience1);
        recyclerView = (RecyclerView) findViewById(R.id.ac_decoration_experience_recycler_view);
        bitmapUrls = new ArrayList<>();
        imgCancel = (ImageView) findViewById(R.id.toolbar_cancel);
        imgTriangle = (ImageView) findViewById(R.id.ac_decoration_experience_triangle);
        tvTitle = (TextView) findViewById(R.id.toolbar_title);
        bitmapUrls = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The shared loader is given a default configuration here, before setRecyclerView hands it
        // to the adapter.
        instance = ImageLoader.getInstance();
        instance.init(ImageLoaderConfiguration.createDefault(this));
        // Loading, empty-URI and failure states all show the same loading drawable, and loaded
        // images are cached in memory.
        opts = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.ic_loading)
                .showImageForEmptyUri(R.drawable.ic_loading)
                .showImageOnFail(R.drawable.ic_loading)
                .build();
        // initData must run before loadData, because the response handlers write into the lists it
        // creates.
        initData();
        initView();
        loadData();
        // Tapping the cancel icon closes the screen.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //初始化数据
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

    //初始化recyclerView
    @TargetApi(Build.VERSION_CODES.M)
    private void setRecyclerView() {
        //初始化adapter
        adapterDecorationExperience = new DecorationExperienceAdapter(instance, opts, this, listTempFeature, this);
        // The list is vertical and not reversed, and its children are recycled when the list
        // detaches from the window.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
        //分割线
        int spacePadding = getResources().getDimensionPixelSize(R.dimen.item_decorate_recycler2);
        recyclerView.addItemDecoration(new LinearItemDecorate(0, spacePadding, 0, 0));

        //包装viewAdapter
        newAdapter = new HeaderAndFooterRecyclerViewAdapter(adapterDecorationExperience);
        recyclerView.setAdapter(newAdapter);
        // The header needs the category; if it has not come yet, its response adds the header.
        if (decorationExperienceCategory != null) {
            RecyclerViewUtils.setHeaderView(recyclerView, new RecycleExperienceHeader(this, decorationExperienceCategory, listTempFeature));
        }
    }


    //访问网络请求数据，获取装修经验类目和经验首页
    private void loadData() {
        //获取装修经验类目
        loadDecorationExperienceCategory();
        //获取装修经验首页
        loadDecorationExperienceHomePage();
    }

    private void initViewCategory() {
        // Sets the triangle offset to a sixth of the screen width, rounded; a 1080-pixel-wide
        // screen gives 180.
        margin = (int) (DisplayUtils.getScreenWidth(this) / 6 + 0.5);//线的margin
        lpImgTriangle = (LinearLayout.LayoutParams) imgTriangle.getLayoutParams();
        // The triangle starts under the first tab.
        lpImgTriangle.gravity = Gravity.LEFT;
        lpImgTriangle.leftMargin = margin;
        imgTriangle.setLayoutParams(lpImgTriangle);
    }

    //获取首页数据
    private void loadDecorationExperienceHomePage() {

        TogoSubscriber<DecorationExperienceHomePage> subscriberDecorationExperienceHomePage = new TogoSubscriber<DecorationExperienceHomePage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(DecorationExperienceHomePage decorationExperienceHomePage) {
                // Only an error code of "0" counts as success; any other response leaves the list
                // and urlList untouched.
                if (decorationExperienceHomePage.getError().equals("0")) {
                    data = decorationExperienceHomePage.getData();
                    listTempFeature.clear();
                    listTempFeature.addAll(data.getIndex());
                    //设置recyclerViewAdapter
                    setRecyclerView();
                    // Rebuilt on each successful response, this holds the URLs of items flagged
                    // "Article", in list order, and is passed whole to the web view on click. It
                    // stays null until a home page has loaded.
                    urlList = new ArrayList<>();
                    for (int i = 0; i < data.getIndex().size(); i++) {
                        if (data.getIndex().get(i).getFlag().equals("Article")) {
                            urlList.add(data.getIndex().get(i).getUrl());
                        }
                    }
                }

            }
        };
        HttpMethods.getInstance().getDecorationExperienceHomePage(subscriberDecorationExperienceHomePage);
    }

    private void loadDecorationExperienceCategory() {
        // Reads when this request was last made, keyed by the API address and defaulting to now
        // when nothing is stored, and passes that time along with the current time to
        // TimeConsumingManager.
        long lastTimeForApiTime = (Long) SP.get(this, "http://api.eldedor.com/jy/GetAttr/", System.currentTimeMillis());
        TimeConsumingManager.getInstance().addMode(this, "http://api.eldedor.com/jy/GetAttr/", lastTimeForApiTime, System.currentTimeMillis());

        Subscriber<DecorationExperienceCategory> subscriberDecorationExperienceCategory = new Subscriber<DecorationExperienceCategory>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DecorationExperienceCategory decorationExperienceCategory) {
                if (decorationExperienceCategory.getError().equals("0")) {
                    DecorationExperienceActivity.this.decorationExperienceCategory = decorationExperienceCategory;
                    // The home page came first: its list is set up, so add the header now.
                    if (newAdapter != null) {
                        RecyclerViewUtils.setHeaderView(recyclerView, new RecycleExperienceHeader(DecorationExperienceActivity.this, decorationExperienceCategory, listTempFeature));
                    }
                    setDecorationCategory();
                }
            }
        };
        // The current time is saved before the request is sent, so the next load reads this moment
        // as the last call.
        SP.put(this, "http://api.eldedor.com/jy/GetAttr/", System.currentTimeMillis());
        HttpMethods.getInstance().getDecorationExperienceCategory(subscriberDecorationExperienceCategory);
    }

    private void switchDecorationStatus() {
    }

    //选中标题之后，设置文字颜色并移动三角标，表示选中
    private void setDecorationCategory() {
        // Requires listDrawable and listTvCategory to hold an entry at decoration_state. The
        // drawable's vibrant colour is computed asynchronously and then colours the matching tab
        // text, while the triangle moves right away.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                listDrawable.get(decoration_state));
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                int color = palette.getVibrantColor(0xFF0000);
                listTvCategory.get(decoration_state).setTextColor(color);
            }
        });
        setTrianglePosition();
    }

    private void setTrianglePosition() {
        // The layout params are fetched on first use, so the first call also computes margin.
        if (lpImgTriangle == null) {
            initViewCategory();
        }
        // All margins are cleared first so a margin from the previous state does not carry over.
        // For example, the right margin set for state 2 is dropped when switching back to 0.
        lpImgTriangle.setMargins(0, 0, 0, 0);
        // A state outside 0 to 2 leaves the current gravity in place with zero margins.
        switch (decoration_state) {
            case 0:
                lpImgTriangle.gravity = Gravity.LEFT;
                lpImgTriangle.leftMargin = margin;
                break;
            case 1:
                lpImgTriangle.gravity = Gravity.CENTER;
                break;
            case 2:
                lpImgTriangle.gravity = Gravity.RIGHT;
                lpImgTriangle.rightMargin = margin;
                break;
        }
        // Setting the params again makes the view lay itself out with the new gravity and margin.
        imgTriangle.setLayoutParams(lpImgTriangle);
    }


    @OnClick(R.id.toolbar_cancel)
    void onCancel() {
        finish();
    }


    //装修前
    @OnClick(R.id.ac_decoration_experience_view_before)
    void onDecorationBefore() {
        // Stage indices 0, 1 and 2 set by these handlers match the cases in setTrianglePosition.
        decoration_state = 0;
        switchDecorationStatus();
    }

    //装修中
    @OnClick(R.id.ac_decoration_experience_view_ing)
    void onDecorating() {
        decoration_state = 1;
        switchDecorationStatus();
    }

    //装修后
    @OnClick(R.id.ac_decoration_experience_view_after)
    void onDecorationAfter() {
        decoration_state = 2;
        switchDecorationStatus();
    }

    private ArrayList<String> urlList;

    @Override
    public void onItemClick(DecorationExperienceHomePage.DataBean.IndexBean item, int position, boolean isTopic) {
        // Topic items open the detail screen by feature id. All other items open the web view with
        // the item's title, URL, cover image, article id and add time, plus the Article URL list.
        if (isTopic) {
            DecorationExperienceDetailActivity.startActivity(this, DecorationExperienceDetailActivity.class, item.getFeature_id());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(WebViewActivity.TITLE, item.getTitle());
            bundle.putString(WebViewActivity.URL, item.getUrl());
            bundle.putString(WebViewActivity.IMGURL, item.getApp_cover_img());
            bundle.putString(WebViewActivity.ARTICLE_ID, item.getArticle_id());
            bundle.putString(WebViewActivity.Add_time, item.getAdd_time());
            bundle.putStringArrayList(WebViewActivity.URL_LIST, urlList);
            ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls use the same page name so the analytics can pair them;
        // onPause mirrors this.
        MobclickAgent.onPageStart("装修经验"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("装修经验"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references when the screen is destroyed.
        ButterKnife.unbind(this);
    }
}
