/*
 * Shows and edits the signed-in user's profile: avatar, nickname, province and city, and
 * community. onCreate binds views, registers with EventBus, fills each row from the stored user
 * and the province/city lists, and then attaches the row click handlers. Three paths perform
 * edits: the city picker's confirm, a ModifyPersonalInfoEvent from the edit screen, and a cropped
 * CropImageEvent. Each path writes the new value into user, sets the shared category field and
 * calls saveToCloud, which posts only that field. On a success reply the user is stored and a
 * PersonalInfoEvent is posted; error 8001 clears the login flag and posts a LogOutEvent.
 */
package com.norvonia.togo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.ModifyUser;
import com.norvonia.togo.bean.ProvinceCityEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.event.CropImageEvent;
import com.norvonia.togo.event.LogOutEvent;
import com.norvonia.togo.event.ModifyPersonalInfoEvent;
import com.norvonia.togo.event.PersonalInfoEvent;
import com.norvonia.togo.manager.PCityManager;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.BitmapUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.PersonalInfoLayout;
import com.norvonia.togo.widget.PhotoPopupWindow;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends AppCompatActivity implements PhotoPopupWindow.OnPopupClickListener {
    private final String TAG = PersonalInfoActivity.class.getSimpleName();
    /**
     * These values are sent as the _CATEGORY extra to the edit screen.
     * onEventMainThread(ModifyPersonalInfoEvent) matches the returned category against them, so 0
     * and 1 must keep their meaning.
     */
    private final static int CATEGORY_NICKNAME = 0;
    private final static int CATEGORY_COMMUNITY = 1;
    private final static int CATEGORY_CITY = 2;
    private final static int CATEGORY_HEAD = 3;
    /**
     * Request codes passed to startActivityForResult and routed in onActivityResult.
     */
    private final int REQUEST_PICK = 1;// 相册选图标记 ； 
    private final int REQUEST_TAKE = 2;// 拍照标记 ；
    private final int REQUEST_CUTTING = 3;// 结果
    private OptionsPickerView pvOptions;
    private User user;
    private String signature;
    String nickName;// 选择之后的nickname
    String community; // 小区

    /**
     * provinceId and cityId are what a CATEGORY_CITY save sends. initCity() and the picker confirm
     * both overwrite them.
     */
    private String cityId;// 市id
    private String cityName;// 市名称
    private String provinceId;// 省id
    private String provinceName;// 省名称
    /**
     * The picker's selected indices are used across all four lists at once. Entry i of listPName
     * names listPEntity[i], and lListCityName[i] and lListCityEntity[i] hold that province's
     * cities, so the lists must stay index-aligned.
     */
    private List<ProvinceCityEntity.DataEntity> listPEntity;// 一级省实体集合
    private ArrayList<String> listPName;// 一级省名字集合
    private List<List<ProvinceCityEntity.DataEntity>> lListCityEntity;// 市的实体集合
    private ArrayList<List<String>> lListCityName;// 二级城市列表

    private PhotoPopupWindow popup;
    /**
     * Latest avatar image. A CATEGORY_HEAD save writes it to a file and uploads that file.
     */
    private Bitmap bitmap;
    private Uri uri;
    /**
     * Selects which field saveToCloud posts. The response callback reads it again to choose which
     * row to refresh, so it is read both when the request is built and when the reply arrives.
     */
    private int category;

    @Bind(R.id.ac_personal_info_view_root)
    View rootView;

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_personal_info_img_header)
    ImageView imgHeader;
    @Bind(R.id.ac_personal_info_tv_no_img)
    TextView tvNoHeaderImg;
    @Bind(R.id.ac_personal_info_view_nickname)
    PersonalInfoLayout viewNickname;
    @Bind(R.id.ac_personal_info_view_city)
    PersonalInfoLayout viewCity;
    @Bind(R.id.ac_personal_info_view_community)
    PersonalInfoLayout viewCommunity;
    @Bind(R.id.vMasker)
    View vMasker;

    @BindString(R.string.ac_person_info_nickname_tip)
    String strNicknameTip;
    @BindString(R.string.ac_person_info_nickname_hint)
    String strNicknameHint;
    @BindString(R.string.ac_person_info_city_tip)
    String strCityTip;
    @BindString(R.string.ac_person_info_city_hint)
    String strCityHint;
    @BindString(R.string.ac_person_info_community_tip)
    String strCommunityTip;
    @BindString(R.string.ac_person_info_community_hint)
    String strCommunityHint;
    @BindString(R.string.ac_person_info_city_choose_title)
    String strCityChooseTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        // Binding must also come before initView, which uses the bound views and strings.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        viewNickname.setLeftText(strNicknameTip);
        viewCity.setLeftText(strCityTip);
        viewCommunity.setLeftText(strCommunityTip);

        // The picker and popup are created here, before initData, because initOptionsPickerView
        // configures pvOptions.
        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        popup = new PhotoPopupWindow(this, rootView, this);
    }

    private void initData() {
        // 1、获取user
        // 2、获取signature
        user = UserManager.getInstance().getUser(this);
        // signature is read once here and sent with every saveToCloud request.
        signature = (String) SP.get(this, "SP_SIGNATURE", "");

        initAvatar();
        // The province and city lists must be loaded before initCity, because the name lookups
        // scan listPEntity and lListCityEntity.
        initOptionsPickerView();
        initNickname();
        initCity();
        initCommunity();
    }

    private void initAvatar() {
        String avatar = user.getData().getAvatar();
        // With no avatar URL, the "no image" text shows over the default picture. Otherwise Glide
        // loads the formatted URL, shows headicon until it arrives, and hides the text.
        if (TextUtils.isEmpty(user.getData().getAvatar())) {
            tvNoHeaderImg.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(CommonUtils.formatImageUrl(avatar)).placeholder(R.drawable.headicon).into(imgHeader);
            tvNoHeaderImg.setVisibility(View.GONE);
        }
    }

    private void initNickname() {
        String nickname = user.getData().getNickname();
        // Empty values show the hint in light grey (#CCCCCC); real values show in dark grey
        // (#444444). The city and community rows follow the same rule.
        if (TextUtils.isEmpty(nickname)) {
            viewNickname.setRightTextColor(Color.parseColor("#CCCCCC"));
            viewNickname.setRightText(strNicknameHint);
        } else {
            viewNickname.setRightTextColor(Color.parseColor("#444444"));
            viewNickname.setRightText(nickname);
        }
    }

    private void initCity() {
        provinceId = user.getData().getProvince();
        cityId = user.getData().getCity();

        // If either id is missing, the row shows the hint; no partial "province only" text is
        // built.
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId)) {
            initCity("", "");
        } else {
            initCity(getProvinceNameById(provinceId), getCityNameById(provinceId, cityId));
        }
    }

    /**
     * 根据省id获取省名称
     *
     * @param id 省的id
     * @return 省的名字
     */
    public String getProvinceNameById(String id) {
        // Scans the provinces in order and returns the first matching name. It returns "" when
        // nothing matches, which initCity then shows as the hint. id must be non-null because the
        // lookup calls id.equals.
        String name = "";
        for (int i = 0; i < listPEntity.size(); i++) {
            if (id.equals(listPEntity.get(i).getRegion_id())) {
                name = listPEntity.get(i).getRegion_name();
                return name;
            }
        }
        return name;
    }

    /**
     * 根据城市id获取名称
     *
     * @param provinceId 省份id
     * @param cityId     城市id
     * @return 城市的名字
     */
    public String getCityNameById(String provinceId, String cityId) {
        // Each inner list is assumed to hold the cities of one province. The inner loop breaks at
        // the first city whose parent differs, so a list of another province costs only one
        // comparison. Example: for province "2" and city "5", list 0 starts with parent "1" and is
        // skipped; list 1 has parent "2" and is scanned for region "5". The method returns "" if
        // no city matches.
        String name = "";
        for (int i = 0; i < lListCityEntity.size(); i++) {
            List<ProvinceCityEntity.DataEntity> tempList = lListCityEntity.get(i);
            for (int j = 0; j < tempList.size(); j++) {
                if (tempList.get(j).getParent_id().equals(provinceId)) {
                    if (tempList.get(j).getRegion_id().equals(cityId)) {
                        name = tempList.get(j).getRegion_name();
                        return name;
                    }
                } else {
                    break;// To reduce the process of search!
                }
            }
        }
        return name;
    }

    // 获取到省份城市信息更新页面
    private void initCity(String provinceName, String cityName) {
        // Both names must be non-empty to form text, and equal names are shown once. For example,
        // "A","B" gives "A-B", "A","A" gives "A", and "A","" gives "" and so the hint.
        String temp = "";
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
            if (provinceName.equals(cityName)) {
                temp = provinceName;
            } else {
                temp = provinceName + "-" + cityName;
            }
        }

        if (TextUtils.isEmpty(temp)) {
            viewCity.setRightTextColor(Color.parseColor("#CCCCCC"));
            viewCity.setRightText(strCityHint);
        } else {
            viewCity.setRightTextColor(Color.parseColor("#444444"));
            viewCity.setRightText(temp);
        }
    }

    private void initCommunity() {
        String community = user.getData().getCommunity();
        if (TextUtils.isEmpty(community)) {
            viewCommunity.setRightTextColor(Color.parseColor("#CCCCCC"));
            viewCommunity.setRightText(strCommunityHint);
        } else {
            viewCommunity.setRightTextColor(Color.parseColor("#444444"));
            viewCommunity.setRightText(community);
        }
    }

    /**
     * 初始化省市信息
     */
    private void initOptionsPickerView() {
        listPEntity = PCityManager.getInstance().getListPEntity(this);
        listPName = PCityManager.getInstance().getListPName(this);
        lListCityEntity = PCityManager.getInstance().getlListCityEntity(this);
        lListCityName = PCityManager.getInstance().getlListCityName(this);

        // The true argument links the two columns, so the city column shows lListCityName[i] for
        // the province chosen at index i.
        pvOptions.setPicker(listPName, lListCityName, true);
        // 设置选择的三级单位
        pvOptions.setTitle(strCityChooseTitle);
        // Neither column wraps around, and the picker opens on the first province and its first
        // city.
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0);
        // 设置默认选中的三级项目
        // 监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (lListCityName.get(options1).isEmpty()) {
                    return;
                }
                // Ids come from the entity lists and names from the name lists, using the same two
                // indices; this relies on the lists being aligned.
                cityId = lListCityEntity.get(options1).get(option2).getRegion_id();
                cityName = lListCityName.get(options1).get(option2);

                provinceId = listPEntity.get(options1).getRegion_id();
                provinceName = listPName.get(options1);
                initCity(provinceName, cityName);

                // The ids and names go into user before the upload, so the copy later stored on a
                // success reply already carries the new city.
                user.getData().setCity(cityId);
                user.getData().setCityName(cityName);
                user.getData().setProvince(provinceId);
                user.getData().setProvinceName(provinceName);

                // category must be set before saveToCloud, because it chooses which parameters are
                // posted.
                category = CATEGORY_CITY;
                saveToCloud();

                vMasker.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 存储User;
     */
    private void storeUser() {
        UserManager.getInstance().storeUser(this, user);
    }

    /**
     * 持久化数据到云端
     */
    private void saveToCloud() {
        // Every request carries user_id, skey, app_name and signature, and the switch below adds
        // only the one changed field.
        String user_id = user.getData().getUser_id();
        String skey = user.getData().getSkey();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addParams("user_id", user_id)
                .addParams("skey", skey)
                .addParams("app_name", "eldedor")
                .addParams("signature", signature);
        switch (category) {
            case CATEGORY_NICKNAME:
                builder.addParams("nickname", user.getData().getNickname());
                break;
            case CATEGORY_COMMUNITY:
                builder.addParams("community", user.getData().getCommunity());
                break;
            case CATEGORY_CITY:
                builder.addParams("province_id", provinceId).addParams("city_id", cityId);
                break;
            case CATEGORY_HEAD:
                // The upload name is the current time in milliseconds followed by skey and ".jpg".
                // For example, time 1234 with skey "k" gives "1234k.jpg".
                String fileName = new Date().getTime() + user.getData().getSkey() + ".jpg";
                // BitmapUtils.saveBitmapFile is given the bitmap and that name, and the file it
                // returns is attached as the "avatar" form part.
                builder.addFile("avatar", fileName, BitmapUtils.saveBitmapFile(PersonalInfoActivity.this, bitmap, fileName));
                break;
        }

        builder.url("http://api.shop.example/api/Setting/")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error only a toast is shown. user already holds the new
                        // value in memory, but storeUser is not called on this path.
                        Toast.makeText(DemoApplication.getContext(), "网络似乎不给力哦~~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body is only logged, and the local user is not stored.
                        if (TextUtils.isEmpty(response)) {
                            Log.e("onResponse", "00000");
                        } else {
                            Gson gson = new GsonBuilder().create();
                            Type modifyType = new TypeToken<ModifyUser>() {
                            }.getType();
                            ModifyUser modifyInstance = gson.fromJson(response, modifyType);

                            // Error "0" means success. If the reply carries an avatar path, it is
                            // formatted into a full URL and kept on user, so the stored copy
                            // points to the server image.
                            if (modifyInstance.getError().equals("0")) {
                                if (!TextUtils.isEmpty(modifyInstance.getData().getAvatar())) {
                                    String avatar = CommonUtils.formatImageUrl(modifyInstance.getData().getAvatar());
                                    user.getData().setAvatar(avatar);
                                }

                                // Only the nickname and community rows are redrawn here. The city
                                // row was already updated in the picker listener, and the avatar
                                // image was set before upload.
                                switch (category) {
                                    case CATEGORY_NICKNAME:
                                        initNickname();
                                        break;
                                    case CATEGORY_COMMUNITY:
                                        initCommunity();
                                        break;
                                }

                                // The user is stored first, so subscribers to PersonalInfoEvent
                                // read the saved values.
                                storeUser();
                                EventBus.getDefault().post(new PersonalInfoEvent());

                                Log.e(TAG, "modify success");
                            } else if (modifyInstance.getError().equals("8001")) {
                                UserManager.getInstance().setIsLogin(false);
                                T.showShort(PersonalInfoActivity.this, "密钥失效，重新登录");
                                Log.e(TAG, user.getMessage() + modifyInstance.getError());

                                EventBus.getDefault().post(new LogOutEvent());
                            } else {
                                Log.e(TAG, modifyInstance.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * 重新登录以刷新用户信息
     */
    private void LoadUserMessage() {

        TogoSubscriber<User> subscriber = new TogoSubscriber<User>() {

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(User bean) {
                long endTime = System.currentTimeMillis();
                long lastRequestTime = (long) SP.get(PersonalInfoActivity.this, "http://api.shop.example/passport/UserSignIn/", endTime);
                TimeConsumingManager.getInstance().addMode(PersonalInfoActivity.this, "http://api.shop.example/passport/UserSignIn/", lastRequestTime, endTime);

                if (bean.getError() == 0) {
                    user = bean;
                    UserManager.getInstance().storeUser(PersonalInfoActivity.this, bean);
                }
            }
        };

        HttpMethods.getInstance().getLogin(subscriber, user.getData().getMobile(), user.getData()
                .getPassword(), CommonUtils.getDevice(this), Const.APP_NAME);
        long startTime = System.currentTimeMillis();
        SP.put(PersonalInfoActivity.this, "http://api.shop.example/passport/UserSignIn/", startTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity, and
        // unbind drops the view references.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {

        // Back closes the photo popup first, then the city picker, and only then leaves the page.
        if (popup.isShowing()) {
            popup.switchPopup(false);
        } else if (pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow finishes the activity; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 选择城市
     */
    private void pickCity() {
        pvOptions.show();
    }

    /**
     * Activity 传递参数返回回来的时候调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled gallery, camera or crop screen only closes the photo popup.
        if (resultCode == RESULT_CANCELED) {// resultCode 为 0 表示已取消
            popup.switchPopup(false);
        } else {
            // 结果码不等于取消时候 
            switch (requestCode) {
                case REQUEST_PICK:
                    // 图库回来之后
                    startPhotoZoom(data.getData());
                    break;
                case REQUEST_TAKE:
                    // This reads the same "temp" file under external storage that onTakePhoto
                    // asked the camera to write; the two paths must stay identical.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/temp");
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUEST_CUTTING:
                    if (data != null) {
                        bitmap = data.getParcelableExtra("data");
                        imgHeader.setImageBitmap(bitmap);
                        saveToCloud();
                    }
                    popup.switchPopup(false);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void startPhotoZoom(Uri uri) { // 裁剪图片
        // A sticky event stays in EventBus after posting, so CropImageActivity can receive the Uri
        // when it registers after starting.
        EventBus.getDefault().postSticky(new CropImageEvent(uri));
        ActivityUtils.startActivity(this, CropImageActivity.class);
    }

    /**
     * 上传头像
     *
     */
    @OnClick(R.id.ac_personal_info_img_header)
    void onSelectHeaderIcon() {
        // Invoked from the avatar click handler installed by the ViewBinder.
        popup.switchPopup(true);
    }

    private void initListener() {

        // The nickname row opens the edit screen with the current value and CATEGORY_NICKNAME. The
        // handler for ModifyPersonalInfoEvent accepts the same category value.
        viewNickname.setOnRightClickListener(new PersonalInfoLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("_CONTENT", user.getData().getNickname());
                bundle.putInt("_CATEGORY", CATEGORY_NICKNAME);
                ActivityUtils.startActivity(PersonalInfoActivity.this, ModifyPersonalInfoActivity.class, bundle);
            }
        });
        viewCity.setOnRightClickListener(new PersonalInfoLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                pickCity();
            }
        });
        // The community row works like the nickname row but passes CATEGORY_COMMUNITY.
        viewCommunity.setOnRightClickListener(new PersonalInfoLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("_CONTENT", user.getData().getCommunity());
                bundle.putInt("_CATEGORY", CATEGORY_COMMUNITY);
                ActivityUtils.startActivity(PersonalInfoActivity.this, ModifyPersonalInfoActivity.class, bundle);
            }
        });
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                PersonalInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void onSelectGallery() {
        // ACTION_PICK on the external image collection lets the user choose one existing photo.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onTakePhoto() {

        // EXTRA_OUTPUT makes the camera write the full image to the temp file, which
        // onActivityResult reads back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定存放拍摄照片的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/temp")));
        startActivityForResult(intent, REQUEST_TAKE);
    }

    /**
     * EventBus calls this on the main thread, so the rows can be touched safely. Categories other
     * than nickname and community are ignored.
     */
    public void onEventMainThread(ModifyPersonalInfoEvent info) {
        switch (info.getCategory()) {
            case CATEGORY_NICKNAME:
                category = CATEGORY_NICKNAME;
                nickName = info.getContent();
                user.getData().setNickname(nickName);
                saveToCloud();
                break;
            case CATEGORY_COMMUNITY:
                category = CATEGORY_COMMUNITY;
                community = info.getContent();
                user.getData().setCommunity(community);
                saveToCloud();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(CropImageEvent event) {
        // Only a cropped result is uploaded, but the popup is closed in both cases.
        if (event.isCroped()) {
            category = CATEGORY_HEAD;
            bitmap = event.getBitmap();
            imgHeader.setImageBitmap(bitmap);
            uri = event.getUri();
            saveToCloud();
        }
        popup.switchPopup(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired with onResume and onPause, so the analytics page
        // time covers only while the page is visible.
        MobclickAgent.onPageStart("个人信息");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息");
        MobclickAgent.onPause(this);
    }
}
