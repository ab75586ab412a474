/*
 * Collects a quote request: the user fills in name, phone, city, floor area and a level, and a
 * network request returns a price breakdown. The result is shown as a list and a highlighted
 * total. Text watchers and two option pickers copy the inputs into string fields, and every change
 * calls checkMessage, which enables the request button only when all five are non-empty. onCreate
 * binds views, registers the chat listener, builds the pickers and placeholder rows, fills the
 * views and then attaches listeners, each step using results of the previous ones. An unread flag
 * kept in SP drives the red dot by the chat entry, and scrolling fades the top bar in.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.norvonia.togo.activity.decorexperiencefunc.BaseActivity;
import com.norvonia.togo.adapter.BudgetAdapter;
import com.norvonia.togo.bean.GetDesignEntity;
import com.norvonia.togo.bean.PriceInfo;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.widget.TogoListView;
import com.norvonia.togo.widget.TogoScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnlineQuoteActivity extends BaseActivity implements XNSDKListener {

    @Bind(R.id.ac_online_quote_view_top)
    View viewTop;
    @Bind(R.id.ac_online_quote_view_bottom)
    View viewBottom;
    @Bind(R.id.ac_online_quote_scroller)
    TogoScrollView scrollView;

    @Bind(R.id.ac_online_quote_edit_name)
    EditText editName;
    @Bind(R.id.ac_online_quote_edit_phone)
    EditText editPhone;
    @Bind(R.id.ac_online_quote_tv_city)
    TextView tvCity;
    @Bind(R.id.ac_online_quote_edit_area)
    EditText editArea;
    @Bind(R.id.ac_online_quote_tv_decor_level)
    TextView tvDecorLevel;
    @Bind(R.id.ac_online_quote_btn_access)
    Button btnAccess;
    @Bind(R.id.ac_online_quote_tv_budget)
    TextView tvBudget;
    @BindString(R.string.ac_online_quote_budget)
    String strBudget;
    @Bind(R.id.ac_online_quote_lv_budget)
    TogoListView lvBudget;
    @Bind(R.id.ac_online_quote_tv_remark)
    TextView tvRemark;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvApply;

    /**
     * Mirror the form inputs: written by the watchers and pickers, read by checkMessage and
     * loadAccess; strProvinceId and strCityId come only from the city picker.
     */
    String strName, strPhone, strCity, strProvinceId, strCityId, strArea, strDecorLevel;
    /**
     * 1-based index of the chosen level as a string, sent with the request; null until the level
     * picker confirms.
     */
    String level;

    @Bind(R.id.ac_online_quote_img_content)
    ImageView imgContent;

    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;

    private ArrayList<PriceInfo> listBudget;
    private BudgetAdapter adapterBudget;
    private ArrayList<String> listDecorLevel;

    private OptionsPickerView pvOptions;
    /**
     * Province entities, province names and per-province city lists are parallel by index: entry i
     * of each outer list belongs to the same province, which the city picker callback relies on.
     */
    private List<ProvinceCityEntity.DataEntity> listPEntity;
    private ArrayList<String> listPName;
    private ArrayList<List<String>> lListCityName;
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity;

    private OptionsPickerView pvOptionsDecorLevel;

    private static final String TAG = OnlineQuoteActivity.class.getSimpleName();

    private String pri;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the chat SDK listener so it stops calling this activity; unbinding then nulls the
        // view fields that onUnReadMsg and onNext test.
        Ntalker.getInstance().setSDKListener(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void lifeCycle(String s) {
        Log.e(TAG, s);
    }


    @Override
    public void onBackPressed() {
        // Back first closes whichever picker is open and only leaves the screen when neither is
        // showing; both pickers exist from onCreate, so no null checks are needed.
        if (pvOptions.isShowing() || pvOptionsDecorLevel.isShowing()) {
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            }
            if (pvOptionsDecorLevel.isShowing()) {
                pvOptionsDecorLevel.dismiss();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_quote);
        ButterKnife.bind(this);

        // initData must run before initView, which wraps listBudget in an adapter; initListener
        // runs last, so initView's setText on the phone field does not fire the watcher.
        initTalk();
        initData();
        initView();
        initListener();
    }

    private void initTalk() {
        Ntalker.getInstance().setSDKListener(this);
    }

    private void initData() {
        //装修城市
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        //装修档次
        pvOptionsDecorLevel = new OptionsPickerView(this);
        pvOptionsDecorLevel.setCancelable(true);

        // Placeholder cost rows with zero amounts; loadAccess later swaps in an adapter with real
        // values.
        listBudget = new ArrayList<>();
        listBudget.add(new PriceInfo("人工费", "0"));
        listBudget.add(new PriceInfo("材料费", "0"));
        listBudget.add(new PriceInfo("设计费", "0"));
        listBudget.add(new PriceInfo("监理费", "0"));

        listDecorLevel = new ArrayList<>();
        // listDecorLevel has to exist before initDecorLevel fills it.
        initDecorLevel();

        initCityPickerView();
    }

    private void initCityPickerView() {
        listPEntity = PCityManager.getInstance().getListPEntity(this);
        listPName = PCityManager.getInstance().getListPName(this);
        lListCityEntity = PCityManager.getInstance().getlListCityEntity(this);
        lListCityName = PCityManager.getInstance().getlListCityName(this);

        pvOptions.setPicker(listPName, lListCityName, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中项
        pvOptions.setSelectOptions(0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A province with no cities leaves the previous selection untouched rather than
                // indexing an empty list.
                if (lListCityName.get(options1).isEmpty()) {
                    return;
                }
                // option2 indexes the city within the chosen province, in both the name and entity
                // lists.
                strCity = lListCityName.get(options1).get(option2);
                strProvinceId = listPEntity.get(options1).getRegion_id();
                strCityId = lListCityEntity.get(options1).get(option2).getRegion_id();
                tvCity.setText(strCity);
                checkMessage();
            }
        });
    }

    private void initDecorLevel() {
        String[] arrayDecorLevel = getResources().getStringArray(R.array.array_decor_level);
        listDecorLevel.addAll(Arrays.asList(arrayDecorLevel));
        pvOptionsDecorLevel.setPicker(listDecorLevel);
        pvOptionsDecorLevel.setTitle("装修档次");
        pvOptionsDecorLevel.setCyclic(false, false, false);
        pvOptionsDecorLevel.setSelectOptions(0);
        pvOptionsDecorLevel.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                strDecorLevel = listDecorLevel.get(options1);
                tvDecorLevel.setText(strDecorLevel);
                // Stores the level as a 1-based number: the first list entry gives "1", the third
                // gives "3".
                level = (options1 + 1) + "";
                checkMessage();
            }
        });
    }

    private void initView() {
        // A stored "0" marks unread chat messages; with nothing stored the default is "1", so the
        // dot starts hidden.
        if (((String) SP.get(this, "SP_XIAONENG_UNREAD", "1")).equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        // The phone field is prefilled for a logged-in user; strPhone is set by hand because the
        // phone watcher is not attached yet.
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser(this);
            strPhone = user.getData().getMobile();
            editPhone.setText(strPhone);
        }

        Glide.with(this).load(R.drawable.ic_online_quote_content)
                .thumbnail(0.5f).dontAnimate().into(imgContent);

        adapterBudget = new BudgetAdapter(listBudget);
        lvBudget.setAdapter(adapterBudget);
        // Shows a total of "0" until a quote arrives.
        loadBudget(null, "0");

        tvApply.setText("我要报价");

        // The remark string holds HTML markup, rendered through Html.fromHtml.
        tvRemark.setText(Html.fromHtml(getString(R.string.ac_online_quote_budget_remark)));
    }

    private void initListener() {
        //姓名
        editName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher stores the trimmed text, so input made only of spaces counts as
                // empty in checkMessage.
                strName = editName.getText().toString().trim();
                checkMessage();
            }
        });
        //面积
        editArea.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                strArea = editArea.getText().toString().trim();
                checkMessage();
            }
        });
        //手机
        editPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                strPhone = editPhone.getText().toString().trim();
                checkMessage();
            }
        });


        scrollView.setOnScrollChangedListener(new TogoScrollView.OnScrollChangedListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset in pixels.
                int height = t;
                // Over the first 140dp of scrolling the top bar goes from transparent to opaque
                // white; on a density-2 screen compareHeight is 280 px, so t = 140 gives
                // 140*255/280 = 127 by integer division, and any t from 280 up keeps 255.
                int compareHeight = DisplayUtils.dp2px(OnlineQuoteActivity.this, 140);

                int alpha = 255;
                ColorDrawable c = (ColorDrawable) viewTop.getBackground();

                if (height < compareHeight) {
                    alpha = height * 255 / compareHeight;
                }

                // viewBottom is visible once t plus 48dp exceeds the bottom coordinate of the
                // request button and hidden otherwise.
                if (height + DisplayUtils.dp2px(OnlineQuoteActivity.this, 48) > btnAccess.getBottom()) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                }

                Log.e("drawable", c.getAlpha() + "");

                // A new drawable is built on each scroll event; setBackground needs API 16, hence
                // the TargetApi annotation.
                ColorDrawable colorDrawable = new ColorDrawable(Color.argb(alpha, 255, 255, 255));
                viewTop.setBackground(colorDrawable);
            }
        });

    }

    private void checkMessage() {
        // TextUtils.isEmpty treats null as empty, so any input never touched keeps the button
        // disabled.
        if (TextUtils.isEmpty(strName) || TextUtils.isEmpty(strPhone) ||
                TextUtils.isEmpty(strCity) || TextUtils.isEmpty(strArea)
                || TextUtils.isEmpty(strDecorLevel)) {
            btnAccess.setEnabled(false);
        } else {
            btnAccess.setEnabled(true);
        }
    }

    @OnClick(R.id.ac_online_quote_img_back)
    void onBackClicke() {
        finish();
    }

    @OnClick(R.id.ac_online_quote_tv_city)
    void onCityClick() {
        pvOptions.show();
    }

    @OnClick(R.id.ac_online_quote_tv_decor_level)
    void onDecorLevelClick() {
        pvOptionsDecorLevel.show();
    }

    @OnClick(R.id.ac_online_quote_btn_access)
    void onBudgetAccess() {
        loadAccess();
    }

    @OnClick(R.id.common_bottom_view_left)
    void onConsultClick() {
        // Opens the chat screen, then clears the unread state on screen and in SP so the dot stays
        // hidden on the next visit, and reports the event to both analytics SDKs.
        Ntalker.getInstance().startChat(this,
                "YOUR_XIAONENG_SETTING_ID", "在线客服", null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_bottom_tv_right)
    void onFreeDesignClick() {
        // The button labelled in initView only scrolls back to the top of the form; it sends
        // nothing.
        scrollView.smoothScrollTo(0, 0);
    }


    private void loadBudget(ArrayList<PriceInfo> priceInfos, String price) {
        String p = String.format(getResources().getString(R.string.ac_online_quote_budget), price);
        SpannableStringBuilder style = new SpannableStringBuilder(p);
        // The spans cover price.length() characters from index 8, so price "12345" is coloured and
        // enlarged over indices 8 up to 13; this relies on the price landing at that index in the
        // formatted text.
        int n = 8;//高亮价格的起点位置
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8C1B")), n, price.length() + n,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new RelativeSizeSpan(1.5f), n, price.length() + n,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvBudget.setText(style);

    }

    private void loadAccess() {
        TogoSubscriber<GetDesignEntity> subscriber = new TogoSubscriber<GetDesignEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(GetDesignEntity getDesignEntity) {
                // After onDestroy unbinds, lvBudget is null, so a late response is dropped instead
                // of touching released views.
                if (lvBudget == null) {
                    return;
                }
                // Reads the send time loadAccess stored under the same key, defaulting to now (an
                // elapsed time near zero) if none is stored, and records the duration.
                long startTime = (long) SP.get(OnlineQuoteActivity.this, "http://api.eldedor.com/api/GetFreeDesign/", System.currentTimeMillis());
                long endTime = System.currentTimeMillis();
                TimeConsumingManager.getInstance().addMode(OnlineQuoteActivity.this, "http://api.eldedor.com/api/GetFreeDesign/", startTime, endTime);

                Log.e("在线报价", getDesignEntity.toString());
                pri = getDesignEntity.getData().getHalfPrice() + "";

                // The total shown is the response's half price.
                loadBudget(null, getDesignEntity.getData().getHalfPrice() + "");

                // A new adapter replaces the placeholder one; the design and supervision rows stay
                // at "0".
                ArrayList<PriceInfo> listPriceInfo = new ArrayList<>();
                listPriceInfo.add(new PriceInfo("人工费", getDesignEntity.getData().getLabourPrice()));
                listPriceInfo.add(new PriceInfo("材料费", getDesignEntity.getData().getMaterialsPrice()));
                listPriceInfo.add(new PriceInfo("设计费", "0"));
                listPriceInfo.add(new PriceInfo("监理费", "0"));
                lvBudget.setAdapter(new BudgetAdapter(listPriceInfo));

                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0);
            }
        };
        // The arguments are positional, so their order must match getAllDesign's parameters.
        HttpMethods.getInstance().getAllDesign(subscriber, strName, strPhone,
                strProvinceId, strCityId, strArea, "", "", "", "309", "89", level);

        // The timestamp is written right after the request call; onNext reads it back to measure
        // the round trip.
        SP.put(this, "http://api.eldedor.com/api/GetFreeDesign/", System.currentTimeMillis());
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String s, String s1, String s2, String s3, final int i) {
        // The SDK callback may arrive off the main thread, so view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A count of 0 only logs; any other count shows the dot and saves "0" so initView
                // shows it on the next visit.
                if (i == 0) {
                    Log.e(TAG, "unread");
                } else {
                    // viewRedPoint is null after unbind, and in that case the flag is not saved
                    // either.
                    if (viewRedPoint != null) {
                        viewRedPoint.setVisibility(View.VISIBLE);
                        SP.put(OnlineQuoteActivity.this, "SP_XIAONENG_UNREAD", "0");
                    }
                }
            }
        });
    }

    @Override
    public void onError(int i) {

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

    /**
     * Abstract so each field's watcher supplies only afterTextChanged; the other two callbacks do
     * nothing.
     */
    public abstract class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }
}
