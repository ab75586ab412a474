/*
 * Shows a materials group-buy event page and lets the user sign up for it. When the view is
 * created, it binds views and registers for city events. It then sets up lists and adapters and
 * fetches part 1, the event details with an HTML body; a cached copy is used if the request fails.
 * A successful part-1 fetch starts part 2, the product lists, keyed by the event id taken from
 * part 1. Jsoup turns the HTML body into a privilege image, brand-image pages of 16 and privilege
 * items. The name/mobile form and the product popup both send the same apply request. A static
 * cached instance and the back-mode flag decide the toolbar layout and bottom-bar behaviour.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.norvonia.togo.BaiduMapActivity;
import com.norvonia.togo.DemoApplication;
import com.norvonia.togo.R;
import com.norvonia.togo.SuccessCustomDemandActivity;
import com.norvonia.togo.SuccessReservationActivity;
import com.norvonia.togo.adapter.MaterialBrandAdapter;
import com.norvonia.togo.adapter.MaterialExplosionAdapter;
import com.norvonia.togo.adapter.MaterialFloorAdapter;
import com.norvonia.togo.adapter.MaterialPrivilegeAdapter;
import com.norvonia.togo.adapter.MaterialSceneAdapter;
import com.norvonia.togo.bean.Common.StatusModel;
import com.norvonia.togo.bean.material.MaterialBean;
import com.norvonia.togo.bean.material.MaterialBeanPart1;
import com.norvonia.togo.bean.material.MaterialBeanPart2;
import com.norvonia.togo.bean.material.MaterialPrivilege;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.event.CityEvent;
import com.norvonia.togo.manager.CacheManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.AutoAdGallery;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.ShareUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.listener.TogoTextWatcher;
import com.norvonia.togo.widget.AutoScrollViewPager;
import com.norvonia.togo.widget.BasePopup.MaterialProductPopup;
import com.norvonia.togo.widget.CirclePageIndicator;
import com.norvonia.togo.widget.Decoration.GridItemDecorate;
import com.norvonia.togo.widget.Decoration.HorizontalItemDecorate;
import com.norvonia.togo.widget.SharePopupWindow;
import com.norvonia.togo.widget.TogoScrollView;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MaterialsFragment extends BaseFragment implements SharePopupWindow.OnPopupClickListener,XNSDKListener {

    private static final String TAG = MaterialsFragment.class.getSimpleName();

    /**
     * Page name passed to analytics in onResume and onPause, so the two calls always pair on the
     * same name.
     */
    @BindString(R.string.umeng_home_material_decor)
    String strHomeMaterialDecor;

    /**
     * Placed on the toolbar's right image in back mode and on its left image otherwise; see
     * initView.
     */
    @BindDrawable(R.drawable.ic_share_real)
    Drawable drawShare;

    @BindDrawable(R.drawable.ic_back)
    Drawable drawBack;

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;

    @Bind(R.id.f_material_scroller)
    TogoScrollView scrollView;

    @Bind(R.id.f_material_img_banner)
    ImageView imgBanner;

    @Bind(R.id.f_material_tv_address)
    TextView tvAddress;

    @Bind(R.id.f_material_tv_time)
    TextView tvTime;

    @Bind(R.id.f_material_edit_name)
    EditText editName;

    @Bind(R.id.f_material_edit_mobile)
    EditText editMobile;

    @Bind(R.id.f_material_check_decor_company)
    CheckBox checkCompany;

    @Bind(R.id.f_material_check_decor_material)
    CheckBox checkMaterial;

    @Bind(R.id.f_material_btn_apply)
    Button btnApply;

    @Bind(R.id.f_material_view_league)
    View viewLeague;

    @Bind(R.id.f_material_tv_wx)
    TextView tvLeagueWx;

    @Bind(R.id.f_material_iv_wx)
    ImageView imgLeagueWx;

    @Bind(R.id.f_material_img_privilege)
    ImageView imgPrivilege;

    @Bind(R.id.f_material_recycler_privilege)
    RecyclerView recyclerPrivilege;

    @Bind(R.id.f_material_ll_brand)
    LinearLayout llBrand;

    @Bind(R.id.f_material_gallery)
    AutoScrollViewPager autoScrollViewPager;

    @Bind(R.id.f_home_view_indicator)
    CirclePageIndicator indicator;

    @Bind(R.id.f_material_recycler_explosion)
    RecyclerView recyclerExplosion;

    @Bind(R.id.f_material_recycler_floor)
    RecyclerView recyclerFloor;

    @Bind(R.id.f_material_btn_more_floor)
    Button buttonMore;

    @Bind(R.id.f_material_recycler_scene)
    RecyclerView recyclerScene;

    @Bind(R.id.f_material_gallery_bottom)
    AutoAdGallery galleryBottom;

    @Bind(R.id.f_home_view_indicator_bottom)
    LinearLayout viewBottomIndicator;

    @Bind(R.id.f_material_view_bottom)
    View viewBottom;

    @Bind(R.id.common_bottom_tv_right)
    TextView tvRight;

    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;

    /**
     * Bundle key under which newInstance stores the back-mode flag and onAttach reads it back.
     */
    private static final String ISCANBANK = "ISCANBANK";
    /**
     * Held per instance and set in onAttach. newInstance reads the cached instance's value to
     * decide whether that instance may be reused.
     */
    private boolean isCanBack = false;

    /**
     * The inflated layout. It also serves as the anchor for the product popup and the share popup.
     */
    private View rootView;
    /**
     * Mirrors the company checkbox. Sent as "1" or "0" in apply.
     */
    private boolean isDecorCompanyChecked;
    private boolean isMaterialChecked;
    /**
     * Created in initView and shared by the explosion and floor item clicks. Its apply listener is
     * set in initListener, which therefore must run after initView.
     */
    MaterialProductPopup popup;
    private MaterialPrivilegeAdapter adapterPrivilege;
    private MaterialBrandAdapter adapterBrand;
    private MaterialExplosionAdapter adapterExplosion;
    private MaterialFloorAdapter adapterFloor;
    private MaterialSceneAdapter adapterScene;

    /**
     * The text watchers and the popup's apply listener both write these, so apply sends whichever
     * values were set last.
     */
    private String strName;
    private String strMobile;
    /**
     * Set from the network or from the cache. onMapClick checks it for null because neither source
     * may have produced it yet.
     */
    private MaterialBeanPart1.DataBean materialBeanPart1;
    private MaterialBeanPart2 materialBeanPart2;
    private MaterialBean materialBean;
    /**
     * The adapters keep these same list objects. Updates therefore clear and refill them in place
     * and then call notifyDataSetChanged, rather than replacing the references.
     */
    private List<MaterialPrivilege> listPrivilege;
    private List<MaterialBeanPart2.Bean> listExplosion;
    private List<MaterialBeanPart2.Bean> listFloor;
    /**
     * Holds the "more" products from part 2 until onMoreClick appends them to listFloor.
     */
    private List<MaterialBeanPart2.Bean> listMoreFloor;
    private List<String> listScene;
    /**
     * Brand image URLs after the first data-echo image; lListImgUrl holds the same URLs split into
     * pages of up to 16 for the brand pager.
     */
    private List<String> listImgUrl;
    private List<List<String>> lListImgUrl;
    /**
     * Read by the bottom gallery's click listener, indexed by the clicked position.
     */
    private List<String> listBottomImgUrl;
    private List<MaterialBean.DataBean.CommodityBean.ProductBean> listBottom;

    private SharePopupWindow sharePopupWindow;

    /**
     * Static cache shared by all calls to newInstance. It is assigned only there, so the cast in
     * newInstance holds.
     */
    private static Fragment fragment = null;
    /**
     * First data-echo image from the HTML body, loaded into imgPrivilege. Handler message 100
     * reloads it.
     */
    private String strUrlPrivilege;
    private String cityName;
    /**
     * The forward* fields form the share payload used in onPopupClick; forwardUrl is built from
     * the city name.
     */
    private String forwardTitle;
    private String forwardDate;
    private String forwardAddress;
    private String forwardImg;
    private String forwardUrl;
    /**
     * message and issue come from part 1 and are sent with apply; aid, also from part 1, builds
     * the part-2 URL.
     */
    private String message;
    private String issue;
    private String aid;

    /**
     * Message code 100 reloads the privilege image, 101 refreshes the privilege list and 102
     * refreshes the brand pages. Any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    Glide.with(MaterialsFragment.this).load(strUrlPrivilege).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgPrivilege);
                    break;
                case 101:
                    adapterPrivilege.notifyDataSetChanged();
                    break;
                case 102:
                    adapterBrand.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * With false, the cached instance is returned unless none exists or the cached instance has
     * attached in back mode; in those cases a new one replaces it. With true, a new instance is always
     * built, and it also becomes the cached one.
     */
    public static Fragment newInstance(boolean mIsCanBack) {
        if(mIsCanBack == false) {
            if (fragment == null || ((MaterialsFragment) fragment).isCanBack == true) {
                fragment = new MaterialsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean(ISCANBANK, mIsCanBack);
                fragment.setArguments(bundle);
            }
        } else {
            fragment = new MaterialsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ISCANBANK, mIsCanBack);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Instances built by newInstance always carry this bundle. The flag is read at attach
        // time, which is why newInstance checks the cached instance's field rather than its
        // arguments.
        isCanBack = getArguments().getBoolean(ISCANBANK, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_materials, container, false);
        ButterKnife.bind(this, rootView);
        // Lets onEventMainThread receive city changes. onDestroyView unregisters, so each view
        // creation registers exactly once.
        EventBus.getDefault().register(this);

        initData();
        initView();
        loadData();
        initListener();

        return rootView;
    }
    /**
     * The city comes from preferences, with a fixed default when none is stored. It feeds the
     * share URL here and the request URLs later.
     */
    private void initData() {
        cityName = (String) SP.get(getActivity(), "CITY_NAME", "杭州");
        forwardUrl = "http://m.market.example/citytogo/?city_name=" + cityName;
        listPrivilege = new ArrayList<>();
        listExplosion = new ArrayList<>();
        listFloor = new ArrayList<>();
        listMoreFloor = new ArrayList<>();
        // The scene list is fixed from a string-array resource and is not changed by any later
        // load.
        listScene = new ArrayList<>(Arrays.asList(getActivity().getResources().getStringArray(R.array.array_home_material_url)));
        listImgUrl = new ArrayList<>();
        lListImgUrl = new ArrayList<>();
        listBottomImgUrl = new ArrayList<>();

    }

    /**
     * Prefills the mobile field for a logged-in user. The red point is shown only when the stored
     * unread flag is "0": onUnReadMsg stores "0" and onConsultClick stores "1". In back mode, back
     * goes on the toolbar's left and share on its right image. Otherwise share goes on the left
     * and a consult text on the right.
     */
    private void initView() {
        if (UserManager.getInstance().isLogin()) {
            strMobile = UserManager.getInstance().getMobileNum().trim();
            editMobile.setText(strMobile);
        }
        if (((String) SP.get(getActivity(), "SP_XIAONENG_UNREAD", "1")).equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        if(isCanBack == true) {
            toolbar.setImageLeft1Drawable(drawBack);
            toolbar.setRightText("");
            toolbar.setImageRightDrawable(drawShare);
        } else {
            toolbar.setImageLeft1Drawable(drawShare);
            toolbar.setImageRightDrawable(null);
            toolbar.setRightText("在线咨询");
        }

        tvRight.setText("免费抢票");

        // Created before the list setup below because the explosion and floor click handlers use
        // it.
        popup = new MaterialProductPopup(getActivity());
        intiLeague();
        initPrivilege();
        initBrand();
        initExplosion();
        initFloor();
        initScene();
    }

    private void intiLeague() {

    }

    /**
     * The pager pages over lListImgUrl, one page per group of up to 16 brand images. Cycling and
     * auto scroll are turned off, and the indicator follows the pager.
     */
    private void initBrand() {
        adapterBrand = new MaterialBrandAdapter(lListImgUrl, this);
        autoScrollViewPager.setCycle(false);
        autoScrollViewPager.setAdapter(adapterBrand);
        autoScrollViewPager.stopAutoScroll();
        indicator.setViewPager(autoScrollViewPager);
    }

    private void initPrivilege() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerPrivilege.setLayoutManager(linearLayoutManager);

        adapterPrivilege = new MaterialPrivilegeAdapter(this, listPrivilege);
        recyclerPrivilege.setAdapter(adapterPrivilege);
    }

    /**
     * Two-column grid. The decoration gets the column count 2 and spacings of 6dp and 12dp
     * converted to pixels; for example, 6dp at density 2 gives 12px. A tap opens the shared popup
     * with the tapped item. The position indexes listExplosion, the list this adapter shows.
     */
    private void initExplosion() {

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerExplosion.setLayoutManager(manager);
        int leftAndRight = DisplayUtils.dp2px(getActivity(), 6);
        int top = DisplayUtils.dp2px(getActivity(), 12);
        recyclerExplosion.addItemDecoration(new GridItemDecorate(2, leftAndRight, top, leftAndRight, 0));
        adapterExplosion = new MaterialExplosionAdapter(this, listExplosion);
        recyclerExplosion.setAdapter(adapterExplosion);
        adapterExplosion.setOnItemClickListener(new MaterialExplosionAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                MaterialBeanPart2.Bean item = listExplosion.get(position);
                if (popup == null) {
                    popup = new MaterialProductPopup(getActivity());
                }
                popup.setData(item);
                popup.showPopupWindow(rootView);
            }
        });
    }

    /**
     * Same grid and popup behaviour as the explosion list. Positions also cover the "more" items
     * once onMoreClick has appended them to listFloor.
     */
    private void initFloor() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerFloor.setLayoutManager(manager);
        int leftAndRight = DisplayUtils.dp2px(getActivity(), 6);
        int top = DisplayUtils.dp2px(getActivity(), 12);
        recyclerFloor.addItemDecoration(new GridItemDecorate(2, leftAndRight, top, leftAndRight, 0));
        adapterFloor = new MaterialFloorAdapter(this, listFloor);
        recyclerFloor.setAdapter(adapterFloor);
        adapterFloor.setOnItemClickListener(new MaterialFloorAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                MaterialBeanPart2.Bean item = listFloor.get(position);
                if (popup == null) {
                    popup = new MaterialProductPopup(getActivity());
                }
                popup.setData(item);
                popup.showPopupWindow(rootView);
            }
        });
    }

    /**
     * Horizontal list with an 8dp left spacing on each item.
     */
    private void initScene() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerScene.setLayoutManager(manager);

        int left = DisplayUtils.dp2px(getActivity(), 8);
        recyclerScene.addItemDecoration(new HorizontalItemDecorate(left, 0, 0, 0));
        adapterScene = new MaterialSceneAdapter(this, listScene);
        recyclerScene.setAdapter(adapterScene);
    }


    /**
     * The left toolbar image finishes the activity in back mode and opens sharing otherwise,
     * matching the icons chosen in initView. The right text starts the chat and records a
     * conversion event. The right image opens sharing.
     */
    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                if(isCanBack == true) {
                    getActivity().finish();
                }
                else {
                    switchSharePopup();
                }
            }
        });

        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                Ntalker.getInstance().startChat(
                        mActivity,
                        "YOUR_NTALKER_SETTING_ID",
                        "安居装修管家",
                        null,
                        null,
                        null,
                        false);
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
            }
        });

        toolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                switchSharePopup();
            }
        });

        // Both watchers copy the current text into the fields that apply sends, then update the
        // button state.
        editName.addTextChangedListener(new TogoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                strName = editName.getText().toString();
                setApplyBtnEnable();
            }
        });

        editMobile.addTextChangedListener(new TogoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                strMobile = editMobile.getText().toString();
                setApplyBtnEnable();
            }
        });

        checkCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDecorCompanyChecked = isChecked;
            }
        });

        checkMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMaterialChecked = isChecked;
            }
        });

        scrollView.setOnScrollChangedListener(new TogoScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.e(TAG, l + ":" + t + ":" + btnApply.getBottom() + btnApply.getTop());
                if(isCanBack == true) {
                    // The 480dp threshold is converted on every scroll event; at density 3 it is
                    // 1440px. The bottom bar toggles only in back mode, and in the other mode its
                    // visibility is never changed here.
                    if (t > DisplayUtils.dp2px(getActivity(), 480)) {
                        viewBottom.setVisibility(View.VISIBLE);
                    } else {
                        viewBottom.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The popup's apply path overwrites strName and strMobile before sending, so the form
        // fields no longer match what was sent.
        popup.setOnApplyClickListener(new MaterialProductPopup.OnApplyClickListener() {
            @Override
            public void onApplyClick(String name, String mobile) {
                strName = name;
                strMobile = mobile;
                apply();
            }
        });
        // Passes the clicked item's description and image URL, both indexed by the same position.
        galleryBottom.setMyOnItemClickListener(new AutoAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                matchUrlOrFuncName(listBottom.get(curIndex).getDescription(), listBottomImgUrl.get(curIndex));
            }
        });

        // Routes the chat SDK's callbacks, such as onUnReadMsg, to this fragment. onDestroyView
        // clears it again.
        Ntalker.getInstance().setSDKListener(this);
    }

    /**
     * The button is enabled exactly when CommonUtils.isTextEmpty reports neither value as empty.
     * It is re-evaluated after every text change in either field.
     */
    private void setApplyBtnEnable() {
        if ( CommonUtils.isTextEmpty(strName, strMobile)) {
            btnApply.setEnabled(false);
        } else {
            btnApply.setEnabled(true);
        }
    }

    /**
     * The popup is created once, anchored on rootView with this fragment as its click listener,
     * and reused afterwards. This passes true; onActivityResult passes false.
     */
    private void switchSharePopup() {
        if (sharePopupWindow == null) {
            sharePopupWindow = new SharePopupWindow(getActivity(), rootView, this);
        }
        sharePopupWindow.switchPopup(true);
    }

    /**
     * Only part 1 is requested here. Part 2 starts from part 1's successful response because it
     * needs the event id.
     */
    private void loadData() {
        loadDataPart1();
    }

    /**
     * The URL embeds the full pinyin of the city name. The start time is stored under a key right
     * after the request is issued. onResponse reads that time and reports it with the current time
     * to TimeConsumingManager; if none is stored, the default is now, so about zero elapsed time
     * is reported.
     */
    private void loadDataPart1() {
        String url = HttpMethods.getBaseUrl() + getString(R.string.url_material_group_part1, CommonUtils.toAllPinYin(cityName));
        OkHttpUtils.getInstance()
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure, the cached copy is used, with the current value as the
                        // fallback. Only the network path goes on to part 2.
                        materialBeanPart1 = CacheManager.getInstance().get(getActivity(), "SP_GROUP_MATERIAL_PART_1", MaterialBeanPart1.DataBean.class, materialBeanPart1);
                        if (materialBeanPart1 != null) {
                            handleDataPart1();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Returns when the fragment is detached, because everything below needs
                        // the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        long lastTimeForApiTime = (Long) SP.get(getActivity(), "http://tuan.market.example/m/%s/index.json", System.currentTimeMillis());
                        TimeConsumingManager.getInstance().addMode(getActivity(), "http://tuan.market.example/m/%s/index.json", lastTimeForApiTime, System.currentTimeMillis());
                        // Any exception from parsing, caching or handling is caught and dropped.
                        // Part 2 is then not requested, and the previous data stays in place.
                        try {
                            Gson gson = new Gson();
                            MaterialBeanPart1 bean = gson.fromJson(response, MaterialBeanPart1.class);
                            materialBeanPart1 = bean.getData();
                            CacheManager.getInstance().put(getActivity(), "SP_GROUP_MATERIAL_PART_1", MaterialBeanPart1.DataBean.class, materialBeanPart1);
                            handleDataPart1();
                            loadDataPart2();
                        } catch (Exception e) {
                        }
                    }
                });
        SP.put(getActivity(), "http://tuan.market.example/m/%s/index.json", System.currentTimeMillis());
    }

    /**
     * Copies the share fields, the apply fields and aid, then fills the date, address and banner.
     * The league block shows only when kind is the empty string; a null kind hides it. The WeChat
     * text is rendered as HTML, and the barcode comes from a city-based URL with a bundled
     * drawable on error. The HTML body is parsed last.
     */
    private void handleDataPart1() {
        forwardTitle = materialBeanPart1.getTitle();
        forwardDate = materialBeanPart1.getTogo_date();
        forwardAddress = materialBeanPart1.getTogo_address();
        forwardImg = materialBeanPart1.getThumb();
        message = materialBeanPart1.getMessage();
        issue = materialBeanPart1.getIssue();
        aid = materialBeanPart1.getId();
        tvTime.setText(materialBeanPart1.getTogo_date());
        tvAddress.setText(materialBeanPart1.getTogo_address());
        Glide.with(this).load(materialBeanPart1.getThumb()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgBanner);
        String union = materialBeanPart1.getKind();
        // kind为空时显示联盟信息
        if("".equals(union)) {
            viewLeague.setVisibility(View.VISIBLE);
            String content = getResources().getString(R.string.f_material_wx, materialBeanPart1.getWechat());

            tvLeagueWx.setText(Html.fromHtml(content));

            String wxBarCodeUrl = HttpMethods.getBaseUrl() + getString(R.string.url_material_group_wx_barcode, CommonUtils.toAllPinYin(cityName));
            Glide.with(this).load(wxBarCodeUrl).error(R.drawable.ic_wx_barcode).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgLeagueWx);
        } else{
            viewLeague.setVisibility(View.GONE);
        }
        parseHtmlBody(materialBeanPart1.getContent());
    }

    /**
     * Requests product lists for the event id set by part 1. It uses the same timing-key pattern
     * and cache fallback as part 1.
     */
    private void loadDataPart2() {
        String url = HttpMethods.getBaseUrl() + getString(R.string.url_material_group_part2, aid);
        OkHttpUtils.getInstance()
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        materialBeanPart2 = CacheManager.getInstance().get(getActivity(), "SP_GROUP_MATERIAL_PART_2", MaterialBeanPart2.class, materialBeanPart2);
                        if (materialBeanPart2 != null) {
                            handleDataPart2();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        long lastTimeForApiTime = (Long) SP.get(getActivity(), "http://tuan.market.example/commodity/aid-%s.json", System.currentTimeMillis());
                        TimeConsumingManager.getInstance().addMode(getActivity(), "http://tuan.market.example/commodity/aid-%s.json", lastTimeForApiTime, System.currentTimeMillis());
                        try {
                            Gson gson = new Gson();
                            materialBeanPart2 = gson.fromJson(response, MaterialBeanPart2.class);
                            CacheManager.getInstance().put(getActivity(), "SP_GROUP_MATERIAL_PART_2", MaterialBeanPart2.class, materialBeanPart2);
                            handleDataPart2();
                        } catch (Exception e) {
                        }
                    }
                });
        SP.put(getActivity(), "http://tuan.market.example/commodity/aid-%s.json", System.currentTimeMillis());
    }

    /**
     * The vip products replace the explosion list and the hot products replace the floor list. A
     * null or empty "more" list leaves listMoreFloor empty.
     */
    private void handleDataPart2() {
        listExplosion.clear();
        listExplosion.addAll(materialBeanPart2.getVip());
        adapterExplosion.notifyDataSetChanged();

        listFloor.clear();
        listFloor.addAll(materialBeanPart2.getHot());
        adapterFloor.notifyDataSetChanged();

        List<MaterialBeanPart2.Bean> tempList = materialBeanPart2.getMore();

        listMoreFloor.clear();
        if (tempList != null && tempList.size()>0) {
            for (MaterialBeanPart2.Bean item : tempList) {
               listMoreFloor.add(item);
            }
        }
    }
    /**
     * Sends the form values, the checkbox flags as "1"/"0", and part 1's message and issue. The
     * popup is dismissed on any response. Error "0" opens the custom-demand success screen. Error
     * "5" opens the reservation screen with JUDGMENT "0". Any other value shows the server's
     * message and records a conversion event. A network failure only shows a toast.
     */
    private void apply() {

            OkHttpUtils.getInstance()
                .post()
                .url(HttpMethods.getBaseUrl() + "citytogo/apply/")
                .addParams("token", "citytogo")
                .addParams("name", strName)
                .addParams("tel", strMobile)
                .addParams("city_name", cityName)
                .addParams("asource", "安居APP")
                .addParams("keyw", "Android团建材")
                .addParams("from_mobile", "1")
                .addParams("need_company", isDecorCompanyChecked ? "1" : "0")
                .addParams("need_material", isMaterialChecked ? "1" : "0")
                .addParams("message", message)
                .addParams("issue", issue)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(DemoApplication.getContext(), "网络似乎不给力哦~~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        long lastTimeForApiTime = (Long) SP.get(getActivity(), "http://www.market.example/citytogo/apply/", System.currentTimeMillis());
                        TimeConsumingManager.getInstance().addMode(getActivity(), "http://www.market.example/citytogo/apply/", lastTimeForApiTime, System.currentTimeMillis());
                        Gson gson = new Gson();
                        popup.dismiss();
                        StatusModel model = gson.fromJson(response, StatusModel.class);
                        if (model.getError().equals("0")) {
                            ActivityUtils.startActivity(getActivity(), SuccessCustomDemandActivity.class);
                        } else if (model.getError().equals("5")) {
                            Intent intent = new Intent(getActivity(), SuccessReservationActivity.class);
                            intent.putExtra(SuccessReservationActivity.JUDGMENT, "0");
                            startActivity(intent);
                        } else {
                            T.showShort(getActivity(), model.getMessage());
                            ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM5, 0);
                        }
                    }
                });
        SP.put(getActivity(), "http://www.market.example/citytogo/apply/", System.currentTimeMillis());
    }

    /**
     * Fills the same header views from a MaterialBean instead of part 1. The league block shows
     * when is_union is "1", and the barcode image loads from the article's wx_url.
     */
    private void setupMaterialArea(MaterialBean.DataBean.ActivityBean activityBean,
                                   MaterialBean.DataBean.ArticleBean articleBean,
                                   MaterialBean.DataBean.CommodityBean commodity ) {

        forwardTitle = activityBean.getTitle();
        forwardDate = articleBean.getTogo_date();
        forwardAddress = articleBean.getTogo_address();
        forwardImg = activityBean.getThumb_xc();
        Glide.with(this).load(activityBean.getLitpic()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgBanner);
        tvTime.setText(articleBean.getTogo_date());
        tvAddress.setText(articleBean.getTogo_address());
        String union = articleBean.getIs_union();
        if("1".equals(union)) {
            viewLeague.setVisibility(View.VISIBLE);
            String content = getResources().getString(R.string.f_material_wx, articleBean.getTogo_unionissue());

            tvLeagueWx.setText(Html.fromHtml(content));

            String wxBarCodeUrl = HttpMethods.getBaseUrl() + getString(R.string.url_material_group_wx_barcode, CommonUtils.toAllPinYin(cityName));
            Glide.with(this).load(articleBean.getWx_url()).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgLeagueWx);
        } else {
            viewLeague.setVisibility(View.GONE);
        }

        parseHtmlBody(articleBean.getBody());
    }

    /**
     * Wraps the fragment in a full HTML document so Jsoup can query it. data-echo values are
     * collected in document order: the first goes to imgPrivilege, and the rest become brand pages
     * of 16. For example, 35 remaining URLs give 35/16 + 1 = 3 pages of 16, 16 and 3, while 32
     * give exactly 2. With only one data-echo image, llBrand still shows but has no pages.
     */
    private void parseHtmlBody(String body) {
        String html1 = "<html><head></head><body>" + body + "</body></html>";
        Document doc = Jsoup.parse(html1);
        List<String> listImg = new ArrayList<>();
        Elements content0 = doc.getElementsByAttribute("data-echo");
        for (Element src: content0) {
            listImg.add(src.attr("data-echo"));
        }

        if(listImg!=null && listImg.size() > 0) {
            llBrand.setVisibility(View.VISIBLE);
            strUrlPrivilege = listImg.get(0);
            Glide.with(this).load(strUrlPrivilege).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgPrivilege);
            listImg.remove(0);
            listImgUrl.clear();
            lListImgUrl.clear();
            listImgUrl.addAll(listImg);
            Log.e(TAG, ""+listImgUrl.size());
            // 品牌图片按每页16张分组
            int size;
            if(listImgUrl.size()%16 > 0) {
                size = listImgUrl.size()/16 + 1;
            } else {
                size = listImgUrl.size()/16;
            }
            for (int i = 0; i < size;i++) {
                List<String> tempList = new ArrayList<>();

                // Stops at the end of the list, so only the last page can be shorter than 16.
                for (int j = i*16; j < (i+1)*16; j++) {
                    Log.e(TAG, j+"");
                    if(listImgUrl.size() > j) {
                        tempList.add(listImgUrl.get(j));
                    } else {
                        break;
                    }
                }
                lListImgUrl.add(tempList);
            }
            adapterBrand.notifyDataSetChanged();
        } else {
            llBrand.setVisibility(View.GONE);
        }
        // Privilege items pair the li elements that have a non-empty data-echo-background with the
        // item-title and item-desc texts. The count comes from CommonUtils.getMinSize over the
        // three sizes, and index i joins the i-th background, title and description.
        List<String> listBg = new ArrayList<>();
        Elements content3 = doc.getElementsByTag("li");
        for (Element src : content3)
        {
            String item = src.attr("data-echo-background");

            if (!TextUtils.isEmpty(item))
            {
                listBg.add(item);
            }
        }
        Log.e(TAG, "背景"+listBg.size());
        List<String> listTitle = new ArrayList<>();
        Elements content1 = doc.getElementsByClass("item-title");
        for (Element src: content1) {
            listTitle.add(src.text());
        }
        Log.e(TAG, "背景"+listTitle.size());
        List<String> listDes = new ArrayList<>();
        Elements content2 = doc.getElementsByClass("item-desc");
        for (Element src: content2) {
            listDes.add(src.text());
        }
        Log.e(TAG, "背景"+listDes.size());
        listPrivilege.clear();
        int length = CommonUtils.getMinSize(listBg.size(), listDes.size(), listTitle.size());
        Log.e(TAG, "length:"+length);
        for (int i = 0; i < length; i++) {
            MaterialPrivilege item = new MaterialPrivilege(listBg.get(i), listTitle.get(i), listDes.get(i));
            listPrivilege.add(item);
        }
        adapterPrivilege.notifyDataSetChanged();
    }

    /**
     * Hiding the button keeps the held items from being appended twice to this view.
     */
    @OnClick(R.id.f_material_btn_more_floor)
    void onMoreClick() {
        listFloor.addAll(listMoreFloor);
        adapterFloor.notifyDataSetChanged();
        buttonMore.setVisibility(View.GONE);
    }

    /**
     * Sends whatever strName and strMobile hold now. Usually these come from the text watchers.
     */
    @OnClick(R.id.f_material_btn_apply)
    void onApplyClick() {
        apply();
    }

    /**
     * Does nothing until part 1 has loaded. The map string is split on "x=&y", and the first two
     * pieces are passed to the map screen in that order.
     */
    @OnClick(R.id.f_material_tv_map)
    void onMapClick() {
        if (materialBeanPart1 != null) {
            List<String> location = CommonUtils.split(materialBeanPart1.getTogo_map(), "x=&y");
            BaiduMapActivity.startActivity(getActivity(), location.get(0), location.get(1));
        }
    }

    @OnClick(R.id.common_bottom_tv_right)
    void onBottomRightClick() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * The position picks the share target. The description joins the date and address with a
     * full-width comma, and the page URL reflects the current city.
     */
    @Override
    public void onPopupClick(int position, SharePopupWindow.Bean bean) {
        ShareUtils.getInstance().share(getActivity(), position, ShareUtils.TYPE_GROUP_BUY, forwardTitle, forwardDate + "，" + forwardAddress, forwardUrl, forwardImg);
    }

    /**
     * After opening the chat, hides the red point and stores "1", so initView will not show it
     * again until onUnReadMsg stores "0".
     */
    @OnClick(R.id.common_bottom_view_left)
    void onConsultClick() {
        Ntalker.getInstance().startChat(
                getActivity(),
                "YOUR_NTALKER_SETTING_ID",
                "安居装修管家",
                null,
                null,
                null,
                false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(getActivity(), "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(getActivity(), "online_ask");

    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(strHomeMaterialDecor);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(strHomeMaterialDecor);
    }

    /**
     * Undoes onCreateView and initListener: it clears the view fields and removes the event
     * subscription and the chat listener, keeping each registration matched by one release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        Ntalker.getInstance().setSDKListener(null);
    }

    /**
     * Forwards the result so the share API can finish its flow, then closes the share popup.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        sharePopupWindow.switchPopup(false);
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread. Data reloads only when the
     * city really changes and the page is not in back mode, and the share URL is rebuilt with the
     * new city.
     */
    public void onEventMainThread(CityEvent cityEvent){
        if(!cityName.equals(cityEvent.getCityName()) && isCanBack != true) {
            cityName = cityEvent.getCityName();
            forwardUrl = "http://m.market.example/citytogo/?city_name=" + cityName;
            loadData();
        }
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    /**
     * View changes are posted to the UI thread. A zero count only logs. Otherwise the red point
     * shows and "0" is stored for initView. The null check skips the update after unbind has
     * cleared the view.
     */
    @Override
    public void onUnReadMsg(String uid, String settingtid, String lastMsgid, final String lastMsg, final int count) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(count == 0) {
                    Log.e(TAG,"unread");
                } else {
                    if(viewRedPoint != null) {
                        viewRedPoint.setVisibility(View.VISIBLE);
                        SP.put(getActivity(), "SP_XIAONENG_UNREAD", "0");
                    }
                }

            }
        });
    }

    @Override
    public void onClickMatchedStr(String s, String s1) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int i, String s) {

    }

    @Override
    public void onClickShowGoods(int i, int i1, String s, String s1, String s2, String s3, String s4, String s5) {

    }

    @Override
    public void onError(int i) {

    }
}
