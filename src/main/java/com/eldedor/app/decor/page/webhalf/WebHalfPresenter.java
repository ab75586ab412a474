/*
 * Runs the half-native page from a URL and an integer flag. On start it reads the URL's title
 * query parameter, lets the flag replace the title and the button text, then asks the view to load
 * the URL. The bottom bar is shown when the scroll offset reaches 438 dp and hidden below that.
 * The same flag decides what the bottom button does and which forward content the share action
 * requests. URLs matching the test-path pattern are sent to the view's jumpTo instead of loading
 * in place.
 */
package com.eldedor.app.decor.page.webhalf;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.ShareBean;

import java.util.Map;
import java.util.regex.Pattern;

class WebHalfPresenter extends BridgePresenterImpl<WebHalfContract.View> implements WebHalfContract.Presenter {

    /**
     * Recognised flags. Any other value keeps the title from the URL and the layout's button text.
     */
    private static final int FLAG_DECOR_HOUSEKEEPER = 10700;
    private static final int FLAG_ONT_MINUTE = 11700;
    private static final int FLAG_HOME_DECORATION_DESIGN_FESTIVAL = 12300;
    private final String mUrl;
    private final int mScrollEdge;
    // 页面名称
    private String mPageTitle;

    private JuInterface mJuInterface;
    private int mFlag;
    private final Pattern mPattern;

    WebHalfPresenter(@NonNull WebHalfContract.View view, String url, int flag) {
        super(view);
        mUrl = url;
        mFlag = flag;
        mJuInterface = ModelFactory.getJuService();
        // 438 dp is converted to pixels once, using the application context.
        mScrollEdge = DimensionKit
                .dp2px(DecorApplication.INSTANCE, 438);

        // Compiled once and used on every URL the web view is about to load.
        mPattern = Pattern.compile("://m\\.decor-site\\.example/test/");
    }

    @Override
    protected void start(boolean isStart) {
        // Setup runs only when start reports true.
        if (isStart) {
            Uri uri = Uri.parse(mUrl);
            // getQueryParameter returns null when the URL has no title parameter.
            mPageTitle = (uri != null) ? uri.getQueryParameter("title") : "";
            mView.showTitle(mPageTitle);
            // handFlag runs after the first showTitle, so a recognised flag replaces the title.
            // For example, flag 12300 replaces the title and sets its own button label. An unknown
            // flag shows the same title again and passes null, which the fragment ignores.
            handFlag();

            Map<String, String> headers = new ArrayMap<String, String>() {};

            mView.showWebView(mUrl, headers);
        }
    }

    private void handFlag() {
        String buttonName = null;
        switch (mFlag) {
            case FLAG_ONT_MINUTE:
                mPageTitle = "找装修公司";
                buttonName = "立即预约口碑装修公司";
                break;
            case FLAG_HOME_DECORATION_DESIGN_FESTIVAL:
                mPageTitle = "兔狗家装设计节";
                buttonName = "免费抢票";
                break;
            case FLAG_DECOR_HOUSEKEEPER:
                mPageTitle = "装修管家";
                buttonName = "预约装修管家";
        }
        mView.showTitle(mPageTitle);
        mView.changeButton(buttonName);
    }

    @Override
    public boolean shouldUrlIntercept(Uri uri, String url) {
        // find matches anywhere in the URL, so any scheme or host followed by the test path
        // counts. A true return tells the web view the URL was handled here.
        mUrlMatcher = mPattern.matcher(url);
        if (mUrlMatcher.find()) {
            mView.jumpTo(url);
            return true;
        }
        return super.shouldUrlIntercept(uri, url);
    }

    @Override
    public void scrollChanged(int scrollY) {
        // With a screen density of 2 the edge is 876 px: an offset of 876 shows the bar and 875
        // hides it.
        if (scrollY >= mScrollEdge) {
            mView.showBottom();
        } else {
            mView.hideBottom();
        }
    }

    @Override
    public void clickFreeDesign() {
        String type = "";
        String title = "";
        String apply = "立即申请";
        switch (mFlag) {
            case FLAG_ONT_MINUTE:
                type = "300203";
                title = "立即预约口碑装修公司";
                apply = "立即预约";
                break;
            case FLAG_HOME_DECORATION_DESIGN_FESTIVAL:
                // For this flag the button only returns the page to the top; no apply screen
                // opens.
                mView.scrollTop();
                return;
            case FLAG_DECOR_HOUSEKEEPER:
                type = "300203";
                title = "申请装修管家服务";
                break;
        }
        // For an unrecognised flag, type and title stay empty and apply keeps its default label.
        mView.jumpTo(String.format("native://FreeDesignApply?type=%s&title=%s&apply=%s", type, title, apply));
    }

    @Override
    public void clickShare(Activity activity, int pos) {
        // Share content is requested again on every tap, keyed by the flag. On success the chosen
        // popup position and the returned fields go to ShareUtils; on failure the view shows the
        // returned message.
        mJuInterface.getForward(mFlag, new JuInterface.GetForwardCallback() {
            @Override
            public void onSuccess(@NonNull ShareBean bean) {
                ShareUtils.getInstance().share(
                        activity,
                        pos,
                        5,
                        bean.getForwardTitle(),
                        bean.getForwardDescription(),
                        bean.getShareUrl(),
                        bean.getImagesUrl()
                );
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                mView.showMessage(msg);
            }
        });
    }
}
