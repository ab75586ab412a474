/*
 * Shows the outcome of a reservation and lets the user finish the request with community, layout,
 * area and budget. onCreate binds the views, picks a pager from the judgment extra and may rewrite
 * the header for rush requests; initData then fills two option lists and wires one shared picker
 * whose target is chosen by the original flag. onSubmit sends the four values together with the
 * phone extra and closes the screen at once. Two nested activities follow: WebViewHomeActivity
 * loads a URL extra with a loading image, and DecorateCompanyActivity fetches companies for a
 * stored city id and lists them once the response passes its checks.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.adapter.DecorateCompanyAdapter;
import com.norvonia.togo.bean.DecoCompanyListEntity;
import com.norvonia.togo.bean.PerfectInformationSuccess;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.toast.TextToast;
import com.norvonia.togo.widget.webView.LxWebContainerView;
import com.norvonia.togo.widget.webView.UnsupportedProtcolInterceptor;
import com.norvonia.togo.widget.webView.WebViewStateListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SuccessReservationActivity extends AppCompatActivity {
    /**
     * Intent extra keys read in onCreate; JUDGMENT is compared against "1" and "0" there to choose
     * which pager is shown.
     */
    public static final String JUDGMENT = "judgment";
    public static final String PHONE = "phone";
    /**
     * Any non-empty value under this key switches the header to the rush wording in onCreate.
     */
    public static final String ISRUSH = ".RUSH";
    @Bind(R.id.success_reservation_off)
    ImageView successReservation;
    @Bind(R.id.success_reservation_pager)
    View successReservationPager;
    @Bind(R.id.success_reservation_havenapply_pager)
    View success_reservation_havenapply_pager;
    @Bind(R.id.text1)
    TextView tvText1;
    @Bind(R.id.text2)
    TextView tvtext2;
    @Bind(R.id.ac_ree_reservation_edit_name)
    TextView ac_ree_reservation_edit_name;
    @Bind(R.id.ac_free_reservation_edit_city)
    TextView acFreeReservationEditCity;
    @Bind(R.id.ac_free_reservation_edit_area)
    TextView ac_free_reservation_edit_area;
    @Bind(R.id.ac_free_reservation_edit_phone)
    TextView ac_free_reservation_edit_phone;
    @Bind(R.id.free_reservation_apply)
    View free_reservation_apply;
    @Bind(R.id.vMasker)
    View vMasker;
    @Bind(R.id.ac_success_reservation_image)
    ImageView ac_success_reservation_image;//预约成功的Gif
    private String textCommunity;
    private String phone;
    private String textApartment;
    private String textArea;
    private String textBudget;
    private String isRush;
    /**
     * Single picker shared by the layout and budget fields; it is created in initData, so
     * onBackPressed relies on onCreate having run first.
     */
    private OptionsPickerView pvOptions;
    private ArrayList<String> apartmentItem = new ArrayList<>();
    private ArrayList<String> budgetList = new ArrayList<>();
    /**
     * Which list the picker currently shows: 1 for apartmentItem, 2 for budgetList, and 0 until a
     * field is first tapped, in which case a confirmed selection writes no text.
     */
    private int original = 0;
    private String text1;
    private String text2;

    //返回键回退
    @Override
    public void onBackPressed() {
        // An open picker is closed first instead of leaving the screen, so the user returns to the
        // form with the values already entered.
        if (pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_reservation_activity);
        // Binding must follow setContentView because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);


        //如果已经申请过就显示已申请页面
        Intent intent = getIntent();
        String judgment = intent.getStringExtra(JUDGMENT);
        phone = intent.getStringExtra(PHONE);
        // "1" reveals the already-applied pager, "0" reveals the form pager and starts the waiting
        // GIF; for any other value neither pager is made visible here.
        if (judgment.equals("1")) {
            success_reservation_havenapply_pager.setVisibility(View.VISIBLE);
        } else if (judgment.equals("0")) {
            successReservationPager.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.DATA keeps the GIF's source data in Glide's disk cache so later
            // visits need not reload it from the resource.
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.waite)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ac_success_reservation_image);
        }
        isRush = intent.getStringExtra(ISRUSH);
        // A non-empty rush extra replaces both header lines and puts the ic_right mipmap to the
        // left of the first line; the first argument of setCompoundDrawablesWithIntrinsicBounds is
        // the left slot despite the variable name, and the padding is 10 px.
        if (!TextUtils.isEmpty(isRush)) {
            tvText1.setText("恭喜您，预约成功");
            tvtext2.setText("装修管家将在12小时内与您联系，继续逛逛，不着急");
            Drawable top = getResources().getDrawable(R.mipmap.ic_right);
            tvText1.setCompoundDrawablesWithIntrinsicBounds(top, null, null, null);
            tvText1.setCompoundDrawablePadding(10);

        }
        // Runs after binding because initData attaches click listeners to the bound layout and
        // budget views.
        initData();
    }

    private void initData() {
        // The picker reports positions, and onOptionsSelect maps an index straight back into these
        // lists, so reordering an entry changes which label is written.
        budgetList.add("5万以下");
        budgetList.add("5-10万");
        budgetList.add("10-15万");
        budgetList.add("15-20万");
        budgetList.add("20万以上");
        apartmentItem.add("全部");
        apartmentItem.add("一室一厅");
        apartmentItem.add("两室一厅");
        apartmentItem.add("两室两厅");
        apartmentItem.add("三室一厅");
        apartmentItem.add("三室两厅");
        apartmentItem.add("四室两厅");
        apartmentItem.add("复式");
        // One instance is reused; each field's click handler swaps in its own list and title
        // before showing it.
        pvOptions = new OptionsPickerView<>(this);
        pvOptions.setCancelable(true);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Only options1 is used because both lists are single-level; the label goes into
                // acFreeReservationEditCity for layouts and into ac_free_reservation_edit_phone
                // for budgets, so those views hold layout and budget text despite their names.
                if (original == 1) {
                    String tx1 = apartmentItem.get(options1);
                    acFreeReservationEditCity.setText(tx1);
                } else if (original == 2) {
                    String tx2 = budgetList.get(options1);
                    ac_free_reservation_edit_phone.setText(tx2);
                }
                //返回的分别是三个级别的选中位置
                vMasker.setVisibility(View.GONE);
            }
        });
        acFreeReservationEditCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List, title, cyclic flag and initial selection are reset on every tap because
                // the other field may have reconfigured the shared picker in the meantime.
                pvOptions.setPicker(apartmentItem);//一级选择器
                pvOptions.setTitle("选择户型");
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);//默认选中项
                // Set before show so a confirmed selection is routed to this field; e.g. picking
                // position 2 here writes apartmentItem.get(2) into acFreeReservationEditCity.
                original = 1;
                // The keyboard is hidden first so it does not cover the picker when it appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pvOptions.show();
            }
        });
        ac_free_reservation_edit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same setup as the layout field but with budgetList and original = 2, so a
                // confirmed choice lands in this view.
                pvOptions.setPicker(budgetList);
                pvOptions.setTitle("选择预算");
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);
                original = 2;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pvOptions.show();
            }
        });

    }

    /*
    * 退出申请装修信息完善
    * */
    @OnClick(R.id.success_reservation_off)
    void onClick() {
        // Leaves the screen without sending anything.
        finish();
    }

    /*
    * 提交信息
    * */
    @OnClick(R.id.free_reservation_apply)
    void onSubmit() {
        // The values are read fresh on every tap; the layout and budget values are whatever the
        // picker last wrote into their views.
        textCommunity = ac_ree_reservation_edit_name.getText().toString();
        textApartment = acFreeReservationEditCity.getText().toString();
        textArea = ac_free_reservation_edit_area.getText().toString();
        textBudget = ac_free_reservation_edit_phone.getText().toString();
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a field holding only
        // spaces passes this check.
        if (!TextUtils.isEmpty(textCommunity) && !TextUtils.isEmpty(textApartment) && !TextUtils.isEmpty(textArea) && !TextUtils.isEmpty(textBudget)) {
            TogoSubscriber<PerfectInformationSuccess> subscriber = new TogoSubscriber<PerfectInformationSuccess>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The application context is used because the activity has usually finished by
                    // the time a failure is reported.
                    T.showShort(SuccessReservationActivity.this.getApplicationContext(), "网络错误");
                }

                @Override
                public void onNext(PerfectInformationSuccess perfectInformationSuccess) {

                    // The key matches the one given to SP.put when the request was sent, with the
                    // current time as the fallback; e.g. a stored 1000 ms and a current 1350 ms
                    // give TimeConsumingManager a start of 1000 and an end of 1350.
                    long lastTimeForApiTime = (long) SP.get(SuccessReservationActivity.this, "http://api.eldedor.com/api/UpdateApplyInformation/", System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(
                            SuccessReservationActivity.this,
                            "http://api.eldedor.com/api/UpdateApplyInformation/",
                            lastTimeForApiTime, System.currentTimeMillis());

                    T.showShort(SuccessReservationActivity.this, perfectInformationSuccess.getMessage());
                    // The ADCUSTOM4 custom event and the complete_info analytics event fire only
                    // after the server has answered with data.
                    ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0L);
                    MobclickAgent.onEvent(SuccessReservationActivity.this, "complete_info");

                }
            };
            // phone comes from the PHONE extra and is sent unchanged alongside the four form
            // values.
            HttpMethods.getInstance().getAllPerfectInformation(subscriber, phone, textCommunity, textApartment, textArea, textBudget);
            // The send time is recorded under the endpoint key right after the call is issued, and
            // onNext later reads it as the request's start time.
            SP.put(this, "http://api.eldedor.com/api/UpdateApplyInformation/", System.currentTimeMillis());
            // Closes without waiting, so onNext can run after this screen has finished. Errors only
            // show a toast.
            finish();
        } else {
            // Nothing is sent and the screen stays open when any of the four values is empty.
            T.showShort(this, "请完善信息");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPause, which ends the same page name; both sides must use
        // identical names to match up.
        MobclickAgent.onPageStart("成功申请");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成功申请");
        MobclickAgent.onPause(this);
    }

    //web
    public static class WebViewHomeActivity extends AppCompatActivity {
        @Bind(R.id.toolbar)
        Toolbar toolbar;
        @Bind(R.id.toolbar_middle_title)
        TextView toolbar_middle_title;
        @Bind(R.id.common_bottom_tv_right)
        TextView common_bottom_tv_right;

        @Bind(R.id.activity_webView)
        LxWebContainerView webContainerView;
        @Bind(R.id.ac_webView_img)
        ImageView img;


        private String url;
        /**
         * Extra keys: URL holds the page to load, CATEGORY the toolbar title, and TV_RIGHT the
         * bottom action label that onFreeDesign also compares.
         */
        public static final String URL = "URL";
        public static final String CATEGORY = "CATEGORY";
        public static final String TV_RIGHT = "tv_right";

        /**
         * Read from the CATEGORY extra as an int with a default of 0.
         */
        private int category;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_view_collect);
            ButterKnife.bind(this);
            toolbar_middle_title.setText(getIntent().getStringExtra(CATEGORY));
            common_bottom_tv_right.setText(getIntent().getStringExtra(TV_RIGHT));
            // initData must run before loadUrl below because it sets url; initView installs the
            // toolbar as the action bar.
            initData();
            initView();
            // The interceptor is added before loadUrl so it is in place for the first load.
            webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(this));
            webContainerView.loadUrl(CommonUtils.formatLinkUrl(url));

            webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
                @Override
                public void onStartLoading(String url, Bitmap favicon) {
                    // Each new page load puts the loading animation back into img;
                    // onProgressChanged hides it again.
                    Glide.with(WebViewHomeActivity.this).load(R.drawable.ic_loading_ing).into(WebViewHomeActivity.this.img);
                }

                @Override
                public void onError(int errorCode, String description, String failingUrl) {
                    // On error the web container is hidden and img switches to the failure image.
                    webContainerView.setVisibility(View.GONE);
                    Glide.with(WebViewHomeActivity.this).load(R.drawable.ic_loading_fail).into(WebViewHomeActivity.this.img);
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Only progress above 80 hides the image; e.g. 81 hides it while 80 keeps it
                    // showing.
                    if (progress > 80) {
                        img.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinishLoaded(String loadedUrl) {
                }
            });


        }

        private void initView() {
            // The navigation icon is set before setSupportActionBar so the toolbar shows it as the
            // up button; the default title is hidden because toolbar_middle_title carries the
            // text.
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        private void initData() {
            url = getIntent().getStringExtra(URL);
            category = getIntent().getIntExtra(CATEGORY, 0);
        }

        @Override
        public void onBackPressed() {
            // Back walks the web view's history first and only leaves the activity when no earlier
            // page exists.
            if (webContainerView.canGoBack()) {
                webContainerView.goBack();
            } else {
                super.onBackPressed();
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // The toolbar's up arrow reports android.R.id.home and closes the screen.
                case android.R.id.home:
                    finish();
                    break;
            }

            return super.onOptionsItemSelected(item);
        }

        @OnClick(R.id.common_bottom_img_left)
        void onAsk() {
            // Logged-out users are sent to LoginActivity; the logged-in branch only shows a toast.
            if (UserManager.getInstance().isLogin()) {
                //TODO:在线咨询

                TextToast.with().show("ask");
            } else {
                ActivityUtils.startActivity(this, LoginActivity.class);
            }
        }

        @OnClick(R.id.common_bottom_tv_right)
        void onFreeDesign() {
            // Logged-out users go to LoginActivity; logged-in users open FreeReservationActivity
            // with a title chosen from the TV_RIGHT extra.
            if (UserManager.getInstance().isLogin()) {
                //TODO:免费设计
                if (getIntent().getStringExtra(TV_RIGHT).equals("免费设计报价")) {
                    // Chosen by exact match on the TV_RIGHT extra; any other label opens
                    // FreeReservationActivity with the second title.
                    FreeReservationActivity.startActivity(WebViewHomeActivity.this, "免费获取设计报价", "", "");
                } else {
                    FreeReservationActivity.startActivity(WebViewHomeActivity.this, "申请装修管家服务", "", "");
                }
            } else {
                ActivityUtils.startActivity(this, LoginActivity.class);
            }
        }


    }


    /**
     * 选择装修公司
     */
    public static class DecorateCompanyActivity extends AppCompatActivity {
        @Bind(R.id.ac_decorate_company_recycle)
        RecyclerView decorateRecycle;
        @Bind(R.id.common_bar_kefu)
        TextView common_bar_kefu;
        /**
         * Filled from the response in onNext and handed to the adapter in doNext.
         */
        private List<DecoCompanyListEntity.DataEntity> companyList;
        private DecorateCompanyAdapter decorateCompanyAdapter;
        /**
         * Set in initView before initData sends it, so the two calls in onCreate must keep their
         * order.
         */
        private String city_id;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_decorate_company);
            ButterKnife.bind(this);
            initView();
            initData();
        }

        private void initView() {
            // "1" is the default passed to SP.get for the CHECK_ID_CURRENT key.
            city_id = (String) SP.get(this, "CHECK_ID_CURRENT", "1");
            common_bar_kefu.setText("在线咨询");
        }

        private void initData() {
            TogoSubscriber<DecoCompanyListEntity> subscriber = new TogoSubscriber<DecoCompanyListEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    T.showShort(DecorateCompanyActivity.this, "网络错误");
                }

                @Override
                public void onNext(DecoCompanyListEntity decoCompanyListEntity) {


                    // Same timing scheme as the submit request: the time given to SP.put for this
                    // endpoint key when the request was sent becomes the start, and the current
                    // time the end.
                    long lastTimeForApiTime = (long) SP.get(DecorateCompanyActivity.this, "http://api.eldedor.com/api/GetProviderList/", System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(
                            DecorateCompanyActivity.this,
                            "http://api.eldedor.com/api/GetProviderList/",
                            lastTimeForApiTime, System.currentTimeMillis());

                    Log.e("Decorated", decoCompanyListEntity.toString());
                    // Both the error code "0" and the exact success message must match; any other
                    // response, even one carrying data, shows the network-error toast and leaves
                    // the list empty.
                    if (decoCompanyListEntity.getError().equals("0") && decoCompanyListEntity.getMessage().equals("请求成功")) {
                        companyList = decoCompanyListEntity.getData();
                        // The adapter and layout manager are created only here, so the
                        // RecyclerView has neither until a successful response arrives.
                        doNext();
                    } else {
                        T.showShort(DecorateCompanyActivity.this, "网络错误");
                    }

                }
            };
            HttpMethods.getInstance().getAllCompany(subscriber, city_id);

            // The send time is recorded under the endpoint key after the request is issued, for
            // onNext to read back.
            SP.put(this, "http://api.eldedor.com/api/GetProviderList/", System.currentTimeMillis());

        }

        private void doNext() {
            decorateCompanyAdapter = new DecorateCompanyAdapter(companyList, this);
            decorateRecycle.setLayoutManager(new LinearLayoutManager(this));
            decorateRecycle.setAdapter(decorateCompanyAdapter);

        }
    }
}
