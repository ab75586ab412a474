/*
 * Hosts the recommended list detail page: a toolbar, a like button and a container where a bridge
 * web view is built once the presenter supplies the link. Each user action goes straight to the
 * presenter: the share tap, the like toggle, the chosen popup item and the toolbar back icons. The
 * presenter then calls back to show the popup, set the like state or start sharing. Views are
 * bound in onCreateView, so the listeners and callbacks here rely on that binding having run.
 */
package com.eldedor.app.decor.page.recommendlistdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.eldedor.app.model.collection.bean.ShareRecommendBean;

import java.util.Map;

public class RecommendListDetailFragment extends BridgeFragment<RecommendListDetailContract.Presenter> implements RecommendListDetailContract.View {

    @BindView(R.id.togoToolbar)
    TogoToolbar mToolBar;
    @BindView(R.id.recommend_web_collect)
    LikeButton mLikeButton;
    @BindView(R.id.web_container)
    FrameLayout mWebContainer;

    private SharePopupWindow mSharePopupWindow;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_list_detail, container, false);
        // The bound fields stay null until this call; the unbinder is kept in the inherited
        // mUnbinder field.
        mUnbinder = ButterKnife.bind(this, view);
        // The first left icon steps back through web history; the second leaves the page.
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                RecommendListDetailFragment.this.webViewBack();
            }
        });
        mToolBar.setOnLeftImg2Listener(new TogoToolbar.OnLeft2ClickListener() {
            @Override
            public void onLeft2Click() {
                RecommendListDetailFragment.this.goBack();
            }
        });
        mLikeButton.setOnLikeListener(mLikeListener);
        return view;
    }

    @OnClick(R.id.recommend_web_share)
    public void onShareClicked() {
        mPresenter.shareRecommendList();
    }

    @Override
    public void showSharePopup() {
        // Created on first use and reused afterwards; it is anchored on getView(), so the fragment
        // view must exist.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
        }
        mSharePopupWindow.switchPopup(true);
    }

    /**
     * Only the item id reaches the presenter, which pairs it with the share data it fetched; the
     * Bean is not used.
     */
    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int id, SharePopupWindow.Bean bean) {
            mPresenter.clickPopupItem(id);
        }
    };

    /**
     * Both callbacks fire on user toggles; the presenter may reverse the state through
     * showLikeButtonLiked, for example when the user is not logged in.
     */
    private OnLikeListener mLikeListener = new OnLikeListener() {
        @Override
        public void liked(LikeButton likeButton) {
            mPresenter.addCollectQingDan();
        }

        @Override
        public void unLiked(LikeButton likeButton) {
            mPresenter.cancelCollectQingDan();
        }
    };

    @Override
    public void showLikeButtonLiked(boolean liked) {
        mLikeButton.setLiked(liked);
    }


    @Override
    public void shareRecommendDetail(@NonNull ShareRecommendBean shareRecommendBean, int id) {
        // The popup item id is passed on with the bean's title, description, URL and image.
        ShareUtils.getInstance().share(getActivity(), id, 3, shareRecommendBean.getForwardTitle(),
                shareRecommendBean.getForwardDescription(), shareRecommendBean.getForwardUrl(), shareRecommendBean.getForwardImg());
    }

    @Override
    public void render(@NonNull String data) {

    }

    @Override
    public void showTitle(@NonNull String title) {
        mToolBar.setMiddleText(title);
    }

    @Override
    public void showWebView(String link, Map<String, String> params) {
        // Each call builds a new web view with a load error view, the link and its params, and the
        // inherited composer, then places it in mWebContainer using the bridge's frame layout
        // params.
        mBridgeWebView = new BridgeWebView.Builder(requireContext())
                .openLoadErrorView()
                .setLinkUrl(link, params)
                .setWebContainer(mWebContainer, BridgeConfig.generateFrameLayoutParams())
                .compose(mBridgeWebViewComposer)
                .build();
    }

    @Nullable
    @Override
    protected View customShareButton() {
        // Returns the toolbar's right image with the share drawable set, but kept hidden.
        ImageView shareBtn = mToolBar.findViewById(R.id.toolbar_img_right);
        shareBtn.setVisibility(View.GONE);
        shareBtn.setImageResource(R.drawable.share);
        return shareBtn;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修必买清单详情";
    }
}
