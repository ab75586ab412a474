/*
 * Builds the home screen: the selected city, three fixed function grids, a rotating focus gallery,
 * an activity area with a featured card, two recommended cases and a horizontal
 * decoration-experience list. onCreateView binds views, registers with EventBus, sets up grids and
 * listeners, then loadData starts five network requests whose subscribers fill the views as
 * responses arrive, in any order. Each subscriber is kept in subscribers so onDestroyView can
 * unsubscribe it. Several requests store a start time in SP under a per-request key that the
 * response handler reads back for TimeConsumingManager. When the gallery or recommend request
 * fails, earlier results saved in SP or CacheManager are shown instead.
 */
package com.norvonia.togo.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.CityPickActivity;
import com.norvonia.togo.activity.decorexperiencefunc.DecorationExpStatusActivity;
import com.norvonia.togo.activity.decorexperiencefunc.DecorationExperienceActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.RealCaseDetailsActivity;
import com.norvonia.togo.adapter.HomeDecorExpAdapter;
import com.norvonia.togo.bean.DecorationExperienceCategory;
import com.norvonia.togo.bean.HomePageActivitiesNew;
import com.norvonia.togo.bean.HomePageFunctionEntity.DataBean.BaseBean;
import com.norvonia.togo.bean.RecommendBean;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.bean.TopPhotoEntity;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.event.ActivityBean;
import com.norvonia.togo.event.CityEvent;
import com.norvonia.togo.common.event.DecorationExpStatusEvent;
import com.norvonia.togo.event.NetworkEvent;
import com.norvonia.togo.manager.CacheManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.AutoAdGallery;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.listener.RecyclerItemClickListener;
import com.norvonia.togo.widget.ActivityAreaLayout;
import com.norvonia.togo.widget.Decoration.HorizontalItemDecorate;
import com.norvonia.togo.widget.RecommendAreaLayout;
import com.norvonia.togo.widget.home.TogoFuncArea;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HomeFragment extends BaseFragment implements TogoFuncArea.OnItemClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Static, so it is read by whichever instance next receives an activity-area response carrying
     * data; that handler clears it after use.
     */
    public static Boolean isFromNotice = false;
    /**
     * Read once in onCreateView, which passes a fixed link to matchUrlOrFuncName and then clears
     * it.
     */
    public static Boolean fromNotice = false;

    /**
     * Set by newInstance and cleared in onDestroy only when it still points to the instance being
     * destroyed.
     */
    private static HomeFragment fragment = null;

    @Bind(R.id.city_name)
    TextView tvCityName;
    @Bind(R.id.f_home_func_area_1)
    TogoFuncArea viewFuncArea1;
    @Bind(R.id.f_home_func_area_2)
    TogoFuncArea viewFuncArea2;
    @Bind(R.id.f_home_func_area_3)
    TogoFuncArea viewFuncArea3;

    @Bind(R.id.f_home_view_zbh)
    View viewZbh;
    @Bind(R.id.f_home_img_zbh)
    ImageView imgZbh;
    @Bind(R.id.f_home_tv_zbh)
    TextView tvZbhTitle;
    @Bind(R.id.f_home_tv_zbh_des)
    TextView tvZbhDes;
    @Bind(R.id.f_home_tv_zbh_day)
    TextView tvZbhDay;

    @Bind(R.id.f_home_recycler_decor_exp)
    RecyclerView recyclerView;//装修体验


    HomeDecorExpAdapter adapterHomeDecorExp;

    /**
     * Null until the category request succeeds; while it is null, tapping a list item only shows
     * the network error toast.
     */
    DecorationExperienceCategory decorationExperienceCategory;//房子体验点击事件传过去一类消息

    /**
     * Created in onAttach, refilled on a successful gallery response, and replaced by a new list
     * when the cached copy is read back.
     */
    private List<String> imageUrls;
    /**
     * Kept so a gallery tap can turn its index back into the entry's link; set only on a
     * successful response.
     */
    private List<TopPhotoEntity.DataEntity.FocusEntity> imageViewsList;

    AutoAdGallery autoAdGallery;
    LinearLayout viewIndicator;

    View viewRecommendArea;//热门案例
    RecommendAreaLayout viewRecommendItemLeft, viewRecommendItemRight;

    ActivityAreaLayout ViewActivityArea;

    @BindString(R.string.umeng_home_fragment)
    String strUHome;
    @BindString(R.string.str_network_error)
    String strNetworkError;

    private View rootView;
    private String cityPickedName;
    /**
     * Filled by setRecommendArea and read by onRecommendLeft and onRecommendRight, which check its
     * size first.
     */
    private List<RecommendBean.DataBean> listRecommend;
    /**
     * strUrlZbh stays null until a featured entry arrives, so onZbhClick before then passes null.
     */
    private String strTimeZbh, strUrlZbh;
    /**
     * The same list object is cleared and refilled on each successful activity response and handed
     * to ViewActivityArea.
     */
    private List<HomePageActivitiesNew.ActiveBean> listBean = new ArrayList<>();
    /**
     * Each load adds its subscriber, so repeated reloads grow this list until onDestroyView
     * unsubscribes and clears all of them.
     */
    private final List<Subscription> subscribers = new ArrayList<>();

    /**
     * Every call after the first returns the same fragment until it is destroyed, so fields such
     * as listBean and cityPickedName carry over between uses.
     */
    public static Fragment newInstance() {
        if (fragment == null)
            fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the given default city when nothing is stored under CITY_NAME.
        cityPickedName = (String) SP.get(context, "CITY_NAME", "杭州");
        imageUrls = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first because every init method below uses the bound fields.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        initFuncArea();
        initRecommendArea();
        initListener();
        // Loading comes after all init calls because the response handlers write to the gallery,
        // activity area and recommend cards found there.
        loadData();
        if (fromNotice) {
            matchUrlOrFuncName("app://12000", "");
            fromNotice = false;
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView() {
        tvCityName.setText(cityPickedName);
        // These views are found by hand rather than bound, so unbind does not clear them.
        autoAdGallery = (AutoAdGallery) rootView.findViewById(R.id.f_home_gallery_focus);
        viewIndicator = (LinearLayout) rootView.findViewById(R.id.f_home_view_indicator);
        ViewActivityArea = (ActivityAreaLayout) rootView.findViewById(R.id.f_home_view_activity_area);
        viewRecommendArea = rootView.findViewById(R.id.f_home_view_recommend_area);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);//让RecyclerView避免重新计算大小
        // 12dp is converted to pixels for the current screen density and passed as the first
        // spacing value, with the other three left at zero.
        recyclerView.addItemDecoration(new HorizontalItemDecorate(DisplayUtils.dp2px(getActivity(), 12), 0, 0, 0));
        adapterHomeDecorExp = new HomeDecorExpAdapter(getActivity());
        recyclerView.setAdapter(adapterHomeDecorExp);
    }

    /**
     * Each grid gets a fixed list of five labels and an icon; taps come back through onItemClick
     * because initListener registers this fragment on all three.
     */
    private void initFuncArea() {
        //功能区
        List<String> listFunc1 = new ArrayList<>();
        listFunc1.add("找装修公司");
        listFunc1.add("户型设计");
        listFunc1.add("装修公司");
        listFunc1.add("在线报价");
        listFunc1.add("局部装修");
        viewFuncArea1.setAllData(R.drawable.ic_search_decor_company, listFunc1);

        List<String> listFunc2 = new ArrayList<>();
        listFunc2.add("团建材家具");
        listFunc2.add("建材团购会");
        listFunc2.add("主材包");
        listFunc2.add("家具团购");
        listFunc2.add("查建材底价");
        // setZbhView later changes this grid's corner badge and label text, and restores the
        // second label here when there is no featured entry.
        viewFuncArea2.setAllData(R.drawable.ic_group_material, listFunc2);


        List<String> listFunc3 = new ArrayList<>();
        listFunc3.add("问装修管家");
        listFunc3.add("装修效果图");
        listFunc3.add("装修实景");
        listFunc3.add("装修经验");
        listFunc3.add("装修记账");
        viewFuncArea3.setAllData(R.drawable.ic_ask_decor_bulter, listFunc3);
    }

    private void initRecommendArea() {
        // The same two ids are also wired to onRecommendLeft and onRecommendRight by the binder.
        viewRecommendItemLeft = (RecommendAreaLayout) viewRecommendArea.findViewById(R.id.list_item_hot_decor_real_view_left);
        viewRecommendItemRight = (RecommendAreaLayout) viewRecommendArea.findViewById(R.id.list_item_hot_decor_real_view_right);
    }

    private void initListener() {
        ViewActivityArea.setOnItemClickListener(new ActivityAreaLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomePageActivitiesNew.ActiveBean item) {
                matchUrlOrFuncName(item.getUrl(), item.getImage_url());
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (decorationExperienceCategory == null)
                    T.showShort(getActivity(), strNetworkError);
                else {
                    // The tapped position picks one entry from each resource array, so both arrays
                    // need at least as many entries as the list has items.
                    int[] index = getResources().getIntArray(R.array.array_decor_exp_position);//传过去index
                    int[] arrayExp = getResources().getIntArray(R.array.array_decor_exp_status);//传过去的状态
                    // The event is posted sticky, so the activity started just before can still
                    // receive it when it registers later.
                    ActivityUtils.startActivity(getActivity(), DecorationExpStatusActivity.class);
                    DecorationExpStatusEvent decorationExpStatusEvent = new DecorationExpStatusEvent(arrayExp[position], index[position], decorationExperienceCategory);
                    EventBus.getDefault().postSticky(decorationExpStatusEvent);
                }
            }
        }, null));
        viewFuncArea1.setOnItemClickListener(this);
        viewFuncArea2.setOnItemClickListener(this);
        viewFuncArea3.setOnItemClickListener(this);
    }

    /**
     * All five requests run at once, and it runs again whenever a NetworkEvent of type 0 or 1
     * arrives.
     */
    public void loadData() {
        //加载触屏焦点图
        loadFocusIndex();
        //加载小区活动
        loadActivityArea();
        //加载热门推荐
        loadRecommendArea();
        //首页装修体验
        loadDecorationExperienceCategory();
        loadFurniture();
    }

    private void loadFurniture() {
        // Stores either the link on success or the server message on failure under the same key,
        // so readers of SP_INDEX_FURNITURE may get either one.
        TogoSubscriber<Status> subscriber = new TogoSubscriber<Status>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Status status) {
                if (status.getError().equals("0"))
                    SP.put(getActivity(), "SP_INDEX_FURNITURE", status.getData().getUrl());
                else
                    SP.put(getActivity(), "SP_INDEX_FURNITURE", status.getMessage());
            }
        };
        subscribers.add(subscriber);
        HttpMethods.getInstance().getFurniture(subscriber, cityPickedName);
    }


    private void loadFocusIndex() {
        // On failure, the gallery is refilled from the url list saved by the last successful
        // response.
        Subscriber<TopPhotoEntity> subscriber = new Subscriber<TopPhotoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                saveOrGetImageUrls(false);
            }

            @Override
            public void onNext(TopPhotoEntity topPhotoEntity) {
                // The key is written with the current time just before the request starts, so this
                // read returns the start time; for example, a value of 1000 read at 1350 hands
                // 1000 and 1350 to addMode. With no stored value the default is now, which gives
                // about zero elapsed time.
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/api/IndexFocus/", System.currentTimeMillis());//如果sp中不存在时间，默认设为当前时间
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/api/IndexFocus/", lastTimeForApiTime, System.currentTimeMillis());
                Log.e(TAG, "首页焦点图：" + topPhotoEntity.toString());
                if (topPhotoEntity.getError().equals("0")) {
                    imageViewsList = topPhotoEntity.getData().getFocus();//图片对应的url
                    // Urls are added in the same order as imageViewsList, so a gallery index
                    // points at the matching entry in both lists.
                    imageUrls.clear();
                    for (int i = 0; i < imageViewsList.size(); i++) {
                        String image_url = imageViewsList.get(i).getImage_url();
                        imageUrls.add(image_url);
                    }
                    // The list is saved before the gallery starts, so a later failed request can
                    // replay exactly this set.
                    saveOrGetImageUrls(true);
                    autoAdGallery.start(mActivity, R.drawable.ic_loading, imageUrls, null,
                            5000, viewIndicator, R.drawable.point_focursed, R.drawable.point_nomal, 2);
                    //设置轮播图的点击事件
                    autoAdGallery.setMyOnItemClickListener(new AutoAdGallery.MyOnItemClickListener() {
                        @Override
                        public void onItemClick(int curIndex) {
                            String url = imageViewsList.get(curIndex).getUrl();
                            matchUrlOrFuncName(url, "");
                        }
                    });
                } else {

                    T.showShort(getActivity(), topPhotoEntity.getMessage());
                }
            }
        };
        // Stamped before the request is sent; onNext reads this value back to measure elapsed
        // time.
        SP.put(getActivity(), "http://api.eldedor.com/api/IndexFocus/", System.currentTimeMillis());
        subscribers.add(subscriber);
        HttpMethods.getInstance().getTopMovie(subscriber, cityPickedName, CommonUtils.getVersionCode(getActivity()), "android");
    }

    /**
     * With true, imageUrls is written as a JSON list to SP_INDEX_FOCUS. With false, a missing
     * entry yields the empty default and the gallery is left alone; otherwise imageUrls is
     * replaced by the parsed list and the gallery restarts. The TypeToken subclass keeps the
     * List<String> element type available at runtime for Gson.
     */
    private void saveOrGetImageUrls(boolean isSave) {
        Gson gson = new Gson();
        String strJson;
        TypeToken<List<String>> type = new TypeToken<List<String>>() {
        };
        if (isSave) {
            strJson = gson.toJson(imageUrls, type.getType());
            SP.put(getActivity(), "SP_INDEX_FOCUS", strJson);
        } else {
            strJson = (String) SP.get(getActivity(), "SP_INDEX_FOCUS", "");
            if (!TextUtils.isEmpty(strJson)) {
                imageUrls = gson.fromJson(strJson, type.getType());
                autoAdGallery.start(mActivity, R.drawable.ic_loading, imageUrls, null,
                        5000, viewIndicator, R.drawable.point_focursed, R.drawable.point_nomal, 2);
            }
        }
    }

    private void loadActivityArea() {
        TogoSubscriber<ActivityBean> subscriber = new TogoSubscriber<ActivityBean>() {
            @Override
            public void onError(Throwable e) {
                Log.e("fsdfa", "dsfafasd");
            }

            @Override
            public void onNext(ActivityBean activityBean) {
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/activity/", System.currentTimeMillis());//如果sp中不存在时间，默认设为当前时间
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/activity/", lastTimeForApiTime, System.currentTimeMillis());

                // This runs on every response that carries data, whatever its error code. The flag
                // is cleared, so only the first such response after it is set opens the search entry.
                if (isFromNotice && activityBean.getData() != null) {
                    matchUrlOrFuncName( activityBean.getData().getSearch().getUrl(),activityBean.getData().getSearch().getImage_url());
                    isFromNotice = false;
                }
                // Only a zero error code counts as success; any other code shows the server
                // message and leaves the activity area and featured card as they were.
                if (activityBean.getError().equals("0")) {
                    listBean.clear();
                    List<ActivityBean.DataBean.Bean> listTemp = activityBean.getData().getListBean();
                    listBean.addAll(listTemp);
                    ViewActivityArea.setData(listBean);
                    // getBig may be null, which hides the featured card in setZbhView.
                    setZbhView(activityBean.getData().getBig());
                } else {
                    T.showShort(getActivity(), activityBean.getMessage());
                }
            }
        };

        SP.put(getActivity(), "http://api.eldedor.com/activity/", System.currentTimeMillis());
        subscribers.add(subscriber);
        HttpMethods.getInstance().getActivityArea(subscriber, cityPickedName);
    }


    /**
     * A null entry hides the featured card, hides the second grid's corner badge and restores that
     * grid's default label. Otherwise it loads the image with a cross-fade, caching the source
     * data on disk, fills the texts, keeps the link for onZbhClick, and shows the entry's time in
     * the badge and its title as the label.
     */
    private void setZbhView(ActivityBean.DataBean.Bean bean) {
        if (bean == null) {//判断是否取得正确的数据
            viewZbh.setVisibility(View.GONE);
            viewFuncArea2.setLTCorner(View.GONE, "");
            viewFuncArea2.setLTText("建材团购会");
        } else {
            viewZbh.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(bean.getImage_url())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imgZbh);
            tvZbhDay.setText(bean.getDay());
            tvZbhTitle.setText(bean.getTitle());
            tvZbhDes.setText(bean.getDescription());
            strUrlZbh = bean.getUrl();

            strTimeZbh = bean.getTime();
            viewFuncArea2.setLTCorner(View.VISIBLE, strTimeZbh);
            viewFuncArea2.setLTText(bean.getTitle());
        }
    }

    private void loadRecommendArea() {


        // On failure, the last cached RecommendBean is read from CacheManager under SP_INDEX_CASE,
        // with a new empty RecommendBean as the fallback.
        TogoSubscriber<RecommendBean> subscriber = new TogoSubscriber<RecommendBean>() {
            @Override
            public void onError(Throwable e) {
                RecommendBean recommend = CacheManager.getInstance().get(getActivity(), "SP_INDEX_CASE", RecommendBean.class, new RecommendBean());
                setRecommendArea(recommend);
            }

            @Override
            public void onNext(RecommendBean recommendBean) {
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/activity/Recommend/", System.currentTimeMillis());//如果sp中不存在时间，默认设为当前时间
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/activity/Recommend/", lastTimeForApiTime, System.currentTimeMillis());
                if (recommendBean.getError().equals("0")) {
                    // The response is cached before it is shown, so a later failed request can
                    // show this same data.
                    CacheManager.getInstance().put(getActivity(), "SP_INDEX_CASE", RecommendBean.class, recommendBean);
                    setRecommendArea(recommendBean);
                } else {
                    // A non-zero error code hides the whole recommend area, and only a later
                    // successful or cached result makes it visible again.
                    viewRecommendArea.setVisibility(View.GONE);
                    T.showShort(getActivity(), recommendBean.getMessage());
                }
            }
        };
        SP.put(getActivity(), "http://api.eldedor.com/activity/Recommend/", System.currentTimeMillis());
        subscribers.add(subscriber);
        HttpMethods.getInstance().getRecommendArea(subscriber);
    }

    private void setRecommendArea(RecommendBean recommend) {
        // The area becomes visible before the size check. A one-entry list, for example, makes the
        // area visible and returns without filling either card.
        viewRecommendArea.setVisibility(View.VISIBLE);
        listRecommend = recommend.getData();
        if (listRecommend == null || listRecommend.size() <= 1)
            return;
        RecommendBean.DataBean beanLeft = listRecommend.get(0);
        RecommendBean.DataBean beanRight = listRecommend.get(1);

        viewRecommendItemLeft.setAll(beanLeft.getCover_img(), beanLeft.getTitle(), beanLeft.getHousetype(), beanLeft.getStyle());
        viewRecommendItemRight.setAll(beanRight.getCover_img(), beanRight.getTitle(), beanRight.getHousetype(), beanRight.getStyle());
    }

    private void loadDecorationExperienceCategory() {
        // Only a zero error code replaces the stored category; errors and failed codes leave the
        // previous value, or null, in place.
        TogoSubscriber<DecorationExperienceCategory> subscriberDecorationExperienceCategory = new TogoSubscriber<DecorationExperienceCategory>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DecorationExperienceCategory decorationExperienceCategory) {
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/jy/XX/", System.currentTimeMillis());//如果sp中不存在时间，默认设为当前时间
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/jy/XX/", lastTimeForApiTime, System.currentTimeMillis());
                if (decorationExperienceCategory.getError().equals("0")) {
                    HomeFragment.this.decorationExperienceCategory = decorationExperienceCategory;

                }
            }
        };
        SP.put(getActivity(), "http://api.eldedor.com/jy/XX/", System.currentTimeMillis());
        subscribers.add(subscriberDecorationExperienceCategory);
        HttpMethods.getInstance().getDecorationExperienceCategory(subscriberDecorationExperienceCategory);
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.OrderQueryDialog);
        final AlertDialog dialogConfirm = builder.create();
        // The custom layout is set on the window after show, because the dialog installs its own
        // content while it is being shown and would replace any layout set earlier.
        dialogConfirm.show();
        Window window = dialogConfirm.getWindow();
        window.setContentView(R.layout.dialog_phone);

        TextView tvCancel = (TextView) window.findViewById(R.id.dialog_cancel);
        TextView tvConfirm = (TextView) window.findViewById(R.id.dialog_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
                // ACTION_CALL needs the call permission; without it startActivity throws
                // SecurityException, and the same tel: uri is then sent as ACTION_DIAL, which
                // opens the dialer without placing the call.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.app_phone)));
                try {
                    startActivity(intent);
                } catch (SecurityException e) {
                    startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
                }
            }
        });
    }

    @OnClick(R.id.city_name)
    void onCityClick() {
        Intent intent = new Intent(getActivity(), CityPickActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.f_home_img_phone)
    void onPhoneClick() {
        showDialog();
        Log.e(TAG, "onPhoneClick");
    }


    @Override
    public void onItemClick(BaseBean item) {
        matchUrlOrFuncName(item.getTitle());
    }

    @OnClick(R.id.f_home_view_zbh)
    public void onZbhClick() {
        // Before any featured entry has arrived, strUrlZbh is still null.
        matchUrlOrFuncName(strUrlZbh, "");
    }

    @OnClick(R.id.list_item_hot_decor_real_tv_more)
    void onMoreRealCase() {
        ActivityUtils.startActivity(mActivity, CaseActivity.class);
    }

    @OnClick(R.id.list_item_hot_decor_real_view_left)
    void onRecommendLeft() {
        // The left card needs at least one entry and the right card needs at least two; otherwise
        // the network error toast is shown instead of opening details.
        if (listRecommend == null || listRecommend.size() == 0) {
            T.showShort(getActivity(), strNetworkError);
            return;
        }
        RecommendBean.DataBean item = listRecommend.get(0);
        Intent intent = new Intent(mActivity, RealCaseDetailsActivity.class);
        intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME1, item.getId());
        intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME2, item.getTitle());
        intent.putExtra(RealCaseDetailsActivity.APPLY_NAME, "免费获取设计方案");
        intent.putExtra(RealCaseDetailsActivity.TYPE, "307");
        startActivity(intent);
    }

    @OnClick(R.id.list_item_hot_decor_real_view_right)
    void onRecommendRight() {
        if (listRecommend == null || listRecommend.size() < 2) {
            T.showShort(getActivity(), strNetworkError);
            return;
        }
        RecommendBean.DataBean item = listRecommend.get(1);
        Intent intent = new Intent(mActivity, RealCaseDetailsActivity.class);
        intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME1, item.getId());
        intent.putExtra(RealCaseDetailsActivity.EXTRA_NAME2, item.getTitle());
        intent.putExtra(RealCaseDetailsActivity.APPLY_NAME, "免费获取设计方案");
        intent.putExtra(RealCaseDetailsActivity.TYPE, "307");
        startActivity(intent);
    }

    @OnClick(R.id.f_home_tv_decor_exp_more)
    void onMoreExpClick() {
        ActivityUtils.startActivity(getActivity(), DecorationExperienceActivity.class);
    }


    /**
     * Delivered on the main thread by greenrobot EventBus because of the method name. Picking the
     * current city again does nothing. A new name updates the label and reloads only the three
     * requests that take the city, and the name is not written back to SP here.
     */
    public void onEventMainThread(CityEvent cityEvent) {
        if (cityPickedName.equals(cityEvent.getCityName()))
            return;

        cityPickedName = cityEvent.getCityName();
        tvCityName.setText(cityPickedName);

        loadFocusIndex();
        loadActivityArea();
        loadFurniture();
    }

    public void onEventMainThread(NetworkEvent event) {
        Log.e("NetworkEvent", "");
        // Types 0 and 1 both reload everything; any other type is ignored.
        switch (event.getType()) {
            case 0:

                loadData();
                break;
            case 1:
                loadData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding, unregistering and unsubscribing here stop events and late responses from
        // reaching views that are being released. The list is cleared because the same fragment
        // object may create a new view later.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        for (Subscription s : subscribers)
            s.unsubscribe();
        subscribers.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance already stored by newInstance from being dropped.
        if (fragment == this)
            fragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name read from resources pairs this start with the end call in onPause.
        MobclickAgent.onPageStart(strUHome);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(strUHome);
    }
}
