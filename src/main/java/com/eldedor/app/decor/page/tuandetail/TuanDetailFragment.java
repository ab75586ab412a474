/*
 * Shows the group-buy page in a bridged web view below a toolbar. User actions go to the
 * presenter, which answers through this view's methods: a back tap ends in goBack, which finishes
 * the host activity, and a share-popup pick becomes a shareTuan call. The page's script can also
 * trigger a native jump through the registered JavaScript object. showWebView must run before
 * gotoTop, because it is what creates mBridgeWebView.
 */
package com.eldedor.app.decor.page.tuandetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.Map;

public class TuanDetailFragment extends BridgeFragment<TuanDetailContract.Presenter> implements TuanDetailContract.View, SharePopupWindow.OnPopupClickListener {

    @BindView(R.id.toolbar_fragment_tuan_detail_webview)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.webview_fragment_tuan_detail_webview)
    FrameLayout mWebContainer;
    @BindView(R.id.img_fragment_tuan_webview)
    ImageView mImgTuanWebview;

    private SharePopupWindow mSharePopupWindow;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_tuan_detail, container, false);
        // Views must be bound before the toolbar setup below uses mTogoToolbar, and the Unbinder
        // is kept so the bindings can be released later.
        mUnbinder = ButterKnife.bind(this, view);

        mTogoToolbar.setMiddleText("兔狗家装节");
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The tap goes through the presenter, which calls back into goBack.
                mPresenter.clickGoBack();
            }
        });

        return view;
    }

    @Nullable
    @Override
    protected android.view.View customShareButton() {
        // The toolbar's own right-hand image is reused as the share button; it starts hidden, with
        // the share icon already set.
        ImageView imgRight = (ImageView) mTogoToolbar.findViewById(R.id.toolbar_img_right);
        imgRight.setVisibility(android.view.View.GONE);
        imgRight.setImageResource(R.drawable.share);
        return imgRight;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "家装节订单详情页";
    }

    /**
     * Does nothing, so the toolbar keeps the title set in onCreateView.
     */
    @Override
    public void showTitle(String title) {
    }

    @Override
    public void goBack() {
        // The base back handling runs first, and then the host activity is finished so the whole
        // page closes.
        super.goBack();

        getActivity().finish();
    }

    @Override
    public void shareTuan(@NonNull TuanShareBean.ShareTuan tuan, int type) {
        // The description joins date and address with no separator, so date "6.1" and address
        // "Hall A" give "6.1Hall A".
        ShareUtils.getInstance()
                .share(getActivity(), type, ShareUtils.TYPE_GROUP_BUY,
                        tuan.getTitle(), tuan.getDate() + tuan.getAddress(),
                        tuan.getShareUrl(), tuan.getPicUrl());
    }

    @Override
    public void onPopupClick(int id, SharePopupWindow.Bean data) {
        // The popup item id is used directly as the share type.
        mPresenter.showTuanShare(id);
    }

    @Override
    public void gotoTop() {
        mBridgeWebView.scrollTo(0, 0);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void showWebView(String linkUrl, Map<String, String> params) {
        // Assigns a new mBridgeWebView, replacing any earlier one; the builder places it in
        // mWebContainer with the shared layout params and applies the composer.
        mBridgeWebView = new BridgeWebView.Builder(requireContext())
                .setLinkUrl(linkUrl, params)
                .openLoadErrorView()
                .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .compose(mBridgeWebViewComposer)
                .build();
        // Page script reaches the object below under the name htmlCallAndroid.
        mBridgeWebView.addJavascriptInterface(getHtmlObject(), "htmlCallAndroid");
    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {
            // Only methods carrying this annotation can be called from page script; this one jumps
            // to a fixed native route.
            @JavascriptInterface
            public void doJavaMethod() {
                jumpTo("native://FromSuccess?from=3");
            }

        };
        return insertObj;
    }
}
