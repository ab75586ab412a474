/*
 * Shows a bridged web view under a toolbar. It has two modes, chosen by whether the host activity
 * is MainActivity. As a MainActivity tab it gets status-bar padding, takes its title from the
 * arguments, shows no loading progress, ignores page titles and reloads when the branch changes.
 * As a standalone page it has back and close buttons and takes the title the page reports. The
 * presenter drives showWebView and showTitle. Back presses from an observable host go to web
 * history first. EventBus registration in onCreateView is paired with unregistration in
 * onDestroyView.
 */
package com.eldedor.app.decor.page.commonweb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.core.foundation.BackPressObservable;
import com.eldedor.app.core.foundation.BackPressObserver;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.ext.DialogKit;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.main.home.helper.ScrollToTopable;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.event.OnBranchChangedEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonWebFragment extends BridgeFragment<CommonWebContract.Presenter> implements CommonWebContract.View, ScrollToTopable {
    @BindView(R.id.layout_web)
    LinearLayout mWebContainer;
    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;

    /**
     * Consumes the back press only when the web view has history. Returning false leaves the press
     * to the host, for example to close the page.
     */
    private final BackPressObserver mBackPressObserver = new BackPressObserver() {

        @Override
        public boolean onBackPressed() {
            if (mBridgeWebView != null && mBridgeWebView.canGoBack()) {
                mBridgeWebView.goBack();
                return true;
            }
            return false;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only hosts that implement BackPressObservable route back presses here; other hosts keep
        // their default handling.
        observeBackPress(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observeBackPress(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Each mode uses its own layout; both must contain layout_web and tool_bar, because the
        // binding requires them.
        View fragmentView = inflater.inflate(
                getActivity() instanceof MainActivity ? R.layout.layout_web_root : R.layout.layout_web, container, false);
        mUnbinder = ButterKnife.bind(this, fragmentView);
        // EventBus throws if this fragment is registered twice, so every view creation must be
        // matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        if (getActivity() instanceof MainActivity) {
            // 首页 WebFragment 需要占领状态栏，因此需要 padding
            fragmentView.setPaddingRelative(0, DimensionKit.getStatusBarHeight(getActivity()), 0, 0);
            // Tab mode has no first left image. Its title comes from the "title" argument, so
            // arguments must be set when MainActivity hosts the fragment, or this throws
            // NullPointerException.
            mToolBar.setImageLeft1Drawable(null);
            ((TextView) mToolBar.findViewById(com.norvonia.togo.R.id.toolbar_tv_title)).setText(getArguments().getString("title"));
        } else {
            // The first left button steps back through web history and the second closes the whole
            // page.
            mToolBar.setOnLeftImg1Listener(this::webViewBack);
            mToolBar.setOnLeftImg2Listener(this::finishWebPage);
        }

        return fragmentView;
    }

    @Override
    public void showTitle(String title) {
        // In tab mode the title stays the one taken from the arguments, so presenter titles are
        // dropped.
        if (getActivity() instanceof MainActivity) {
            return;
        }
        mToolBar.setMiddleText(title);
    }

    @Override
    public void showWebView(String url, Map<String, String> nativeParam) {
        // Combines the link with native parameters, the container and its layout params, an error
        // view on load failure, and the base class's composer.
        BridgeWebView.Builder builder = new BridgeWebView.Builder(requireContext())
                .setLinkUrl(url, nativeParam)
                .setWebContainer(mWebContainer, BridgeConfig.generateLinearLayoutParams())
                .openLoadErrorView()
                .compose(mBridgeWebViewComposer);
        if (getActivity() instanceof MainActivity) {
            // The tab reloads in place, so no loading progress bar is shown there.
            builder.disableLoadingProgress();
        }
        mBridgeWebView = builder.build();
    }

    @Override
    protected void onWebTitleLoaded(@Nullable String title) {
        if (getActivity() instanceof MainActivity) {
            return;
        }
        // 跳过看起来像链接的标题
        if (title != null && !title.contains("http")) {
            // A null title leaves the current toolbar text unchanged.
            mToolBar.setMiddleText(title);
        }
    }

    private void observeBackPress(Context context) {
        if (context instanceof BackPressObservable) {
            ((BackPressObservable) context).observe(mBackPressObserver);
        }
    }

    @Override
    @NonNull
    protected View customShareButton() {
        // The toolbar's right image is reused as the share button. It is returned hidden with the
        // share drawable already set, so the caller decides when it appears.
        ImageView imageView = (ImageView) mToolBar.findViewById(R.id.toolbar_img_right);
        imageView.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.share);
        return imageView;
    }

    @Override
    public void showEnableNotificationDialog() {
        DialogKit.showEnableNotificationDialog(this, R.string.enable_notice_reverse_design);
    }

    @Override
    public void scrollToTop(boolean resetTab) {
        if (mBridgeWebView != null) {
            // "Scroll to top" is done as a reload of the current page; nothing happens until
            // showWebView has built the web view.
            mBridgeWebView.reload();
        }
    }

    @Subscribe
    public void onBranchChanged(OnBranchChangedEvent event) {
        // Only the tab instance reacts to a branch change; standalone pages keep their current
        // content.
        if (getActivity() instanceof MainActivity) {
            scrollToTop(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, so no event is delivered to a fragment whose views
        // are being released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    @NonNull
    public String getPageName() {
        return "内嵌页";
    }
}
