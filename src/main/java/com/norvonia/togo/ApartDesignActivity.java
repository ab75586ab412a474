/*
 * Runs a form screen where the user enters a name and phone number, picks a province and city, and
 * submits them as a free-design request, then opens SuccessReservationActivity with the outcome.
 * Text watchers and the city picker copy input into string fields and call setBtnEnable, which
 * enables the submit button only when name, phone and city are all non-empty. loadAccess then
 * sends those fields. A scroll listener fades the top bar in and shows a bottom bar once the
 * submit button has scrolled by. The activity also listens to the chat SDK to show a red unread
 * dot, keeping that state in SP, and opens a chat from the bottom bar.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.activity.decorexperiencefunc.BaseActivity;
import com.norvonia.togo.bean.GetDesignEntity;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.ServiceNumberInfo;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpJsonMethods;
import com.norvonia.togo.network.HttpMethods;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.TogoScrollView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 安居规划 页面
 */
public class ApartDesignActivity extends BaseActivity implements XNSDKListener {
    private static final String TAG = ApartDesignActivity.class.getSimpleName();
    @Bind(R.id.ac_apart_design_edit_phone)
    EditText editPhone;
    @Bind(R.id.ac_apart_design_edit_name)
    EditText editName;
    @Bind(R.id.ac_apart_design_tv_city)
    TextView tvCity;
    @Bind(R.id.ac_apart_design_btn_access)
    Button btnAccess;
    /**
     * Format pattern bound from resources; loadNumAccess passes it a single integer.
     */
    @BindString(R.string.ac_apart_design_num_access)
    String strAccessNum;
    @Bind(R.id.ac_apart_design_view_bottom)
    View viewBottom;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvApply;
    @Bind(R.id.ac_apart_design_img_banner)
    ImageView imgBanner;
    @Bind(R.id.ac_apart_design_img_content)
    ImageView imgContent;
    @Bind(R.id.ac_apart_design_view_top)
    View viewTop;
    @Bind(R.id.ac_apart_design_scroller)
    TogoScrollView scrollView;
    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;

    /**
     * Created in initData and configured in initCityPickerView; onBackPressed and onCityClick rely
     * on it being non-null, which holds once onCreate has run.
     */
    private OptionsPickerView pvOptions;
    /**
     * Indexed as [province][city], parallel to lListCityName, while listPEntity and listPName
     * share the province index. The picker's two indexes therefore select the city name, the
     * province id and the city id from the same positions.
     */
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity;
    private ArrayList<List<String>> lListCityName;
    private List<ProvinceCityEntity.DataEntity> listPEntity;//省对象
    private ArrayList<String> listPName;//省名字
    private List<ProvinceCityEntity.DataEntity> listProvinceCity;
    /**
     * 表单输入及所选省市
     */
    String strName, strPhone, strCity, strProvinceId, strCityId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the SDK listener stops chat callbacks to this finished activity; the unbind
        // after it nulls the views.
        Ntalker.getInstance().setSDKListener(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker rather than leaving the screen.
        if (pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void lifeCycle(String s) {
        Log.e(TAG, s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apart_design);
        // Views must be bound before the init steps, since each of them touches bound fields.
        // initData must also precede initCityPickerView, which configures the picker that initData
        // creates.
        ButterKnife.bind(this);
        initData();
        initView();
        initCityPickerView();
        initListener();
    }

    private void initData() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
    }

    private void initView() {

        // The unread flag is a string in SP: "0" means messages are waiting (written by
        // onUnReadMsg), while "1" or a missing value means none (the default, and what
        // onConsultClick writes).
        if (((String) SP.get(this, "SP_XIAONENG_UNREAD", "1")).equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }

        // The logged-in user's number prefills the phone field. strPhone is assigned directly
        // because the phone watcher is only added later, in initListener, so this setText does not
        // reach it.
        if (UserManager.getInstance().isLogin()) {
            strPhone = UserManager.getInstance().getMobileNum();
            editPhone.setText(strPhone);
        }
        tvApply.setText("我要报价");
    }

    private void initCityPickerView() {
        listPEntity = PCityManager.getInstance().getListPEntity(this);
        listPName = PCityManager.getInstance().getListPName(this);

        lListCityEntity = PCityManager.getInstance().getlListCityEntity(this);
        lListCityName = PCityManager.getInstance().getlListCityName(this);

        // 选项选择器
        pvOptions.setPicker(listPName, lListCityName, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // 监听选中哪个调用哪个
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A province with no cities has no valid city index, so the selection is ignored
                // and any earlier city stays.
                if (lListCityName.get(options1).isEmpty()) {
                    return;
                }
                // Example: options1 = 2 and option2 = 0 take the first city of the third province,
                // and both ids come from the same positions in the parallel entity lists.
                strCity = lListCityName.get(options1).get(option2);
                strProvinceId = listPEntity.get(options1).getRegion_id();
                strCityId = lListCityEntity.get(options1).get(option2).getRegion_id();
                tvCity.setText(strCity);
                setBtnEnable();
            }
        });
    }

    private void initListener() {
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is trimmed, so spaces alone leave it empty. The phone below is
                // trimmed too.
                strName = editName.getText().toString().trim();
                setBtnEnable();
            }
        });
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                strPhone = editPhone.getText().toString().trim();
                setBtnEnable();
            }
        });
        scrollView.setOnScrollChangedListener(new TogoScrollView.OnScrollChangedListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.e(TAG, "onScrollChanged:" + t + ":" + btnAccess.getTop() + ":" + btnAccess.getBottom());
                int y = t;
                // 200 dp is the scroll distance over which the top bar goes from transparent to
                // opaque white.
                int top = DisplayUtils.dp2px(ApartDesignActivity.this, 200);
                int alpha;
                ColorDrawable drawable = (ColorDrawable) viewTop.getBackground();
                if (y < top) {
                    // Integer arithmetic: with top = 600 px and y = 150, alpha = 150 * 255 / 600 =
                    // 63. From y = 600 on, alpha stays at 255.
                    alpha = y * 255 / top;
                } else {
                    alpha = 255;
                }
                // The bottom bar shows once the offset plus 48 dp passes the submit button's
                // bottom edge. For example, with that edge at 900 px and 48 dp = 144 px, it
                // appears for t > 756.
                if (y + DisplayUtils.dp2px(ApartDesignActivity.this, 48) > btnAccess.getBottom()) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                }

                Log.e("drawable", "" + drawable.getAlpha());
                // A new white drawable with the computed alpha replaces the background on every
                // scroll event, instead of altering the old drawable.
                ColorDrawable colorDrawable = new ColorDrawable(Color.argb(alpha, 255, 255, 255));
                viewTop.setBackground(colorDrawable);
            }
        });

        // This routes unread-message callbacks to onUnReadMsg until onDestroy clears it.
        Ntalker.getInstance().setSDKListener(this);
    }

    private void setBtnEnable() {
        // TextUtils.isEmpty treats null as empty, so any field not yet entered or picked keeps the
        // button disabled.
        if (TextUtils.isEmpty(strName) || TextUtils.isEmpty(strPhone) || TextUtils.isEmpty(strCity)) {
            btnAccess.setEnabled(false);
        } else {
            btnAccess.setEnabled(true);
        }
    }

    @OnClick(R.id.ac_apart_design_btn_access)
    void onAccessClick() {
        // Sends whatever the name, phone, province id and city id fields hold; the enabled state
        // of the button is the only gate.
        loadAccess();
    }

    @OnClick(R.id.ac_apart_design_img_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.ac_apart_design_tv_city)
    void onCityClick() {
        pvOptions.show();
    }

    //小能客服
    @OnClick(R.id.common_bottom_view_left)
    void onConsultClick() {

        // As the logging below reads it, a return of 0 means the chat window opened; any other
        // value is logged as an error code.
        int startChat = Ntalker.getInstance().startChat(ApartDesignActivity.this, "YOUR_CHAT_SETTING_ID",
                "安家顾问", null, null, null, false);
        // Opening the chat clears the dot and stores "1", so initView keeps the dot hidden on the
        // next visit.
        viewRedPoint.setVisibility(View.GONE);
        SP.put(ApartDesignActivity.this, "SP_XIAONENG_UNREAD", "1");

        if (startChat == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChat);
        }
        // Both analytics events fire whether or not the chat opened.
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0);
        MobclickAgent.onEvent(this, "online_ask");
    }

    @OnClick(R.id.common_bottom_tv_right)
    void onFreeDesignClick() {
        // Scrolls back to the top of the page. As the offset falls, the scroll listener fades the
        // top bar and hides the bottom bar again.
        scrollView.smoothScrollTo(0, 0);
    }


    private void loadAccess() {
        Subscriber<GetDesignEntity> subscriber = new Subscriber<GetDesignEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast; no result screen opens.
                T.showShort(ApartDesignActivity.this, "网络似乎不给力~~");
            }

            @Override
            public void onNext(GetDesignEntity getDesignEntity) {
                // Reads back the start time stored before the request, under the same key. If none
                // is found it defaults to now, giving a zero duration, and TimeConsumingManager
                // receives it together with the current time.
                long before = (long) SP.get(ApartDesignActivity.this, "http://api.example/api/GetFreeDesign/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(ApartDesignActivity.this, "http://api.example/api/GetFreeDesign/", before, System.currentTimeMillis());

                Intent intent = new Intent(ApartDesignActivity.this, SuccessReservationActivity.class);
                // An error value of "0" counts as success: JUDGMENT "1" and the returned mobile
                // number go to the result screen. Any other value sends JUDGMENT "0" and no phone.
                if (getDesignEntity.getError().equals("0")) {
                    intent.putExtra(SuccessReservationActivity.JUDGMENT, "1");
                    intent.putExtra(SuccessReservationActivity.PHONE, getDesignEntity.getData().getMobile());
                } else {
                    intent.putExtra(SuccessReservationActivity.JUDGMENT, "0");
                }
                ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0);
                startActivity(intent);
            }
        };
        // Stores the start time under the request's key so that onNext can measure how long the
        // call took.
        SP.put(this, "http://api.example/api/GetFreeDesign/", System.currentTimeMillis());
        HttpMethods.getInstance().getAllDesign(subscriber, strName
                , strPhone, strProvinceId, strCityId, "", "", "", "", "308", "89", null);
    }

    private void loadNumAccess() {
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                Log.e(TAG, s.toString());
                // Parsing starts at the first '{', dropping any text that precedes the JSON
                // object.
                int index = s.indexOf("{");
                String string = s.substring(index);
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<ServiceNumberInfo>() {
                }.getType();
                ServiceNumberInfo serviceNumberInfo = gson.fromJson(string, type);
                if (serviceNumberInfo.getError().equals("0")) {
                    ServiceNumberInfo.DataEntity data = serviceNumberInfo.getData();
                    // The number from the response is parsed to an Integer to fill the format
                    // pattern; for example, "35" formats the pattern with 35.
                    String sourceString = String.format(strAccessNum, Integer.valueOf(data.getNumber()));
                    Spanned spanned = new SpannableString(sourceString);
                } else {
                    // Any error other than "0" shows the server's message as a toast.
                    T.showShort(ApartDesignActivity.this, serviceNumberInfo.getMessage());
                }
            }
        };

        HttpJsonMethods.getInstance().getAllService(subscriber);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String s, String s1, String s2, String s3, final int i) {
        // The view change and SP write are posted to the UI thread, since the SDK callback is not
        // assumed to arrive there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // viewRedPoint is null after unbind, so a late callback does nothing. An unread
                // count of 0 leaves both the dot and the stored flag unchanged.
                if (i != 0 && viewRedPoint != null) {
                    viewRedPoint.setVisibility(View.VISIBLE);
                    SP.put(ApartDesignActivity.this, "SP_XIAONENG_UNREAD", "0");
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
