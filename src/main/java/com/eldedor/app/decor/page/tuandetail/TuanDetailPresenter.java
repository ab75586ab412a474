/*
 * Drives the group-buy page. On start it loads the web page for the selected branch and prefetches
 * share data, which it caches for later share taps. Taps from the view become calls back on the
 * view; the consultation tap also fills in the customer-service SDK's user info and avatar before
 * the view opens the service screen. mShareTuan is the only state kept between calls, and it stays
 * null until a fetch succeeds.
 */
package com.eldedor.app.decor.page.tuandetail;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.norvonia.togo.util.QiYuCache;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.tuan.TuanInterface;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.Map;

class TuanDetailPresenter extends BridgePresenterImpl implements TuanDetailContract.Presenter {

    private TuanDetailContract.View mView;

    private DecorInterface mDecorInterface;
    private ProfileInterface mProfileInterface;
    private TuanInterface mTuanInterface;

    /**
     * Share data from the last successful fetch; null until a fetch succeeds.
     */
    private TuanShareBean.ShareTuan mShareTuan;

    TuanDetailPresenter(TuanDetailContract.View view) {
        super(view);

        mView = view;
        mDecorInterface = ModelFactory.getDecorService();
        mProfileInterface = ModelFactory.getProfileService();
        mTuanInterface = ModelFactory.getTuanService();
    }

    @Override
    public void start(boolean mVisible) {
        // The branch is read on every start, whether or not the page is visible.
        final String branchName = mDecorInterface.getSelectedBranch().getFullName();
        Map<String, String> params = new ArrayMap<String, String>() {{
            put("branch", branchName);
        }};
        // Only a visible start loads the page and refetches share data; a hidden start does
        // nothing more.
        if (mVisible) {
            mView.showWebView("https://m.decor.example/tgjzapp/redirect/?tag=main-tab-bar-tuan", params);
            getTuanShare();
        }
    }

    private void getTuanShare() {
        mTuanInterface.getTuanShare(new TuanInterface.GetTuanShareCallBack() {
            @Override
            public void onSuccess(@NonNull TuanShareBean tuanShareBean) {
                // Only the forward part of the response is kept.
                mShareTuan = tuanShareBean.getForward();
            }

            // Failures are ignored, so mShareTuan keeps its earlier value.
            @Override
            public void onFailed(int code, @NonNull String msg) {

            }
        });
    }

    @Override
    public void showTuanShare(int type) {
        // With no cached data, this tap only starts a fetch and shares nothing; a later tap, after
        // the fetch succeeds, does the share.
        if (mShareTuan == null) {
            getTuanShare();
        } else {
            mView.shareTuan(mShareTuan, type);
        }
    }

    @Override
    public void clickGoBack() {
        mView.goBack();
    }

    @Override
    public void clickConsultation() {
        // For a logged-in user, the nickname and mobile go to the service SDK and the user's
        // avatar is shown on their side; otherwise the default avatar is used.
        if (mProfileInterface.isUserLogin()) {
            UserBean userBean = mProfileInterface.getLoginUserBean();
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.data = CustomService.userInfoData(userBean.getNickname(), userBean.getMobile()).toString();
            Unicorn.setUserInfo(userInfo);

            // QiYuCache.ysfOptions is static, so the avatar set here also applies to any later
            // service session.
            QiYuCache.ysfOptions.uiCustomization.rightAvatar = userBean.getAvatarURL();
        } else {
            QiYuCache.ysfOptions.uiCustomization.rightAvatar = mProfileInterface.getAvatarDefaultURL();
        }

        // Runs in both branches, after the avatar has been set.
        mView.gotoQiyuService();
    }

    @Override
    public void clickTicket() {
        mView.gotoTop();
    }

    @Override
    public boolean shouldUrlIntercept(Uri uri, String query) {
        return super.shouldUrlIntercept(uri, query);
    }

    @Override
    public boolean shouldSchemeIntercept(String scheme) {
        return super.shouldSchemeIntercept(scheme);
    }
}
