/*
 * Renders the real-case detail screen: a toolbar, a list of typed info rows, a collect button and
 * bottom buttons for consulting, free pricing and sharing. Taps on rows, the collect button, the
 * share popup and the buttons go to the presenter, which answers through the View methods
 * implemented here. ButterKnife binds the annotated views in onCreateView before initView attaches
 * the adapter and listeners, so code that touches those fields needs onCreateView to have run.
 */
package com.eldedor.app.decor.page.realcasedetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.realcasedetail.multiitem.AbstractCaseInfoItem;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RealCaseDetailFragment extends BaseFragment<RealCaseDetailContract.Presenter>
        implements RealCaseDetailContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;

    @BindView(R.id.recycler_real_case_detail)
    RecyclerView mRecyclerRealCaseDetail;

    /**
     * 收藏按钮
     */
    @BindView(R.id.btn_collect)
    LikeButton mLikeButton;

    /**
     * Created with the fragment, so the same adapter and its data survive view recreation, and
     * initView attaches it to each new RecyclerView.
     */
    private final RealCaseInfoAdapter mCaseInfoAdapter = new RealCaseInfoAdapter();

    /**
     * Created on the first share request and reused afterwards; it is tied to the root view that
     * exists at that moment.
     */
    private SharePopupWindow mSharePopupWindow;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_real_case_detail, container, false);
        // Binding must come before initView, which dereferences the bound fields; mUnbinder comes
        // from the base class.
        mUnbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        mRecyclerRealCaseDetail.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerRealCaseDetail.setLayoutManager(layoutManager);

        DividerVertical dividerVertical = new DividerVertical(false, true,
                DisplayUtils.dp2px(getActivity(), 1.0F), Color.parseColor("#F0F0F0"));
        mRecyclerRealCaseDetail.addItemDecoration(dividerVertical);

        mRecyclerRealCaseDetail.setAdapter(mCaseInfoAdapter);

        // Each listener forwards straight to the presenter, or to goBack for the toolbar's left
        // image.
        mCaseInfoAdapter.setOnMultiTypeItemClickListener(mMultiTypeItemClickListener);
        mLikeButton.setOnLikeListener(mLikeListener);
        mToolbar.setOnLeftImg1Listener(mGoBackListener);
    }

    @OnClick(R.id.common_ask)
    public void onTvOnlineConsultClicked() {
        // Handled by the base class alone, without going through the presenter.
        gotoQiyuService();
    }

    @OnClick(R.id.common_tv_free_design)
    public void onTvGetPriceFreeClicked() {
        mPresenter.clickGetPriceForFree();
    }

    @Override
    public void showCaseInfoView(@NonNull List<AbstractCaseInfoItem> caseInfoItemList) {
        // Replaces the adapter's whole data set with the list the presenter builds on each
        // successful load.
        mCaseInfoAdapter.setNewData(caseInfoItemList);
    }

    @Override
    public void scrollToPosition(List<Integer> position) {
        // A one-element list such as [1] scrolls to adapter position 1; lists of two or more, such
        // as [2, 5], reach default and leave the list where it is.
        switch (position.size()) {
            case 1:
                mRecyclerRealCaseDetail.scrollToPosition(position.get(0));
                break;
            case 0:
                mRecyclerRealCaseDetail.scrollToPosition(position.get(0));
            default:
                break;
        }
    }

    @Override
    public void showTitle(@NonNull String title) {
        mToolbar.setMiddleText(title);
    }

    @Override
    public void goFreeReservation() {
        // Builds a native route whose query carries the request type, page title and apply-button
        // text; jumpTo from the base class opens it.
        String jumpToFreeDesignUrl = String.format(
                "native://FreeDesignApply?type=%s&title=%s&apply=%s",
                "302003",
                "免费预约设计",
                "立即预约"
        );
        jumpTo(jumpToFreeDesignUrl);
    }

    /**
     * 分享按钮
     */
    @OnClick(R.id.layout_share)
    public void onShareClicked() {
        // The presenter answers by calling showSharePopup.
        mPresenter.shareRealCase();
    }

    @Override
    public void showSharePopup() {
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
        }
        // The analytics event is counted each time the popup is opened, not when a platform is
        // picked.
        mSharePopupWindow.switchPopup(true);

        MobclickAgent.onEvent(getActivity(), "share_real_case");
    }

    @Override
    public void shareRealCase(@NonNull RealCaseInfoBean.CaseBean caseBean, int platform) {
        // Called by the presenter after a popup entry is chosen, with that entry's index as the
        // platform; the picture URL goes through ImageURLFormat before sharing.
        String sharedUrl = caseBean.getForwardUrl();
        String sharePicture = caseBean.getForwardPicture();
        String shareTitle = caseBean.getForwardTitle();
        String description = caseBean.getDescription();
        String shareImageUrl = ImageURLFormat.formatImageUrl(sharePicture);

        // Descriptions longer than 40 characters are cut: a 55-character text is shared as
        // characters 0 to 39, while a 30-character one is kept whole.
        String shareDescription = description.length() > 40 ? description.substring(0, 40) : description;

        ShareUtils.getInstance().share(getActivity(), platform, ShareUtils.TYPE_REAL_CASE, shareTitle, shareDescription, sharedUrl,
                shareImageUrl);
    }

    @Override
    public void showLikeButtonLiked(boolean isLiked) {
        mLikeButton.setLiked(isLiked);
    }

    /**
     * 分享弹出层的点击事件
     */
    private final SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int index, SharePopupWindow.Bean item) {
            // The index is passed as is; the presenter ignores it until case info has loaded.
            mPresenter.clickPopupItem(index);
        }
    };

    private final TogoToolbar.OnLeft1ClickListener mGoBackListener = new TogoToolbar.OnLeft1ClickListener() {
        @Override
        public void onLeft1Click() {
            goBack();
        }
    };

    /**
     * RecyclerView The Item Click
     */
    private final RealCaseInfoAdapter.OnMultiTypeItemClickListener mMultiTypeItemClickListener
            = new RealCaseInfoAdapter.OnMultiTypeItemClickListener() {
        @Override
        public void onImageClicked(String imageUrl) {
            // Replaces the pending transition with no enter animation and the image-browse exit
            // animation before the presenter opens the image viewer.
            getActivity().overridePendingTransition(0, R.anim.anim_image_browse_show);
            mPresenter.clickHouseMap(imageUrl);
        }

        @Override
        public void onProviderClicked(String companyId) {
            mPresenter.clickProvider(companyId);
        }

        @Override
        public void onRecommendedClicked(String caseId, String caseName) {
            mPresenter.clickRecommendedCase(caseId, caseName);
        }
    };

    /**
     * 收藏按钮的点击事件
     */
    private final OnLikeListener mLikeListener = new OnLikeListener() {
        @Override
        public void liked(LikeButton likeButton) {//收藏
            // Runs after the user toggles the button on; the presenter may set it back to unfilled
            // if the user is logged out or the request fails.
            mPresenter.addCollectRealCase();
        }

        @Override
        public void unLiked(LikeButton likeButton) {//取消收藏
            // Runs after the user toggles the button off; if the cancel request fails, the
            // presenter sets it filled again.
            mPresenter.cancelCollectRealCase();
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        return "实景作品详情页";
    }
}
