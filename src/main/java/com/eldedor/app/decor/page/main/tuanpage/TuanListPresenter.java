/*
 * Backs the group-buy tab. On first start it builds the landing URL plus a parameter map holding
 * the selected branch name, hands both to the view's web page, and fetches share data into
 * mShareTuan. Later it opens customer service with the user's profile, shares at a popup position,
 * or reloads the page with a URL carrying the branch and app version.
 */
package com.eldedor.app.decor.page.main.tuanpage;

import android.support.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.norvonia.togo.util.QiYuCache;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.tuan.TuanInterface;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.Map;

public class TuanListPresenter extends BridgePresenterImpl implements TuanListContract.Presenter {
    private TuanListContract.View mView;
    private DecorInterface mDecorInterface;
    private TuanInterface mTuanInterface;
    private ProfileInterface mProfileInterface;

    private String mTuanUrl;
    private TuanShareBean.ShareTuan mShareTuan;

    public TuanListPresenter(TuanListContract.View view) {
        super(view);
        mView = view;
        mDecorInterface = ModelFactory.getDecorService();
        mProfileInterface = ModelFactory.getProfileService();
        mTuanInterface = ModelFactory.getTuanService();
    }


    @Override
    public void start(boolean isFirstStart) {
        // Returns before reading the branch when the view is inactive.
        if (mView.noActive()) return;
        BranchBean branchBean = mDecorInterface.getSelectedBranch();
        final String name = branchBean.getFullName();
        // Anonymous ArrayMap holding one entry, branch mapped to the branch's full name. name is
        // final so the initializer can capture it.
        final Map<String, String> logicParams = new ArrayMap<String, String>() {{
            put("branch", name);
        }};
        // Later starts only rebuild the map, so the page and the share data load just once.
        if (isFirstStart) {
            mTuanUrl = String.format("https://m.homedecor.example/tgjzapp/redirect/?tag=main-tab-bar-tuan");
            mView.showWebView(mTuanUrl, logicParams);
            getTuanShare();
        }

    }

    private void getTuanShare() {
        mTuanInterface.getTuanShare(new TuanInterface.GetTuanShareCallBack() {
            @Override
            public void onSuccess(@NonNull TuanShareBean tuanShareBean) {
                // Only the forward part is kept. A failure leaves mShareTuan null, which makes
                // clickPopupItem fetch again.
                mShareTuan = tuanShareBean.getForward();
            }

            @Override
            public void onFailed(int i, @NonNull String s) {

            }
        });
    }


    @Override
    public void clickConsultation() {
        UserBean userBean = mProfileInterface.getLoginUserBean();
        // Logged in, the nickname and mobile go to Unicorn and the user's avatar is used.
        // Otherwise the default avatar URL is used. Both paths write the static QiYuCache options,
        // so the change lasts beyond this page.
        if (mProfileInterface.isUserLogin() && userBean != null) {
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.data = CustomService.userInfoData(userBean.getNickname(), userBean.getMobile()).toString();
            Unicorn.setUserInfo(userInfo);
            //Modify the user avatar of qiyu
            QiYuCache.ysfOptions.uiCustomization.rightAvatar = userBean.getAvatarURL();
        } else {
            //The user is not logged in Modification of Qiyu User Avatar
            QiYuCache.ysfOptions.uiCustomization.rightAvatar = mProfileInterface.getAvatarDefaultURL();
        }
        mView.gotoQiyuService();
    }

    @Override
    public void clickPopupItem(int position) {
        // With no share data yet, the tap only starts a fetch and shares nothing. The user has to
        // tap again after it succeeds.
        if (mShareTuan == null) {
            getTuanShare();
        } else {
            mView.shareTuan(mShareTuan, position);
        }
    }

    @Override
    public void refreshWeb() {
        BranchBean branchBean = mDecorInterface.getSelectedBranch();
        // For example, a branch full name of "Beijing" gives
        // ...&branch=Beijing&from=app&app_version=4.2.2, and the web view reloads that URL.
        mTuanUrl = String.format("https://m.homedecor.example/tgjzapp/redirect/?tag=main-tab-bar-tuan&branch=%s&from=app&app_version=%s", branchBean.getFullName(), "4.2.2");
        mView.webRefresh(mTuanUrl);//刷新网页
    }
}
