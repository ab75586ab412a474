/*
 * Gives the fragment a fixed start URL and rules for its web content. On the first start it shows
 * that URL, adds app parameters to links on the app's own and partner hosts, and sends links with
 * the app scheme to native pages. It also fills in the customer-service user details and avatar
 * before asking the view to open the service screen, and it turns refresh requests into view
 * reloads.
 */
package com.eldedor.app.decor.page.main.xue;

import android.net.Uri;
import android.support.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.norvonia.togo.util.QiYuCache;
import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.realcase.RealCaseInterface;

public class XuePresenter extends BridgePresenterImpl implements XueContract.Presenter {

    private final String mUrl = "https://m.decor-app.example/home/fitment-index/index/?from=app";
    private XueContract.View mView;
    private final RealCaseInterface mRealCaseInterface;
    private ProfileInterface mProfileInterface;


    public XuePresenter(XueContract.View view) {
        super(view);

        mView = view;
        mRealCaseInterface = ModelFactory.getRealCaseService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isFirstStart) {
        if (isFirstStart) {
            showWeb();
        }
    }

    private void showWeb() {
        // mUrl has no title parameter, so getQueryParameter returns null and showTitle receives
        // null.
        Uri mUri = Uri.parse(mUrl);
        String titleName = "";
        if (mUri != null) {
            titleName = mUri.getQueryParameter("title");
        }
        mView.showTitle(titleName);
        new ArrayMap<String, String>() {};

        mView.showWebView(mUrl, null);
    }

    @Override
    public String perfectUrlParams(@NonNull String url) {
        Logger.d(url);
        String resultUrl = perfectCommonUrlParams(url);
        resultUrl = perfectLogicUrlParams(resultUrl);
        return resultUrl;
    }

    @Override
    public boolean shouldUrlLoading(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            if ("app".equals(uri.getScheme())) {
                mView.jumpTo(url);
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void refreshWeb() {
        mView.webRefresh();
    }

    @Override
    public void clickConsultation() {
        // When the user is logged in, their nickname and mobile are passed as the service user
        // data and their avatar is shown on the right; otherwise only the default avatar is set.
        // The avatar goes into shared static options, so it must be set before the service screen
        // opens.
        if (mProfileInterface.isUserLogin()) {
            UserBean userBean = mProfileInterface.getLoginUserBean();
            YSFUserInfo userInfo = new YSFUserInfo();
            userInfo.data = CustomService.userInfoData(userBean.getNickname(), userBean.getMobile()).toString();
            Unicorn.setUserInfo(userInfo);

            QiYuCache.ysfOptions.uiCustomization.rightAvatar = userBean.getAvatarURL();
        } else {
            QiYuCache.ysfOptions.uiCustomization.rightAvatar = mProfileInterface.getAvatarDefaultURL();
        }
        mView.gotoQiyuService();
    }

    private String perfectCommonUrlParams(@NonNull String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && (host.contains("decor-app.example") || host.contains("partner-site.example") || host.contains("partner-site-cn.example"))) {
            Uri.Builder uriBuilder = uri.buildUpon();
            //拼接from
            if (TextUtil.isEmpty(uri.getQueryParameter("from"))) {
                uriBuilder.appendQueryParameter("from", "app");
            }
            //拼接app_version
            if (TextUtil.isEmpty(uri.getQueryParameter("app_version"))) {
                uriBuilder.appendQueryParameter("app_version", "4.2.2.2");
            }
            //拼接app_name
            if (TextUtil.isEmpty(uri.getQueryParameter("app_name"))) {
                uriBuilder.appendQueryParameter("app_name", "eldedor");
            }
            //拼接渠道 utm_term
            if (Empty.isEmpty(uri.getQueryParameter("utm_term"))) {
                uriBuilder.appendQueryParameter("utm_term", "huawei");
            }
            url = uriBuilder.toString();
        }
        return url;
    }

    private String perfectLogicUrlParams(@NonNull String url) {
        Uri uri = Uri.parse(url);
        return url;
    }
}
