/*
 * Runs a design-application form screen with a live service count, a scrolling company list and a
 * chat entry. onCreate sets the layout, binds views, fills the phone for a logged-in user, builds
 * a province/city picker, adds text watchers and a scroll listener, then starts two network
 * requests. isValidData enables the submit button only when the name, an 11-character phone and
 * the city are all filled; the picker stores province and city ids that loadAccess later sends. A
 * chat SDK listener shows an unread red dot whose state is saved under a preference key, and six
 * reason buttons open a dialog with an index taken from a fixed mapping.
 */
package com.norvonia.togo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.activity.decorexperiencefunc.BaseActivity;
import com.norvonia.togo.adapter.OneMinuteAdapter;
import com.norvonia.togo.bean.GetDesignEntity;
import com.norvonia.togo.bean.OneMinuteCompany;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.ServiceNumberInfo;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpJsonMethods;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.widget.CustomDialog.DialogWhyChoose;
import com.norvonia.togo.widget.TogoScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 申请设计
 */
public class DecorNeedsActivity extends BaseActivity implements XNSDKListener, View.OnClickListener {

    private static final String TAG = DecorNeedsActivity.class.getSimpleName();

    public static final String TYPE = "TYPE";
    @Bind(R.id.ac_decoration_need_scroll_view)
    TogoScrollView scrollView;
    @Bind(R.id.ac_decor_need_view_top)
    View viewTop;
    @Bind(R.id.ac_decor_need_view_bottom)
    View viewBottom;
    @Bind(R.id.common_bottom_tv_right)
    TextView tvApply;
    @Bind(R.id.ac_decorate_needs_image)
    ImageView ac_decorate_needs_image;
    @Bind(R.id.ac_decor_needs_tv_find)
    TextView tvServiceNum;
    /**
     * Filled during binding and used as the format pattern that receives the service count.
     */
    @BindString(R.string.ac_one_minute_service_num)
    String strServiceNum;

    // 联系方式
    @Bind(R.id.ac_decor_needs_edit_name)
    EditText editName;
    @Bind(R.id.ac_decor_needs_edit_phone_num)
    EditText editPhoneNum;
    @Bind(R.id.ac_decor_need_tv_city)
    TextView tvCity;
    @Bind(R.id.ac_decor_needs_btn_access_scheme)
    Button btnAccessScheme;

    @Bind(R.id.ac_decor_needs_lv)
    ListView lv;

    @Bind(R.id.btn_why_a)
    Button btnWhyA;
    @Bind(R.id.btn_why_b)
    Button btnWhyB;
    @Bind(R.id.btn_why_c)
    Button btnWhyC;
    @Bind(R.id.btn_why_d)
    Button btnWhyD;
    @Bind(R.id.btn_why_e)
    Button btnWhyE;
    @Bind(R.id.btn_why_f)
    Button btnWhyF;
    @Bind(R.id.common_bottom_view_red_point)
    View viewRedPoint;

    /**
     * Data from the last service-count response, stored only when that response's error code is
     * "0".
     */
    private ServiceNumberInfo.DataEntity serviceInfo;

    /**
     * Created empty in initData before loadData runs, so the company callback can append to it;
     * the adapter is given this same list.
     */
    List<OneMinuteCompany.DataBean> dataComPany;
    OneMinuteAdapter adapterOneMinute;


    /**
     * Region ids and city name from the last picker choice; they stay null until a choice is made,
     * and loadAccess sends the ids as they are.
     */
    String strProvinceId;
    String strCityId;
    String strCity;
    private DialogWhyChoose dialogWhyChoose;

    /**
     * Both requests start together; their callbacks fill separate views and do not depend on which
     * finishes first.
     */
    private void loadData() {
        loadOneMinuteCompany();
        accessServiceNum();

    }

    @Override
    public void lifeCycle(String lifeCycle) {
        Log.e(TAG, lifeCycle);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before initView and initListener touch them, and
        // initData must create dataComPany before loadData can get a response into it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decor_needs);
        ButterKnife.bind(this);
        initView();
        initData();

        initListener();
        loadData();
    }

    private void initListener() {
        // Both watchers re-run isValidData after every edit, so the submit button's state follows
        // the form as it is typed.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                isValidData();
            }
        });
        editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isValidData();
            }
        });

        // Fades the top bar from transparent to opaque white over the first 140 dp of scrolling
        // and shows viewBottom once the submit button has scrolled past.
        scrollView.setOnScrollChangedListener(new TogoScrollView.OnScrollChangedListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                int top = 140;   // 当滑动距离为140时，背景色的透明度为最深
                int alpha;        // 0全透明

                // Example: if dp2px returns 280 here, scrollY 140 gives alpha 255 * 140 / 280 =
                // 127; multiplying before dividing keeps the integer result from rounding to 0.
                int currentDY = DisplayUtils.dp2px(DecorNeedsActivity.this, top);
                int scrollY = y;
                ColorDrawable background = (ColorDrawable) viewTop.getBackground();

                if (scrollY < currentDY) {
                    // 根据滑动距离 与 定义的距离的比例  来设置顶部栏的透明度
                    alpha = 255 * scrollY / currentDY;
                } else {
                    alpha = 255;  // 当滑动超过了期望高度，那么透明度为最深颜色
                }

                // Example: if 48 dp is 96 px and the button's bottom is at 900 px, viewBottom
                // shows for any scrollY above 804.
                if (DisplayUtils.dp2px(DecorNeedsActivity.this, 48) + scrollY > btnAccessScheme.getBottom()) {
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    viewBottom.setVisibility(View.GONE);
                }
                // A fresh white drawable with the computed alpha is set on every scroll event.
                ColorDrawable colorDrawable = new ColorDrawable(Color.argb(alpha, 255, 255, 255));

                viewTop.setBackground(colorDrawable);
            }
        });


        // Registers for chat callbacks such as onUnReadMsg; onDestroy removes the listener again.
        Ntalker.getInstance().setSDKListener(this);


        // All six buttons share onClick(View), which turns the id into a dialog index.
        btnWhyA.setOnClickListener(this);
        btnWhyB.setOnClickListener(this);
        btnWhyC.setOnClickListener(this);
        btnWhyD.setOnClickListener(this);
        btnWhyE.setOnClickListener(this);
        btnWhyF.setOnClickListener(this);

    }

    /**
     * Name and city need some non-blank text, but the phone is checked only for a trimmed length
     * of 11, whatever its characters.
     */
    private void isValidData() {
        String strPhone = editPhoneNum.getText().toString().trim();
        String strName = editName.getText().toString().trim();
        String strCityy = tvCity.getText().toString().trim();
        if (strPhone.length() == 11 && !TextUtils.isEmpty(strName) && !TextUtils.isEmpty(strCityy)) {
            btnAccessScheme.setEnabled(true);
        } else {
            btnAccessScheme.setEnabled(false);
        }

    }

    @TargetApi(23)
    private void initView() {
        if (UserManager.getInstance().isLogin()) {
            editPhoneNum.setText(UserManager.getInstance().getMobileNum());
        }

        // With no saved value the default "1" keeps the dot hidden; onUnReadMsg saves "0" and
        // onConsultClick saves "1".
        String old = (String) SP.get(this, "SP_XIAONENG_UNREAD", "1");
        if (old.equals("0")) {
            viewRedPoint.setVisibility(View.VISIBLE);
        } else {
            viewRedPoint.setVisibility(View.GONE);
        }


        tvApply.setText("免费获取3份设计方案");


        initCityPickerView();
    }


    private OptionsPickerView pvOptions;

    private ArrayList<String> listPName;
    private ArrayList<List<String>> lListCityName;
    private List<ProvinceCityEntity.DataEntity> listPEntity;
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity;

    /**
     * The name lists and entity lists are read in parallel: options1 picks the province and
     * option2 picks the city inside it.
     */
    private void initCityPickerView() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        listPEntity = PCityManager.getInstance().getListPEntity(this);
        listPName = PCityManager.getInstance().getListPName(this);
        lListCityEntity = PCityManager.getInstance().getlListCityEntity(this);
        lListCityName = PCityManager.getInstance().getlListCityName(this);

        // Passing true links the second column to the first, so the city column changes with the
        // chosen province.
        pvOptions.setPicker(listPName, lListCityName, true);

        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        // The picker opens on the first province and its first city.
        pvOptions.setSelectOptions(0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (lListCityName.get(options1).isEmpty()) {
                    return;
                }
                // Example: options1 = 2 and option2 = 0 take the first city of the third province,
                // with both region ids read from the matching entity lists at the same positions.
                strCity = lListCityName.get(options1).get(option2);
                strProvinceId = listPEntity.get(options1).getRegion_id();
                strCityId = lListCityEntity.get(options1).get(option2).getRegion_id();
                tvCity.setText(strCity);
                // Runs the check again because the city text has just changed.
                isValidData();


            }
        });

    }

    private void initData() {
        dataComPany = new ArrayList<>();
    }


    /**
     * 加载服务人数和展示图
     */
    private void accessServiceNum() {
        TogoSubscriber<String> subscriber = new TogoSubscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String t) {
                // Reads the time saved right after the request was sent (or now, if none was
                // saved), so the pair passed to TimeConsumingManager spans request to response.
                long longTime = (long) SP.get(DecorNeedsActivity.this, "http://api.decor.example/provider/GetTotalApplyNum/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorNeedsActivity.this, "http://api.decor.example/provider/GetTotalApplyNum/", longTime, System.currentTimeMillis());
                Log.e(TAG, t.toString());

                // Cuts off anything before the first brace; the response must contain a '{',
                // because substring(-1) throws.
                int i = t.indexOf("{");
                String s = t.substring(i);

                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                TypeToken<ServiceNumberInfo> typeToken = new TypeToken<ServiceNumberInfo>() {
                };

                ServiceNumberInfo number = gson.fromJson(s, typeToken.getType());
                // An error code of "0" means success; any other value only shows the server's
                // message.
                if (number.getError().equals("0")) {
                    serviceInfo = number.getData();

                    // 加载展示图图片
                    Glide.with(DecorNeedsActivity.this).load(serviceInfo.getImage_url())
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(ac_decorate_needs_image);

                    // 加载上部展示栏
                    int numberLength = String.valueOf(serviceInfo.getNumber()).length();
                    // Example: a number of 1234 gives numberLength = 4, so characters 2 to 6 are
                    // colored. This relies on the format string placing the number at index 2.
                    String text = String.format(strServiceNum, serviceInfo.getNumber());

                    SpannableString spannableString = new SpannableString(text);
                    // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge of the colored
                    // range uncolored.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8C1B")), 2, numberLength + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvServiceNum.setText(spannableString);


                } else {
                    T.showShort(DecorNeedsActivity.this, number.getMessage());
                }

            }
        };

        HttpJsonMethods.getInstance().getAllService(subscriber);
        // Saved right after the request starts; onNext reads it back to time the call.
        SP.put(this, "http://api.decor.example/provider/GetTotalApplyNum/", System.currentTimeMillis());
    }

    /**
     * Posts to the company endpoint with no parameters, strips any text before the first brace,
     * appends the parsed entries to dataComPany, sets a new adapter, then starts an auto-scroll
     * loop two seconds later.
     */
    private void loadOneMinuteCompany() {
        OkHttpUtils.getInstance();
        OkHttpUtils
                .post()
                .url(HttpMethods.getBaseUrl() + "provider/GetOneMinuteApply/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged, so the list stays empty and no scrolling
                        // starts.
                        Log.e(TAG, e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            if (!response.startsWith("{")) {
                                int i = response.indexOf("{");
                                response = response.substring(i);
                            }
                            Gson gson = new Gson();
                            OneMinuteCompany data = gson.fromJson(response, OneMinuteCompany.class);

                            // Entries are appended, so calling this twice would show each company
                            // twice.
                            dataComPany.addAll(data.getData());
                            adapterOneMinute = new OneMinuteAdapter(dataComPany);

                            lv.setAdapter(adapterOneMinute);

                            // 列表自动滚动
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The inner runnable re-posts itself through handler every
                                    // 1000 ms, so the list moves one row per second; example:
                                    // index 6 scrolls to 7 after 2 s, then to 8 a second later.
                                    // The loop ends once unbind sets lv to null.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (lv != null) {
                                                Log.e(TAG, index + "");

                                                index++;
                                                lv.smoothScrollToPosition(index);
                                                handler.postDelayed(this, 1000);
                                            }
                                        }
                                    });
                                }
                            }, 2000);


                        }

                    }
                });
    }


    /**
     * Created with the looper of the thread that builds the activity; handleMessage runs the same
     * step and, after 2000 ms, removes any queued message 0 before sending a new one, so at most
     * one is pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (lv != null) {
                Log.e(TAG, index + "");

                index++;
                lv.smoothScrollToPosition(index);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeMessages(0);
                        handler.sendEmptyMessage(0);
                    }
                }, 2000);

            }
        }
    };
    /**
     * The next row for the auto-scroll; it starts at 6 and grows by one each step with no upper
     * limit.
     */
    private int index = 6;

    @OnClick({R.id.ac_decor_need_img_back})
    void onBackClick() {
        finish();
    }

    @OnClick({R.id.ac_decor_need_tv_city})
    void onCityClick() {
        // The picker built in initCityPickerView is reused on every tap.
        pvOptions.show();
    }


    @OnClick({R.id.ac_decor_needs_btn_access_scheme})
    void onAccessScheme() {
        // Reads the untrimmed text, while isValidData judged the trimmed text.
        String strName = editName.getText().toString();
        String strPhoneNum = editPhoneNum.getText().toString();

        // 添加转换事件统计
        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM4, 0L);

        // 申请设计网络请求接口
        loadAccess(strName, strPhoneNum);


    }

    /**
     * Opens SuccessReservationActivity after every response: JUDGMENT "1" plus the returned mobile
     * when the error code is "0", otherwise JUDGMENT "0".
     */
    private void loadAccess(String strName, String strPhoneNum) {
        TogoSubscriber<GetDesignEntity> designEntitySubscriber = new TogoSubscriber<GetDesignEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(GetDesignEntity getDesignEntity) {
                Intent intent = new Intent(DecorNeedsActivity.this, SuccessReservationActivity.class);
                if (getDesignEntity.getError().equals("0")) {
                    intent.putExtra(SuccessReservationActivity.JUDGMENT, "1");
                    intent.putExtra(SuccessReservationActivity.PHONE, getDesignEntity.getData().getMobile());
                } else {
                    intent.putExtra(SuccessReservationActivity.JUDGMENT, "0");
                }
                startActivity(intent);
            }
        };

        HttpMethods.getInstance().getAllDesign(designEntitySubscriber, strName, strPhoneNum, strProvinceId,
                strCityId, "", "", "", "", "312", "89",
                null);

    }


    @OnClick({R.id.common_bottom_view_left})
    public void onConsultClick() {
        // Opens the chat, hides the dot and saves "1" so the next initView keeps it hidden, then
        // records two analytics events.
        Ntalker.getInstance().startChat(this,
                "YOUR_XIAONENG_SETTING_ID",
                "家装客服",
                null, null, null, false);
        viewRedPoint.setVisibility(View.GONE);
        SP.put(this, "SP_XIAONENG_UNREAD", "1");

        ConvMobiSDK.doCustomerEvent(CustomEvent.ADCUSTOM3, 0L);
        MobclickAgent.onEvent(this, "online_ask");
    }


    @OnClick({R.id.common_bottom_tv_right})
    public void onScollTopClick() {
        // Brings the form back to the top, which also resets the top bar's alpha through the
        // scroll listener.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 验证手机号是否合法
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][358]\\d{9}";//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input is rejected at once; matches needs the whole string to fit, so valid
        // input has exactly 11 characters, e.g. "13812345678" passes and "12812345678" fails.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the SDK listener stops chat callbacks from reaching this activity after it is
        // destroyed; unbind then nulls the views that the auto-scroll and unread callbacks check.
        Ntalker.getInstance().setSDKListener(null);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given here must match the one in onPauseso that start and end pair up.
        MobclickAgent.onPageStart("定制装修需求");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定制装修需求");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, final String s3, long l) {

    }

    @Override
    public void onUnReadMsg(String s, String s1, String s2, String s3, final int i) {
        // Posted to the UI thread because it changes a view; a nonzero unread count shows the dot
        // and saves "0", and the null check skips this after unbind.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i != 0) {
                    if (viewRedPoint != null) {
                        viewRedPoint.setVisibility(View.VISIBLE);
                        SP.put(DecorNeedsActivity.this, "SP_XIAONENG_UNREAD", "0");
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

    @Override
    public void onClick(View v) {
        // Stays 0 for any id not listed, which is the same index as btnWhyA.
        int position = 0;
        switch (v.getId()) {
            case R.id.btn_why_a:
                position = 0;
                break;
            case R.id.btn_why_b:
                position = 1;
                break;
            case R.id.btn_why_c:
                position = 2;
                break;
            // The mapping is not in button order: D gives 5, E gives 4 and F gives 3; example:
            // btnWhyE passes 18 + 4 = 22 to the dialog.
            case R.id.btn_why_d:
                position = 5;
                break;
            case R.id.btn_why_e:
                position = 4;
                break;
            case R.id.btn_why_f:
                position = 3;
                break;
        }

        // A new dialog is built on every click and replaces the field; its button only dismisses
        // it.
        dialogWhyChoose = new DialogWhyChoose(this, R.style.style_why_choose, 18 + position);
        dialogWhyChoose.setOnButtonClick(new DialogWhyChoose.OnButtonClick() {
            @Override
            public void onClick() {
                dialogWhyChoose.dismiss();
            }
        });
        dialogWhyChoose.show();
    }
}
