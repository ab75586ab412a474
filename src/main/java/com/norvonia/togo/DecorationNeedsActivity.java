/*
 * Shows a form for requesting a decoration design and submits it to the server. onCreate binds the
 * views, then starts two requests. One loads a service image and a number into the header. The
 * other loads the region list, and its onNext calls initClick, which splits the regions into
 * provinces and their cities and wires the city, budget and date pickers. The picker listeners
 * write the chosen text into the form and store provinceId and cityId, which the submit handler
 * validates and sends along with the typed fields. onDestroy unsubscribes all three requests
 * before unbinding the views.
 */
package com.norvonia.togo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.norvonia.togo.bean.GetDesignEntity;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.ServiceNumberInfo;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.T;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DecorationNeedsActivity extends AppCompatActivity {
    @Bind(R.id.vMasker)
    View vMasker;
    @Bind(R.id.ac_image)
    ImageView ac_image;
    @Bind(R.id.common_bar_title)
    TextView common_bar_title;
    @Bind(R.id.ac_decorate_needs_image)
    ImageView ac_decorate_needs_image;
    @Bind(R.id.ac_decorate_needs_number)
    TextView ac_decorate_needs_number;
    @Bind(R.id.ac_decorate_edit_name)
    TextView ac_decorate_edit_name;
    @Bind(R.id.ac_decorate_edit_phone_num)
    TextView ac_decorate_edit_phone_num;
    @Bind(R.id.ac_decorate_edit_quarter)
    TextView ac_decorate_edit_quarter;
    @Bind(R.id.ac_decorate_edit_area)
    TextView ac_decorate_edit_area;
    @Bind(R.id.ac_decorate_edit_choose_city)
    TextView ac_decorate_edit_choose_city;
    @Bind(R.id.ac_decorate_edit_budget)
    TextView ac_decorate_edit_budget;
    @Bind(R.id.ac_decorate_edit_time)
    TextView ac_decorate_edit_time;
    @Bind(R.id.relative_layout)
    View relative_layout;
    @Bind(R.id.common_bar_back_ground)
    RelativeLayout backGround;
    /**
     * The pickers are created in onCreate but receive their data and click triggers only in
     * initClick, which runs after the region request returns. Until then, the city, budget and
     * date fields have no click listener from this class.
     */
    OptionsPickerView pvOptions_city, pvOptions_budget, pvOptions_time;
    private int original = 0;
    /**
     * Read from the launching intent's TYPE extra in initView and sent unchanged with the submit
     * request. It is null if the extra is absent.
     */
    private String type;
    public static final String TYPE = "TYPE";
    /**
     * Set only by the city picker listener, from the region_id of the chosen province and city.
     * Both stay null until a city with a non-empty list is picked.
     */
    private String provinceId;
    private String cityId;
    /**
     * provinceItems and provinceList run in parallel, as do cityList and cityItems: index i in
     * each refers to the same province. A picker's (options1, option2) pair therefore finds the
     * entity and the displayed name at the same position.
     */
    private ArrayList<ProvinceCityEntity.DataEntity> provinceItems = new ArrayList<>();
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceCityEntity.DataEntity>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    /**
     * Raw region rows from the server. onNext replaces this list with the response data before
     * initClick reads it.
     */
    private List<ProvinceCityEntity.DataEntity> provinceCityList = new ArrayList<>();

    private ArrayList<String> budgetList = new ArrayList<>();
    /**
     * yearList[k] pairs with dayList[k], which holds the months offered for that year.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<ArrayList<String>> dayList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_needs);
        // Binding must come before anything below that reads a @Bind field, such as backGround.
        ButterKnife.bind(this);
        // An alpha of 00 makes the title bar's background fully transparent.
        backGround.setBackgroundColor(Color.parseColor("#00000000"));
        // The pickers are created here, before initProvinceCity, because initClick sets their
        // listeners and expects them to exist.
        pvOptions_city = new OptionsPickerView(this);
        pvOptions_budget = new OptionsPickerView(this);
        pvOptions_time = new OptionsPickerView(this);
        initView();
        initData();
        // Region data arrives asynchronously, so the picker wiring waits for the response.
        initProvinceCity();
    }

    //生成假数据
    private void initClick() {
        budgetList.add("5万以下");
        budgetList.add("5-10万");
        budgetList.add("10-15万");
        budgetList.add("15-20万");
        budgetList.add("20万以上");

        yearList.add("2016年");
        yearList.add("2017年");
        // Each year gets its own list of twelve months, 1月 through 12月, because the date picker
        // needs one second-column list for each first-column entry.
        for (int k = 0; k < yearList.size(); k++) {
            ArrayList<String> dateList = new ArrayList<>();
            for (int l = 1; l < 13; l++) {
                dateList.add(l + "月");
            }
            dayList.add(dateList);
        }

        //省市区
        for (int i = 0; i < provinceCityList.size(); i++) {
            // Rows whose region_type is "1" are taken as provinces. Their order in
            // provinceCityList sets the order in the picker.
            if (provinceCityList.get(i).getRegion_type().equals("1")) {
                provinceItems.add(provinceCityList.get(i));
            }
        }
        for (int i = 0; i < provinceCityList.size(); i++) {
            if (provinceCityList.get(i).getRegion_type().equals("1")) {
                provinceList.add(provinceCityList.get(i).getRegion_name());
            }
        }
        // For each province, every row whose parent_id equals the province's region_id becomes one
        // of its cities. The full list is scanned once per province, so the work grows as
        // provinces times rows.
        for (int i = 0; i < provinceItems.size(); i++) {
            ArrayList<ProvinceCityEntity.DataEntity> options2Items = new ArrayList<>();
            String regionId = provinceItems.get(i).getRegion_id();
            for (int j = 0; j < provinceCityList.size(); j++) {
                if (provinceCityList.get(j).getParent_id().equals(regionId)) {
                    options2Items.add(provinceCityList.get(j));
                }
            }
            cityList.add(options2Items);
        }
        for (int i = 0; i < provinceItems.size(); i++) {
            ArrayList<String> options2Items = new ArrayList<>();
            String regionId = provinceItems.get(i).getRegion_id();
            for (int j = 0; j < provinceCityList.size(); j++) {
                if (provinceCityList.get(j).getParent_id().equals(regionId)) {
                    options2Items.add(provinceCityList.get(j).getRegion_name());
                }
            }
            cityItems.add(options2Items);
        }
        //三个选项器选中事件
        pvOptions_city.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A province with no cities has an empty second column. In that case only the mask
                // is hidden, and the text and ids keep their previous values.
                if (cityItems.get(options1).isEmpty()) {
                    vMasker.setVisibility(View.GONE);
                    return;
                }
                // Example: options1 = 0 and option2 = 2 show the third city of the first province
                // and store that province's and that city's region_id.
                String tx1 = cityItems.get(options1).get(option2);
                provinceId = provinceItems.get(options1).getRegion_id();
                cityId = cityList.get(options1).get(option2).getRegion_id();
                ac_decorate_edit_choose_city.setText(tx1);
                vMasker.setVisibility(View.GONE);
            }
        });
        pvOptions_budget.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used; for example, options1 = 1 gives "5-10万".
                String tx2 = budgetList.get(options1);
                ac_decorate_edit_budget.setText(tx2);
                vMasker.setVisibility(View.GONE);
            }
        });
        pvOptions_time.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Joins the year and the month. For example, options1 = 1 and option2 = 2 give
                // "2017年" + "3月" = "2017年3月".
                String tx3 = yearList.get(options1) + dayList.get(options1).get(option2);
                ac_decorate_edit_time.setText(tx3);
                vMasker.setVisibility(View.GONE);
            }
        });
        ac_decorate_edit_choose_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is set again on every tap and the selection is reset to (0, 0), so the
                // picker always opens at its first entries.
                pvOptions_city.setPicker(provinceList, cityItems, true);
                //设置选择的城市
                pvOptions_city.setTitle("选择城市");
                pvOptions_city.setCyclic(false, false, false);
                pvOptions_city.setSelectOptions(0, 0);
                original = 1;
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                //隐藏输入法
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pvOptions_city.show();
            }
        });
        ac_decorate_edit_budget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No second list is given here, and the budget listener reads only options1.
                pvOptions_budget.setPicker(budgetList, null, true);
                pvOptions_budget.setTitle("选择预算");
                pvOptions_budget.setCyclic(false, false, false);
                pvOptions_budget.setSelectOptions(0, 0);
                original = 2;
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                //隐藏输入法
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pvOptions_budget.show();
            }
        });
        ac_decorate_edit_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions_time.setPicker(yearList, dayList, true);
                pvOptions_time.setTitle("选择日期");
                pvOptions_time.setCyclic(false, false, false);
                pvOptions_time.setSelectOptions(0, 0);
                original = 3;
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                //隐藏输入法
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                pvOptions_time.show();
            }
        });
    }

    private Subscriber<ProvinceCityEntity> subscriberProvince;
    private void initProvinceCity(){
        // onCompleted does nothing. If the request fails, a message is shown and the pickers are
        // never wired.
        subscriberProvince = new Subscriber<ProvinceCityEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(DecorationNeedsActivity.this, "城市数据加载失败");
            }

            @Override
            public void onNext(ProvinceCityEntity provinceCityEntity) {
                // The list is replaced before initClick runs, because initClick builds every
                // picker list from it.
                provinceCityList = provinceCityEntity.getData();
                initClick();
            }
        };
        HttpMethods.getInstance().getAllProvinceCity(subscriberProvince);
    }


    private Subscriber<ServiceNumberInfo> serviceNumberInfoSubscriber;
    private void initData() {
        // onError is empty, so if this request fails the header image and number keep whatever the
        // layout shows.
        serviceNumberInfoSubscriber = new Subscriber<ServiceNumberInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ServiceNumberInfo serviceNumberInfo) {
                serviceInfo  = serviceNumberInfo.getData();
                Glide.with(DecorationNeedsActivity.this).load(serviceInfo.getImage_url()+"@420h").into(ac_decorate_needs_image);
                // Concatenating with "" gives setText a string, whatever type getNumber returns.
                ac_decorate_needs_number.setText(serviceInfo.getNumber()+"");
            }
        };
        HttpMethods.getInstance().getAllService(serviceNumberInfoSubscriber);
    }


    private void initView() {
        type = getIntent().getStringExtra(TYPE);
        // The title is set to an empty string.
        common_bar_title.setText("");
        Glide.with(this).load(R.drawable.tugoujiazhuang).into(ac_image);
    }

    @OnClick(R.id.common_bar_back)
    void common_bar_back() {
        // finish comes first; overridePendingTransition then uses no enter animation and
        // slide_right_out for the screen being closed.
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    private Subscriber<GetDesignEntity> designEntitySubscriber;
    private ServiceNumberInfo.DataEntity serviceInfo;

    @OnClick(R.id.ac_decorate_needs_access_scheme)
    void ac_decorate_needs_access_scheme() {//获取设计方案
        // City, budget and date count as unset while their text equals "请选择". That comparison is
        // the only way this code tells that a picker field has not been chosen.
        String city = ac_decorate_edit_choose_city.getText().toString();
        String name = ac_decorate_edit_name.getText().toString();
        String phone = ac_decorate_edit_phone_num.getText().toString();
        String size = ac_decorate_edit_area.getText().toString();
        String community = ac_decorate_edit_quarter.getText().toString();
        String budget = ac_decorate_edit_budget.getText().toString();
        String start_date = ac_decorate_edit_time.getText().toString();
        // The phone number is checked only after every other field passes. An incomplete form
        // therefore shows the general prompt rather than the phone message.
        if (!TextUtils.isEmpty(name) && !city.equals("请选择") && !TextUtils.isEmpty(community) && !TextUtils.isEmpty(size)
                && !budget.equals("请选择") && !start_date.equals("请选择")) {
            if (!isMobileNO(phone)) {
                T.showShort(this, "请正确填写手机号");
            } else {
                designEntitySubscriber = new Subscriber<GetDesignEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(DecorationNeedsActivity.this, "提交失败，请稍后重试");
                    }

                    @Override
                    public void onNext(GetDesignEntity getDesignEntity) {
                        // An error value of "0" counts as success and closes this screen. Any
                        // other value shows the server's message and keeps the form open.
                        if (getDesignEntity.getError().equals("0")) {
                            ActivityUtils.startActivity(DecorationNeedsActivity.this, SuccessCustomDemandActivity.class);
                            DecorationNeedsActivity.this.finish();
                        } else {
                            T.showShort(DecorationNeedsActivity.this, getDesignEntity.getMessage());
                        }
                    }
                };
                // provinceId and cityId come from the last city pick, not from the city text shown
                // in the form.
                HttpMethods.getInstance().getAllDesign(designEntitySubscriber, name, phone, provinceId, cityId, size, community, budget, start_date, type,"89");
            }
        } else {
            T.showShort(this, "请完善信息");
        }
    }

    /**
     * Accepts exactly 11 digits starting with 1 and then 3 to 9, because matches() tests the
     * whole string. "13812345678" passes and "12812345678" fails. Null or empty input returns
     * false.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    @Override
    protected void onDestroy() {
        // Each subscriber is null until its request starts. designEntitySubscriber stays null
        // unless a complete form with a valid phone number was submitted.
        if (subscriberProvince != null) subscriberProvince.unsubscribe();
        if (serviceNumberInfoSubscriber != null) serviceNumberInfoSubscriber.unsubscribe();
        if (designEntitySubscriber != null) designEntitySubscriber.unsubscribe();
        super.onDestroy();
        // Unsubscribing happens before ButterKnife.unbind nulls the view fields, so no later
        // onNext writes into a cleared field.
        ButterKnife.unbind(this);
    }
}
