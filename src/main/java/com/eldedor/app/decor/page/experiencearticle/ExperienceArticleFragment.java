/*
 * Hosts an article in a web view with a toolbar, a like button, and share and ask controls, and
 * forwards each tap to the presenter. The presenter pushes results back through the View methods.
 * showWebView builds the web view into the container, showSharePop creates one share popup on
 * first use and reuses it, and shareArticle hands the data to ShareUtils. In onCreateView the
 * views must be bound before any listener is attached, since the binding is what fills the toolbar
 * and like-button fields.
 */
package com.eldedor.app.decor.page.experiencearticle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.bridge.BridgeConfig;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.bridge.base.BridgeFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.Map;

public class ExperienceArticleFragment extends BridgeFragment<ExperienceArticleContract.Presenter>
        implements ExperienceArticleContract.View {

    @BindView(R.id.toolbar_article)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;
    @BindView(R.id.btn_article_collect)
    LikeButton mLikeButton;

    private SharePopupWindow mSharePopupWindow;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.fragment_experience_article, container, false);
        // Binding fills the @BindView fields that the next lines use, so it must come first; the
        // returned unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, v);

        // The two left toolbar icons trigger different base actions: the first calls webViewBack
        // and the second calls finishWebPage.
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                webViewBack();
            }
        });
        mTogoToolbar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
            @Override
            public void onLeft2Click() {
                finishWebPage();
            }
        });
        mLikeButton.setOnLikeListener(mLikeListener);

        return v;
    }

    /**
     * Liking and unliking go to the presenter. The presenter may set the button back through
     * showLikedButton when the user is not logged in or the request fails.
     */
    private OnLikeListener mLikeListener = new OnLikeListener() {
        @Override
        public void liked(LikeButton likeButton) {
            mPresenter.addCollect();
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            mPresenter.cancelCollect();
        }
    };

    @OnClick(R.id.img_article_share)
    public void clickShare() {
        mPresenter.clickShare();
    }

    /**
     * The ask icon and the ask text both end in the same presenter call.
     */
    @OnClick(R.id.img_experience_article_ask)
    public void clickAskImg() {
        mPresenter.clickAsk();
    }

    @OnClick(R.id.tv_experience_article_ask)
    public void clickAsk() {
        mPresenter.clickAsk();
    }

    @OnClick(R.id.tv_experience_article_bottom)
    public void clickOnline() {
        mPresenter.clickQuate();
    }

    @Nullable
    @Override
    protected android.view.View customShareButton() {
        return null;
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showSharePop() {
        // The popup is created on first use and kept, so later taps reuse it. It takes
        // mBridgeWebView, which showWebView assigns.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), mBridgeWebView, new SharePopupWindow.OnPopupClickListener() {
                @Override
                public void onPopupClick(int position, SharePopupWindow.Bean data) {
                    // The popup position travels on as the platform argument that clickPopupItem
                    // hands to shareArticle.
                    mPresenter.clickPopupItem(position);
                }
            });
        }
        mSharePopupWindow.switchPopup(true);
    }

    @Override
    public void shareArticle(@Nullable String articleUrl, @Nullable String shareTitle, @Nullable String shareContent,
                             @NonNull String thumbUrl, int platform) {
        // The argument order differs from this method's: platform and share type come first, and
        // the article URL comes after the title and text.
        ShareUtils.getInstance().share(getActivity(), platform, ShareUtils.TYPE_DECORATION_EXPERIENCE, shareTitle, shareContent, articleUrl, thumbUrl);
    }

    @Override
    public void showLikedButton(boolean liked) {
        mLikeButton.setLiked(liked);
    }

    @Override
    public void showWebView(String url, Map<String, String> headers) {
        BridgeWebView.Builder builder = new BridgeWebView.Builder(requireContext())
                .openLoadErrorView()
                .setLinkUrl(url, headers);

        // Builds the web view inside mWebContainer and stores it in mBridgeWebView, the field
        // showSharePop later passes to the popup.
        mBridgeWebView = builder.setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .compose(mBridgeWebViewComposer)
                .build();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "经验文章";
    }
}
