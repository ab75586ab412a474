/*
 * Backs the profile detail screen. On start it reads the cached login user, shows the avatar and
 * nickname, queries the account's bind status, and resolves the stored province, city and district
 * ids to names once the region lists load. Avatar changes arrive two ways: a CropImageEvent on
 * EventBus, or an activity result for pick, camera or crop. Both end in saveToCloud, which writes
 * the bitmap to a file and uploads it. The constructor registers with the default EventBus, so
 * destroy must run to unregister.
 */
package com.eldedor.app.decor.page.profiledetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.norvonia.togo.util.BitmapUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

class ProfileDetailPresenter extends BasePresenter implements ProfileDetailContract.Presenter {
    private final ProfileInterface mProfileInterface;

    private final ProfileDetailContract.View mView;

    /**
     * The login token read in start; it is used only inside the avatar file name, and it stays
     * null until start has run.
     */
    private String skey;
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * Parallel region trees indexed by position: mCityList.get(i) holds the cities of
     * mProvinceList.get(i), and mCountyList.get(i).get(j) holds the districts of city j there. All
     * three stay null until the region request succeeds.
     */
    private List<RegionBean> mProvinceList;
    private List<List<RegionBean>> mCityList;
    private List<List<List<RegionBean>>> mCountyList;

    /**
     * Set by the bind-status query and by a successful bind; while it is true, clickBindWeChat
     * does nothing.
     */
    private boolean mIsBind = false;

    ProfileDetailPresenter(ProfileDetailContract.View view) {
        this.mView = view;
        mProfileInterface = ModelFactory.getProfileService();

        // EventBus calls onEventMainThread on this instance on the main thread until destroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void start(boolean isRetry) {
        final UserBean loginUser = mProfileInterface.getLoginUserBean();
        // With no cached user the screen is left at once, and none of the requests below are
        // issued.
        if (null == loginUser) {
            mView.goBack();
            return;
        }

        mProfileInterface.isWeChatBind(new ProfileInterface.WeChatBindCallBack() {
            @Override
            public void onBind() {
                mIsBind = true;
                mView.showBindWeChat();
            }

            @Override
            public void onNotBind() {
                mIsBind = false;
            }

            @Override
            public void onAuthFailed() {
                mView.logOutShowLogIn();
            }
        });

        mView.showAvatar(loginUser.getAvatarURL());
        mView.editNickName(loginUser.getNickname());
        provinceId = loginUser.getProvince();
        cityId = loginUser.getCity();
        districtId = loginUser.getDistrict();
        skey = loginUser.getToken();
        Log.d("TEST", "provinceId："+provinceId+" cityId："+cityId+" districtId："+districtId);
        // This call uses whatever lists an earlier start loaded. On a first start they are null
        // and setCity returns at once, so the city text comes from the second call in the region
        // callback.
        setCity(mProvinceList, mCityList, mCountyList, provinceId, cityId, districtId);

        mView.render();

        mProfileInterface.getProvinceCityCountryLists(new ProfileInterface.GetProvinceCityCountryLists() {
            @Override
            public void onSuccess(@Nullable List<RegionBean> mProvinceList, @Nullable List<List<RegionBean>> mCityList, @Nullable List<List<List<RegionBean>>> mCountryList) {
                if (mView.noActive()) {
                    return;
                }
                // The fields are qualified with the outer class because the parameters shadow
                // them. They are kept so that a later start can resolve names before its own
                // request answers.
                ProfileDetailPresenter.this.mProvinceList = mProvinceList;
                ProfileDetailPresenter.this.mCityList = mCityList;
                ProfileDetailPresenter.this.mCountyList = mCountryList;

                setCity(ProfileDetailPresenter.this.mProvinceList, ProfileDetailPresenter.this.mCityList, ProfileDetailPresenter.this.mCountyList, provinceId, cityId, districtId);
            }

            @Override
            public void onFailed(int errorCode, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }
        });
    }

    /**
     * Maps the id strings to names by comparing each with String.valueOf of a region id, walking
     * the province list, then that province's cities, then that city's districts. Joined names go
     * to editCity with true. A missing match at any level sends the fixed prompt text with false.
     * A null list or id returns without touching the view.
     */
    private void setCity(List<RegionBean> mProvinceList, List<List<RegionBean>> mCityList, List<List<List<RegionBean>>> mCountryList, String provinceId, String cityId, String districtId) {
        if (null == mProvinceList || null == mCityList || null == mCountryList || null == provinceId || null == cityId || null == this.districtId) {
            return;
        }

        // Each index counts the entries passed before the match and picks the sub-list searched
        // next. For example, provinceId "3" matching the third province leaves provinceIndex at 2,
        // so mCityList.get(2) is searched.
        int provinceIndex = 0;
        int cityIndex = 0;

        String provinceStr = null;
        String cityStr = null;
        String districtStr = null;

        for (RegionBean regionBean : mProvinceList) {
            if (String.valueOf(regionBean.getRegionId()).equals(provinceId)) {
                    provinceStr = regionBean.getChineseName();
                    break;
            }
            provinceIndex++;
        }

        // Without a match provinceIndex equals the list size, so returning here keeps
        // mCityList.get from reaching past the end.
        if (Empty.isEmpty(provinceStr)) {
            mView.editCity("点击选择城市", false);
            return;
        }

        for (RegionBean regionBean : mCityList.get(provinceIndex)) {
            if (String.valueOf(regionBean.getRegionId()).equals(cityId)) {
                cityStr = regionBean.getChineseName();
                break;
            }
            cityIndex++;
        }

        if (Empty.isEmpty(cityStr)) {
            mView.editCity("点击选择城市", false);
            return;
        }

        // No index is counted here because the district name is the last value needed.
        for (RegionBean regionBean : mCountryList.get(provinceIndex).get(cityIndex)) {
            if (String.valueOf(regionBean.getRegionId()).equals(districtId)) {
                districtStr = regionBean.getChineseName();
                break;
            }
        }

        if (Empty.isEmpty(districtStr)) {
            mView.editCity("点击选择城市", false);
            return;
        }

        // For example, names A, B and C give "A-B-C".
        mView.editCity(provinceStr+"-"+cityStr+"-"+districtStr, true);
    }

    @Override
    public void clickGoBack() {
        mView.goBack();
    }

    @Override
    public void clickHeaderIcon() {
        mView.showPopupWindow();
    }

    @Override
    public void toBindWeChat(String code) {
        // Passes code to the profile service's bindWechat; on success mIsBind is set and the bound
        // state is shown without querying the status again.
        mProfileInterface.bindWechat(code, new ProfileInterface.BindWithWechatCallBack() {
            @Override
            public void onSuccess(@NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
                mIsBind = true;
                mView.showBindWeChat();
            }

            @Override
            public void onFailed(@NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void clickHouseAddress() {
        mView.jumpTo("native://AddressManager");
    }

    @Override
    public void clickSelectCity() {
        mView.showCitySelector();
    }

    /**
     * Sends the new ids to the server; the stored id fields and the shown city text are not
     * changed here, so success only shows a message.
     */
    @Override
    public void updateCity(int provinceId, int cityId, int districtId) {
        mProfileInterface.updateCity(provinceId, cityId, districtId, new BaseInterface.SimpleAuthCallBack() {
            @Override
            public void onSuccess() {
                if (mView.noActive()) {
                    return;
                }

                mView.showMessage("设置城市成功");
            }

            @Override
            public void onFailed(int i, @NonNull String s) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(s);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void clickNickName() {
        mView.jumpTo("native://ProfileEditNickname");
    }

    /**
     * Runs for each posted CropImageEvent. The popup is hidden whether or not a crop was produced,
     * and only a cropped bitmap is uploaded.
     */
    public void onEventMainThread(CropImageEvent cropImageEvent) {

        if (cropImageEvent.isCroped()) {
            Bitmap bitmap = cropImageEvent.getBitmap();
            saveToCloud(bitmap);
        }
        mView.hidePopWindow();
    }

    @Override
    public void handActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户点击取消操作
        if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from any of the three photo requests only closes the popup; a cancel with
            // any other request code is ignored.
            if (requestCode == ProfileDetailFragment.REQUEST_SELECT_PICK || requestCode == ProfileDetailFragment.REQUEST_TAKE_PHOTO || requestCode == ProfileDetailFragment.REQUEST_CUTTING) {
                mView.hidePopWindow();
            }
            return;
        }
        switch (requestCode) {
            // REQUEST_SELECT_PICK passes the image Uri from the result intent on to cropping.
            case ProfileDetailFragment.REQUEST_SELECT_PICK:
                Uri uri = data.getData();
                mView.startPhotoZoom(uri);

                break;
            // REQUEST_TAKE_PHOTO ignores the intent and crops the fixed file "temp" in the public
            // DCIM directory.
            case ProfileDetailFragment.REQUEST_TAKE_PHOTO:
                // 从相机返回的数据
                if (resultCode == Activity.RESULT_OK) {

                    String path = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    File picture = new File(path, "/temp");
                    mView.startPhotoZoom(Uri.fromFile(picture));
                }
                break;
            // REQUEST_CUTTING carries the cropped bitmap in the "data" extra. The popup is hidden
            // even when no intent came back.
            case ProfileDetailFragment.REQUEST_CUTTING:
                if (data != null) {
                    Bitmap bm = data.getParcelableExtra("data");
                    saveToCloud(bm);
                }
                mView.hidePopWindow();
                break;
        }
    }

    @Override
    public void clickBindWeChat() {
        // Only an unbound account gets the bind dialog; the flag is still false if the bind-status
        // query has not answered yet.
        if (!mIsBind) {
            mView.showBindWechatDiaLog();
        }
    }

    private void saveToCloud(Bitmap bitmap) {
        // The indicator shown here is hidden on success and ordinary failure, while auth failure
        // goes straight to logOutShowLogIn.
        mView.showLoadingIndicator("上传中...");
        // The current millisecond time is followed by the token and ".jpg"; for example, time 123
        // with token "abc" gives "123abc.jpg".
        String filename = System.currentTimeMillis() + skey + ".jpg";
        File bitmapFile = BitmapUtils.saveBitmapFile(mView.getContext(), bitmap, filename);

        mProfileInterface.updateAvatar(bitmapFile, new ProfileInterface.UpdateAvatarCallBack() {
            @Override
            public void onSuccess(String url) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showAvatar(url);
            }

            @Override
            public void onFailed(int i, @NonNull String s) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(s);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering balances the constructor's register; without it EventBus keeps holding
        // this presenter and its view.
        EventBus.getDefault().unregister(this);
    }
}
