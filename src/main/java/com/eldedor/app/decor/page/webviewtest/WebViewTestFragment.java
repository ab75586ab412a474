/*
 * Shows the web view test page: a toolbar on top and a container that receives a bridge web view.
 * The presenter drives it by calling showTitle and showWebView. The web view is created only when
 * showWebView runs, not when the view is inflated. The two left toolbar buttons either step back
 * in web history or close the page, through methods inherited from the bridge base fragment.
 */
package com.eldedor.app.decor.page.webviewtest;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.Map;

public class WebViewTestFragment extends BridgeFragment<WebViewTestContract.Presenter> implements WebViewTestContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;

    @BindView(R.id.web_container)
    FrameLayout mWebContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_web_test, container, false);
        // Stores the binder in the inherited field; the toolbar and container fields are usable
        // only after this bind.
        mUnbinder = ButterKnife.bind(this, root);

        // The first left button steps back inside the web view.
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                webViewBack();
            }
        });

        // The second left button leaves the web page entirely.
        mToolbar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
            @Override
            public void onLeft2Click() {
                finishWebPage();
            }
        });

        return root;
    }

    @Override
    public void showWebView(String url, Map<String, String> additionalHttpHeaders) {
        // Both dimensions become MATCH_PARENT, so the web view fills the container; the zeros
        // passed to the constructor are replaced at once.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // Builds the web view with the load-error view enabled, the URL and extra request headers,
        // the target container and the inherited composer. The result goes into the inherited
        // mBridgeWebView field, so each call replaces that reference.
        mBridgeWebView = new BridgeWebView.Builder(requireContext())
                .openLoadErrorView()
                .setLinkUrl(url, additionalHttpHeaders)
                .setWebContainer(mWebContainer, layoutParams)
                .compose(mBridgeWebViewComposer)
                .build();
    }

    @Override
    public void showTitle(String title) {
        mToolbar.setMiddleText(title);
    }

    @Nullable
    @Override
    protected android.view.View customShareButton() {
        // Reuses the toolbar's right image as the share button, hidden at first and given the
        // share icon.
        ImageView shareButton = (ImageView) mToolbar.findViewById(R.id.toolbar_img_right);
        shareButton.setVisibility(View.GONE);
        shareButton.setImageResource(R.drawable.share);
        return shareButton;
    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed display name of this page.
        return "WebView 测试";
    }
}
