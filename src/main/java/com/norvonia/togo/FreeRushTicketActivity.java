/*
 * Shows a sign-up form with a name, a phone and a city chosen from a two-level province/city
 * picker, plus two 0/1 option flags, and posts it to an apply endpoint. onCreate binds views,
 * fills the phone for a logged-in user and creates the picker, then starts initData. The network
 * callback from initData builds the province and city lists in doNext and attaches them to the
 * picker. Three text watchers keep the apply button enabled only while all three fields are
 * non-empty. onApply checks the phone with isMobileNO, sends the form, and maps the returned error
 * code to a toast or to the success screen.
 */
package com.norvonia.togo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FreeRushTicketActivity extends AppCompatActivity {
    /**
     * Intent extra keys: APPLY_NAME overrides the apply button text when non-empty, and NUM
     * supplies the toolbar title.
     */
    public static final String APPLY_NAME = "apply_name";
    public static final String NUM = "num";


    private static final String TAG = FreeRushTicketActivity.class.getSimpleName();

    @Bind(R.id.common_bar_title)
    TextView common_bar_title;
    @Bind(R.id.common_bar_back)
    ImageView freeReservationBack;

    @Bind(R.id.ac_ree_reservation_edit_name)
    EditText acReeReservationEditName;
    @Bind(R.id.ac_free_reservation_edit_phone)
    EditText acFreeReservationEditPhone;
    @Bind(R.id.free_reservation_btn_apply)
    Button free_reservation_btn_apply;
    @Bind(R.id.ac_free_rush_ticket_check_company)
    CheckBox checkCompany;
    @Bind(R.id.ac_free_rush_ticket_check_jiaju)
    CheckBox checkJiaju;

    /**
     * cityPick points at this same view, found again by the same id in onCreate, so text set
     * through cityPick fires this field's watcher.
     */
    @Bind(R.id.ac_free_reservation_edit_city)
    TextView acFreeReservationEditCity;

    private TextView cityPick;


    /**
     * pvOptions is created in onCreate before initData runs, because doNext and onBackPressed both
     * use it; vMasker is hidden once a city is chosen.
     */
    OptionsPickerView pvOptions;
    View vMasker;

    /**
     * Parallel lists filled by doNext: provinceItems and provinceList share index i, and
     * cityList.get(i) and cityItems.get(i) hold the children of province i, so a picker position
     * (i, j) indexes all four consistently.
     */
    private ArrayList<ProvinceCityEntity.DataEntity> provinceItems = new ArrayList<>();
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceCityEntity.DataEntity>>cityList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private List<ProvinceCityEntity.DataEntity> provinceCityList = new ArrayList<>();

    /**
     * Region ids of the last picked province and city, set in the picker's select listener.
     */
    private String provinceId;
    private String cityId;

    /**
     * Each flag is 1 while its checkbox is checked and 0 otherwise, starting at 0; they are sent
     * as need_company and need_material.
     */
    private int isCompanySelected;
    private int isJiajuSelected;

    @Override
    public void onBackPressed() {
        // Back first closes an open picker and only leaves the screen when no picker is showing.
        if (pvOptions.isShowing()) {
            pvOptions.dismiss();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_rush_ticket_activity);
        ButterKnife.bind(this);

        //修改button字样
        String apply_name = getIntent().getStringExtra(APPLY_NAME);
        if (!TextUtils.isEmpty(apply_name)) {
            free_reservation_btn_apply.setText(apply_name);
        }


        //如果登陆自动填写手机号
        if (UserManager.getInstance().isLogin()) {
            UserManager.getInstance().getUser(this);
            String phone = UserManager.getInstance().getMobileNum();
            acFreeReservationEditPhone.setText(phone);
        }

        //城市选择
         cityPick = (TextView) findViewById(R.id.ac_free_reservation_edit_city);

        vMasker = findViewById(R.id.vMasker);
        pvOptions = new OptionsPickerView<>(this);
        pvOptions.setCancelable(true);

        //替换toolbar标题
        String title = getIntent().getStringExtra(NUM);
        common_bar_title.setText(title);


        // initData must come after the picker is created above, since its response handler calls
        // doNext, which configures pvOptions.
        initData();

        initListener();
    }

    private void initListener() {
        // Each of the three watchers runs the same all-fields-non-empty test from its own field's
        // side, so a new required field has to be added to all three conditions.
        acReeReservationEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentName = s.toString();
                String phone = acFreeReservationEditPhone.getText().toString();
                String city = acFreeReservationEditCity.getText().toString();
                if (contentName.length() > 0 && phone.length() > 0 && city.length() >0) {
                    free_reservation_btn_apply.setEnabled(true);
                } else {
                    free_reservation_btn_apply.setEnabled(false);
                }


            }
        });
        acFreeReservationEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentPhone = s.toString();
                String name = acReeReservationEditName.getText().toString();
                String city = acFreeReservationEditCity.getText().toString();
                // Example: with name "A" and city set but phone empty the button is disabled;
                // typing one digit into phone enables it through this watcher.
                if (contentPhone.length() > 0 && name.length() > 0 && city.length()>0) {
                    free_reservation_btn_apply.setEnabled(true);
                } else {
                    free_reservation_btn_apply.setEnabled(false);
                }


            }
        });

        acFreeReservationEditCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentCity = s.toString();
                String name = acReeReservationEditName.getText().toString();
                String phone = acFreeReservationEditPhone.getText().toString();
                // Fires when the picker writes the chosen city through cityPick, so choosing a
                // city can enable the button.
                if (contentCity.length() > 0 && name.length() > 0 && phone.length()>0) {
                    free_reservation_btn_apply.setEnabled(true);
                } else {
                    free_reservation_btn_apply.setEnabled(false);
                }


            }
        });


        checkCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isCompanySelected = 1;
                }else {
                    isCompanySelected = 0;
                }
            }
        });


        checkJiaju.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isJiajuSelected = 1;
                }else{
                    isJiajuSelected = 0;
                }
            }
        });



    }


    private void initData() {
        //得到缓存的时间
        TogoSubscriber<ProvinceCityEntity> subscriber = new TogoSubscriber<ProvinceCityEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ProvinceCityEntity provinceCityEntity) {

                // Reads back the start time saved under the endpoint key in initData; if nothing
                // was saved, the default of the current time makes the measured duration close to
                // zero.
                long lastTimeForApiTime = (Long) SP.get(FreeRushTicketActivity.this, "http://api.example/api/GetAdministrationCity", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(FreeRushTicketActivity.this, "http://api.example/api/GetAdministrationCity"
                        , lastTimeForApiTime, System.currentTimeMillis());
                provinceCityList = provinceCityEntity.getData();
                Log.e(TAG, provinceCityEntity.toString());

                doNext();

            }
        };

        HttpMethods.getInstance().getAllProvinceCity(subscriber);

        // Saved right after the request is issued; onNext reads it as the start time for the
        // timing record.
        SP.put(this, "http://api.example/api/GetAdministrationCity", System.currentTimeMillis());



    }

    /**
     * Splits the flat region list into the picker's two levels. Example: entries A (type "1", id
     * 10), B (parent 10) and C (parent 10) give provinceList [A] and cityItems [[B, C]]. A
     * type-"1" entry with no children gets an empty list, which the select listener ignores.
     */
    private void doNext() {
        //对ProvinceCityEntity进行分级
        //获得一级列表
        for (int i = 0; i < provinceCityList.size(); i++) {
            if (provinceCityList.get(i).getRegion_type().equals("1")) {
                provinceItems.add(provinceCityList.get(i));
            }

        }
        //得到所有一级字符串
        for (int i = 0; i < provinceCityList.size(); i++) {
            if (provinceCityList.get(i).getRegion_type().equals("1")) {
                provinceList.add(provinceCityList.get(i).getRegion_name());
            }
        }
        //用一级id取出相应的二级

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

        //把二级城市单独取出来作为string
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



        //联动效果
        pvOptions.setPicker(provinceList, cityItems, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的项目
        pvOptions.setSelectOptions(0, 0);

        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (cityItems.get(options1).isEmpty()) {
                    return;
                }
                String tx = cityItems.get(options1).get(option2)
                        ;
                    // Ids come from the entity lists at the same indices as the displayed names.
                    provinceId = provinceItems.get(options1).getRegion_id();
                    cityId = (cityList.get(options1).get(option2)).getRegion_id();

                // Setting the city text triggers the city watcher, which re-evaluates the apply
                // button.
                cityPick.setText(tx);
                vMasker.setVisibility(View.GONE);
            }
        });

        cityPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before showing the picker so the keyboard does not stay
                // open over it.
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                pvOptions.show();
            }
        });
    }





    @OnClick(R.id.common_bar_back)
    void onClick() {
        finish();
    }


    @OnClick(R.id.free_reservation_btn_apply)
    void onApply() {
        // The values are final because the response callback reuses phone for the success screen.
        final String name = acReeReservationEditName.getText().toString();
        final String phone = acFreeReservationEditPhone.getText().toString();
        final String city = acFreeReservationEditCity.getText().toString();
        boolean mobileNO = isMobileNO(phone);

        // An invalid phone only shows a toast; no request is sent.
        if (!mobileNO) {
            T.showShort(FreeRushTicketActivity.this, "请正确填写手机号");
        } else {
            PostFormBuilder builder = OkHttpUtils.post().url("https://apply.example/api/apply.php");
            // The checkbox flags are sent as the strings "0" or "1", and from_mobile is always
            // "1".
            builder.addParams("token", "YOUR_API_TOKEN")
                    .addParams("name", name)
                    .addParams("tel", phone)
                    .addParams("city_name",city)
                    .addParams("asource", "togoAPP")
                    .addParams("keyw", "团建材")
                    .addParams("from_mobile", String.valueOf(1))
                    .addParams("need_company",String.valueOf(isCompanySelected))
                    .addParams("need_material",String.valueOf(isJiajuSelected));
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    T.showShort(FreeRushTicketActivity.this, "网络错误，请稍后重试");
                }

                @Override
                public void onResponse(String response) {
                    GsonBuilder builder = new GsonBuilder();
                    Type type = new TypeToken<Status>() {
                    }.getType();
                    // The response body is parsed into Status, and its error string selects one of
                    // the branches below.
                    Status status = builder.create().fromJson(response, type);

                    // Codes "0" and "5" both open the success screen with the phone and finish
                    // this activity; only "0" also sets ISRUSH to "1". Codes "1" to "4" and "6"
                    // show fixed messages, and any other code shows the server's message.
                    if (status.getError().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(SuccessReservationActivity.JUDGMENT, "0");
                        bundle.putString(SuccessReservationActivity.PHONE, phone);
                        bundle.putString(SuccessReservationActivity.ISRUSH,"1");
                        ActivityUtils.startActivity(FreeRushTicketActivity.this, SuccessReservationActivity.class, bundle);
                        finish();
                    } else if (status.getError().equals("1")) {
                        T.showShort(FreeRushTicketActivity.this, "token不合法");
                    } else if (status.getError().equals("2")) {
                        T.showShort(FreeRushTicketActivity.this, "电话号码格式有误");
                    } else if (status.getError().equals("3")) {
                        T.showShort(FreeRushTicketActivity.this, "获取城市信息有误");
                    } else if (status.getError().equals("4")) {
                        T.showShort(FreeRushTicketActivity.this, "获取活动期数失败");
                    } else if (status.getError().equals("5")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(SuccessReservationActivity.JUDGMENT, "0");
                        bundle.putString(SuccessReservationActivity.PHONE, phone);
                        ActivityUtils.startActivity(FreeRushTicketActivity.this, SuccessReservationActivity.class, bundle);
                        finish();
                    } else if (status.getError().equals("6")) {
                        T.showShort(FreeRushTicketActivity.this, "报名失败");
                    } else {
                        T.showShort(FreeRushTicketActivity.this, status.getMessage());
                    }
                }
            });
        }
    }


    //手机号验证
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly eleven digits beginning with 1 and a second digit from 3 to 9, because
        // matches tests the whole string. Example: "13812345678" passes, while "12812345678" and
        // "1381234567" fail; an empty or null value returns false before the regex.
        String telRegex = "[1][3-9]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls pair up in onResume and onPause, so the analytics page time
        // covers only the period this screen is in the foreground.
        MobclickAgent.onPageStart("免费抢票");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("免费抢票");
        MobclickAgent.onPause(this);
    }



}
