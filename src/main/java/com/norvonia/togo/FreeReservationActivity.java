/*
 * Collects a name, phone number and city, and submits an application through one of three requests
 * chosen by the static mFlag. The static launchers start the screen and then set static title,
 * button text, type, remark, message and flag values, which onCreate and the submit paths read
 * later. onCreate binds the views, pre-fills the phone for a logged-in user and the saved city,
 * then requests province-city data; the response triggers doNext, which fills the city picker from
 * PCityManager. Text watchers and picker selections enable the apply button only when all three
 * fields have text. Each submit response opens a result screen or shows the server message.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admaster.square.api.ConvMobiSDK;
import com.admaster.square.api.CustomEvent;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.norvonia.togo.bean.Common.StatusModel;
import com.norvonia.togo.bean.GetDesignEntity;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.listener.TogoTextWatcher;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

// 预约
public class FreeReservationActivity extends AppCompatActivity {
    private final static String TAG = FreeReservationActivity.class.getSimpleName();
    public static final int FLAG_ELDEDOR = 0;
    public static final int FLAG_CITYTOGO = 1;
    /**
     * Static launch arguments shared by every instance. Each launcher overwrites only some of
     * them, so a value left by an earlier launch reaches the next screen unless that launcher
     * replaces it.
     */
    private static String strMessage;
    private static String strTitle;
    private static String strApplyName;
    private static String strType;
    private static String strRemark;
    private static int mFlag;

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_ree_reservation_edit_name)
    EditText editName;
    @Bind(R.id.ac_free_reservation_edit_phone)
    EditText editPhone;
    @Bind(R.id.ac_free_reservation_edit_city)
    TextView tvCity;
    @Bind(R.id.free_reservation_btn_apply)
    Button btnApply;

    /**
     * Set from the province-city response; the picker itself is built in doNext from
     * PCityManager's lists, not from this list.
     */
    private List<ProvinceCityEntity.DataEntity> provinceCityList = new ArrayList<>();
    /**
     * Created in initView before any click can reach onSelectCity or onBackPressed; it gets its
     * options only after the province-city response arrives.
     */
    OptionsPickerView pvOptions;
    View vMasker;


    @Override
    public void onBackPressed() {
        // Back first closes an open city picker and leaves the screen only when no picker is
        // showing.
        if (pvOptions.isShowing()){
            pvOptions.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 启动申请页（活动申请）
     */
    public static void startActivity(Activity activity, String title, String applyName, String type) {
        // The fields are assigned after the start call. This works because the new instance reads
        // them in onCreate, which runs later. strMessage keeps whatever an earlier launch set, and
        // strRemark is cleared.
        ActivityUtils.startActivity(activity, FreeReservationActivity.class);
        strTitle = title;
        strApplyName = applyName;
        strType = type;
        strRemark = null;
        mFlag = FLAG_ELDEDOR;

    }

    /**
     * 启动申请页（活动申请，带备注）
     */
    public static void startActivityForEldedor(Activity activity, String title, String applyName, String type, String remark) {
        // Same as the first launcher except that it keeps the remark, which loadApplyToEldedor
        // sends with the request; strMessage is left as it was.
        ActivityUtils.startActivity(activity, FreeReservationActivity.class);
        strTitle = title;
        strApplyName = applyName;
        strType = type;
        strRemark = remark;
        mFlag = FLAG_ELDEDOR;

    }

    /**
     * 城市活动申请
     */
    public static void startActivity(Activity activity, String title, String applyName, String message, int flag) {
        // flag chooses the apply path in onApplyClick: FLAG_CITYTOGO, FLAG_ELDEDOR, or any other
        // value for the common request.
        ActivityUtils.startActivity(activity, FreeReservationActivity.class);
        strTitle = title;
        strApplyName = applyName;
        strMessage = message;
        mFlag = flag;
    }

    /**
     * 免费申请方案
     */
    public static void startActivity(Activity activity, String title, String applyName, int flag, String type) {
        // strRemark and strMessage keep whatever an earlier launch set, so with FLAG_ELDEDOR the
        // remark from that launch is sent.
        ActivityUtils.startActivity(activity, FreeReservationActivity.class);
        strTitle = title;
        strApplyName = applyName;
        strType = type;
        mFlag = flag;

    }

    /**
     * provinceId stays null until a picker selection. cityId starts from the saved CITY_ID value,
     * so a submit without picking sends that saved id with a null province.
     */
    private String provinceId, cityId;
    /**
     * Parallel lists from PCityManager: index i of the province lists pairs with row i of the
     * nested city lists, and the picker listener depends on this alignment.
     */
    private List<ProvinceCityEntity.DataEntity> listPEntity;
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity;
    private ArrayList<String> listPName;
    private ArrayList<List<String>> lListCityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_reservation_activity);
        // Must run before initView, which uses the bound toolbar, button and text fields.
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();

    }

    private void initView() {
        toolbar.setMiddleText(strTitle);
        String city_name;
        // A null or empty applyName keeps the button text from the layout.
        if (!TextUtils.isEmpty(strApplyName)) {
            btnApply.setText(strApplyName);
        }
        vMasker = findViewById(R.id.vMasker);
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        // A logged-in user's mobile number pre-fills the phone field; this runs before
        // initListener adds its watchers.
        if (UserManager.getInstance().isLogin()) {
            editPhone.setText(UserManager.getInstance().getMobileNum());
        }
        // Restores the saved city name and id, both defaulting to empty; while the city text is
        // empty, setBtnEnable keeps the button disabled.
        city_name = (String) SP.get(this, "CITY_NAME", "");
        cityId = (String) SP.get(this, "CITY_ID", "");
        tvCity.setText(city_name);
    }

    private void initData() {
        TogoSubscriber<ProvinceCityEntity> subscriber = new TogoSubscriber<ProvinceCityEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ProvinceCityEntity provinceCityEntity) {
                // Reads the start time stored under the request URL, falling back to the current
                // time if none is stored, and records the span up to now with
                // TimeConsumingManager.
                long beginApiTime = (long) SP.get(FreeReservationActivity.this, "http://api.shop.example/api/GetAdministrationCity", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(FreeReservationActivity.this, "http://api.shop.example/api/GetAdministrationCity", beginApiTime, System.currentTimeMillis());
                provinceCityList = provinceCityEntity.getData();
                Log.e(TAG, provinceCityEntity.toString());
                // Picker setup waits for this response, so tapping the city before it arrives
                // opens a picker with no options.
                doNext();

            }
        };
        HttpMethods.getInstance().getAllProvinceCity(subscriber);
        // Stores the start time under the same URL key that onNext reads back.
        SP.put(this, "http://api.shop.example/api/GetAdministrationCity", System.currentTimeMillis());
    }

    private void doNext() {
        listPEntity = PCityManager.getInstance().getListPEntity(this);
        listPName = PCityManager.getInstance().getListPName(this);
        lListCityEntity = PCityManager.getInstance().getlListCityEntity(this);
        lListCityName = PCityManager.getInstance().getlListCityName(this);
        // Two-level picker with provinces first, then their cities. The third argument is true,
        // and the selection starts at the first province and its first city.
        pvOptions.setPicker(listPName, lListCityName, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A province with no cities ignores the choice, so the ids, the city text and the
                // masker stay as they were.
                if (lListCityName.get(options1).isEmpty()) {
                    return;
                }
                provinceId = listPEntity.get(options1).getRegion_id();
                // options1 indexes the province and option2 a city within it; for example (2, 0)
                // takes the first city of the third province and that city's region id.
                cityId = lListCityEntity.get(options1).get(option2).getRegion_id();
                String tx = lListCityName.get(options1).get(option2);
                tvCity.setText(tx);
                // Hides the masker view and rechecks the button, because the city text has just
                // changed.
                vMasker.setVisibility(View.GONE);
                setBtnEnable();
            }
        });

    }

    @OnClick(R.id.ac_free_reservation_edit_city)
    void onSelectCity() {
        // Closes the soft keyboard so the picker opens with no keyboard over the screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvCity.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        pvOptions.show();
    }

    @OnClick(R.id.free_reservation_btn_apply)
    void onApplyClick() {
        if (mFlag == FLAG_CITYTOGO) {
            loadApplyToCityTogo();
        } else if (mFlag == FLAG_ELDEDOR) {
            loadApplyToEldedor();
        } else {
            loadApplyToCommon();
        }

    }

    /**
     * 用于活动申请预约（带备注）
     */
    private void loadApplyToEldedor() {
        String strName = editName.getText().toString();
        String strMoible = editPhone.getText().toString();
        String cityName = tvCity.getText().toString();
        // An invalid phone only shows a toast; no request is sent and the screen stays open.
        if (!isMobileNO(strMoible)) {
            T.showShort(this, "请正确填写手机号");
        } else {
            TogoSubscriber<GetDesignEntity> subscriber = new TogoSubscriber<GetDesignEntity>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(GetDesignEntity getDesignEntity) {
                    long beginApiTime = (long) SP.get(FreeReservationActivity.this, "http://api.shop.example/api/GetFreeDesign/", System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(FreeReservationActivity.this, "http://api.shop.example/api/GetFreeDesign/", beginApiTime, System.currentTimeMillis());
                    Log.e(TAG, getDesignEntity.toString());
                    if (getDesignEntity.getError().equals("0")) {
                        // error=0：跳转个性化需求页
                        ActivityUtils.startActivity(FreeReservationActivity.this, SuccessCustomDemandActivity.class);

                    } else if (getDesignEntity.getError().equals("8200")) {
                        // error=8200：跳转预约结果页（失败）
                        Intent intent = new Intent(FreeReservationActivity.this, SuccessReservationActivity.class);
                        intent.putExtra(SuccessReservationActivity.JUDGMENT, "0");
                        FreeReservationActivity.this.startActivity(intent);
                    } else {

                        T.showShort(FreeReservationActivity.this, getDesignEntity.getMessage());

                        // Any other error code shows the server's message and logs the ADCUSTOM5
                        // event.
                        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM5, 0);
                    }
                    // 统计事件
                    // The success events run only for error=0. Finish runs for every response,
                    // including the error branches above.
                    if (getDesignEntity.getError().equals("0")) {
                        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0);
                        MobclickAgent.onEvent(FreeReservationActivity.this, "apply_success");
                    }

                    FreeReservationActivity.this.finish();

                }
            };
            // Sends the name, phone, picked province and city ids, strType and strRemark;
            // strRemark is null when the first launcher cleared it.
            HttpMethods.getInstance().getAllDesignForRemark(subscriber, strName, strMoible,
                    provinceId, cityId, null, null, null, null, strType, "89", null, strRemark);
            // Stores the request start time under the URL key that onNext reads for the timing
            // record.
            SP.put(FreeReservationActivity.this, "http://api.shop.example/api/GetFreeDesign/", System.currentTimeMillis());
        }
    }

    /**
     * 用于APP普通版的申请预约
     */
    private void loadApplyToCommon() {
        String strName = editName.getText().toString();
        String strMoible = editPhone.getText().toString();
        String cityName = tvCity.getText().toString();
        if (!isMobileNO(strMoible)) {
            T.showShort(this, "请正确填写手机号");
        } else {
            //网络请求
            TogoSubscriber<GetDesignEntity> subscriber = new TogoSubscriber<GetDesignEntity>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(GetDesignEntity getDesignEntity) {
                    long beginApiTime = (long) SP.get(FreeReservationActivity.this, "http://api.shop.example/api/GetFreeDesign/", System.currentTimeMillis());
                    TimeConsumingManager.getInstance().addMode(FreeReservationActivity.this, "http://api.shop.example/api/GetFreeDesign/", beginApiTime, System.currentTimeMillis());
                    Log.e(TAG, getDesignEntity.toString());
                    // One result screen serves both outcomes: error 0 passes JUDGMENT "1" plus the
                    // mobile number from the response data, and any other code passes JUDGMENT
                    // "0".
                    Intent intent = new Intent(FreeReservationActivity.this, SuccessReservationActivity.class);
                    //判断申请是否成功
                    if (getDesignEntity.getError().equals("0")) {
                        intent.putExtra(SuccessReservationActivity.JUDGMENT, "1");
                        intent.putExtra(SuccessReservationActivity.PHONE, getDesignEntity.getData().getMobile());
                    } else {
                        intent.putExtra(SuccessReservationActivity.JUDGMENT, "0");
                    }
                    // The result screen opens and this one finishes on every response; the success
                    // analytics events fire only for error 0.
                    FreeReservationActivity.this.startActivity(intent);
                    // 统计事件
                    if (getDesignEntity.getError().equals("0")) {
                        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0);
                        MobclickAgent.onEvent(FreeReservationActivity.this, "apply_success");
                    }
                    FreeReservationActivity.this.finish();

                }
            };
            // Takes the same arguments as the remark request apart from the remark.
            HttpMethods.getInstance().getAllDesign(subscriber, strName, strMoible, provinceId, cityId, null, null, null, null, strType, "89", null);
            SP.put(FreeReservationActivity.this, "http://api.shop.example/api/GetFreeDesign/", System.currentTimeMillis());
        }
    }

    /**
     * 用于城市活动申请
     */
    private void loadApplyToCityTogo() {
        String strName = editName.getText().toString();
        String strMoible = editPhone.getText().toString();
        String cityName = tvCity.getText().toString();
        // Posts the form directly through OkHttp rather than HttpMethods. The phone is sent as
        // typed, with no isMobileNO check, along with the city text and the message from the city
        // launcher; no timing is recorded for this call.
        OkHttpUtils.getInstance().post()
                .url("https://www.shop.example/citytogo/apply/")
                .addParams("token", "citytogo")
                .addParams("name", strName)
                .addParams("tel", strMoible)
                .addParams("city_name", cityName)
                .addParams("asource", "示例APP")//申请来源
                .addParams("keyw", "Android装修管家")
                .addParams("from_mobile", "1")
                .addParams("message", strMessage).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure shows a toast through the application context and leaves the
                // form filled in.
                Toast.makeText(DemoApplication.getContext(), "网络似乎不给力哦~~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Gson maps the body to StatusModel, and the branches below route on its error
                // code string.
                StatusModel model = gson.fromJson(response, StatusModel.class);
                // Unlike the other two paths, no branch here finishes this screen or logs the
                // success events.
                if (model.getError().equals("0")) {
                    // error=0：跳转个性化需求页
                    ActivityUtils.startActivity(FreeReservationActivity.this, SuccessCustomDemandActivity.class);

                } else if (model.getError().equals("-1")) {
                    // error=-1：跳转预约结果页（失败）
                    Intent intent = new Intent(FreeReservationActivity.this, SuccessReservationActivity.class);
                    intent.putExtra(SuccessReservationActivity.JUDGMENT, "0");
                    FreeReservationActivity.this.startActivity(intent);
                } else {
                    // Any other code shows the server's message and logs ADCUSTOM5.
                    T.showShort(FreeReservationActivity.this, model.getMessage());
                    ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM5, 0);
                }
            }
        });
    }

    private void initListener() {
        // Name and phone edits recheck the apply button; the city side is rechecked when a picker
        // selection is made.
        editName.addTextChangedListener(new TogoTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                setBtnEnable();
            }
        });
        editPhone.addTextChangedListener(new TogoTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setBtnEnable();
            }
        });


        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                FreeReservationActivity.this.finish();
            }
        });
    }

    private void setBtnEnable() {
        String strName = editName.getText().toString();
        String strMoible = editPhone.getText().toString();
        String strCity = tvCity.getText().toString();
        // Enabled only when name, phone and city each have at least one character; the phone
        // format is checked later, at submit.
        if (strName.length() > 0 && strMoible.length() > 0 && strCity.length() > 0) {
            btnApply.setEnabled(true);
        } else {
            btnApply.setEnabled(false);
        }
    }

    /**
     * 验证手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Eleven digits: a 1, then one of 3 to 9, then nine more. matches needs the whole
        // string, so 13812345678 passes while 12812345678 and 138123456789 fail. Null or empty
        // input returns false.
        String telRegex = "[1][3-9]\\d{9}";
        return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("免费申请");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("免费申请");
        MobclickAgent.onPause(this);
    }
}
