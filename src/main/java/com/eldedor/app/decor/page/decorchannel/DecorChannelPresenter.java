/*
 * Runs the decor channel page for its view: when start is called with isViewResume set, it shows a
 * loader, requests the channel data from the Ju service, asks the decor service for the selected
 * branch region, and fills in the logged-in user's phone. Channel results are kept in mChannelBean
 * and merged into one list of gexing items followed by zheng items for the view. Region ids come
 * from the region callback or from storageId, and submitReserve sends them with the reservation
 * form. Every callback first checks mView.noActive() and returns at once, so results that arrive
 * after the view is gone change nothing.
 */
package com.eldedor.app.decor.page.decorchannel;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import androidx.collection.ArrayMap;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.DecorChannelBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

class DecorChannelPresenter extends BasePresenter implements DecorChannelContract.Presenter {

    private final DecorChannelContract.View mView;
    private final JuInterface mJuInterface;
    private final ProfileInterface mProfileInterface;
    private final DecorInterface mDecorInterface;
    /**
     * Set by either result branch of refreshDecorChannelList and read later by onClickBanner.
     */
    private DecorChannelBean mChannelBean;
    /**
     * Province and city ids stay 0 until the region callback or storageId sets them, and
     * submitReserve sends whatever they hold at that moment.
     */
    private int mProvinceId;
    private int mCityId;
    /**
     * Created once in the constructor and then reused, so the view always receives this same list
     * instance.
     */
    private List<DecorChannelBean.BaseBean> mBaseBeanList;
    private List<DecorChannelBean.GexingBean> mGeXingBeanList;

    DecorChannelPresenter(DecorChannelContract.View view) {
        mView = view;
        mBaseBeanList = new ArrayList<>();
        mJuInterface = ModelFactory.getJuService();
        mProfileInterface = ModelFactory.getProfileService();
        mDecorInterface = ModelFactory.getDecorService();
    }

    /**
     * 初始化数据
     */
    @Override
    public void start(boolean isViewResume) {
        // Nothing happens when isViewResume is false.
        if (isViewResume) {
            mView.showLoadingIndicator("加载中");
            //初始化整装频道基本数据
            refreshDecorChannelList();
            // Runs alongside the channel request with no fixed order between their callbacks, and
            // only the channel callbacks hide the loader.
            mDecorInterface.getSelectedBranchRegion(new DecorInterface.GetSelectedBranchRegionCallBack() {
                @Override
                public void onSuccess(@NonNull RegionBean regionBean) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.changeCityName(regionBean.getChineseName());
                    // The region's parent id is stored as the province id and its own id as the
                    // city id.
                    mProvinceId = regionBean.getParentId();
                    mCityId = regionBean.getRegionId();

                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.showMessage(message);
                }
            });

            UserBean userBean = mProfileInterface.getLoginUserBean();
            // The phone field is filled only when a logged-in user exists.
            if (userBean != null) {
                mView.changePhone(userBean.getMobile());
            }


        }
    }

    /**
     * 获取整装频道课展示的数据
     */
    @Override
    public void refreshDecorChannelList() {

        mJuInterface.getDecorChannelList(new JuInterface.GetDecorChannelListCallBack() {
            @Override
            public void onWhole(DecorChannelBean decorChannelBean) {

                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mChannelBean = decorChannelBean;
                //清空原有的基础数据列表
                mBaseBeanList.clear();
                mGeXingBeanList = mChannelBean.getGexing();
                if (mGeXingBeanList != null) {
                    mBaseBeanList.addAll(mGeXingBeanList);
                }

                List<DecorChannelBean.ZhengBean> zhengBean = mChannelBean.getZheng();
                mBaseBeanList.addAll(zhengBean);
                mView.showWhole(mChannelBean, true, mBaseBeanList);
                mView.hideRefresh();
            }

            @Override
            public void onEmpty(DecorChannelBean decorChannelBean) {

                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mChannelBean = decorChannelBean;
                // Passes false together with the list left by the last full result, or the empty
                // list from the constructor, because this branch does not clear it.
                mView.showWhole(mChannelBean, false, mBaseBeanList);
                mView.hideRefresh();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
                // hideRefresh runs on all three outcomes, so the refresh indicator always ends.
                mView.hideRefresh();
            }
        });

    }

    /**
     * 存储选择Id
     */
    @Override
    public void storageId(int provinceId, int cityId) {
        mProvinceId = provinceId;
        mCityId = cityId;
    }

    /**
     * Banner点击事件
     */
    @Override
    public void onClickBanner(int position) {
        // The tap goes through only when the banner list is not empty, and position indexes into
        // that list.
        if (!Empty.isEmpty(mChannelBean.getBanner())){
            mView.jumpTo(mChannelBean.getBanner().get(position).getApp_url());
        }

    }

    /**
     * 跳转WebView
     */
    @Override
    public void jumpWebview(@NonNull String appUrl, @NonNull String title) {
        // The page opened is the URL that Format.urlFormat returns for this URL and title.
        appUrl = Format.urlFormat(appUrl, title);
        mView.jumpTo(appUrl);
    }

    /**
     * 提交预约信息
     */
    @Override
    public void submitReserve(@NonNull String nickname, @NonNull String phone, @NonNull String apartArea, @NonNull String personsNum) {
        mView.showLoadingIndicator("提交中...");
        // The ids are turned into decimal strings, so an unset region is sent as "0". apartArea
        // goes under the key type and personsNum under extend.
        mJuInterface.getDesign(new ArrayMap<String, String>() {{ put("username", nickname); put("mobile", phone); put("province", mProvinceId + ""); put("city", mCityId + ""); put("type", apartArea); put("extend", personsNum); }},
                new JuInterface.GetDesignCallBack() {
            @Override
            public void onSuccess(String phone) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // The phone from the callback picks the success route: from=0 when it is empty,
                // otherwise from=1 with the phone appended.
                if (Empty.isEmpty(phone)) {
                    mView.jumpTo("native://FromSuccess?from=0");
                } else {
                    mView.jumpTo("native://FromSuccess?from=1&phone=" + phone);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }
        });

    }
}
