/*
 * Drives the recommended list detail page from a URL whose query holds the title and the list id.
 * On a lazy start it reads both, shows the title and opens the URL in the web view. Every start
 * then requests the list detail, which sets the like button and keeps the share data. Collecting
 * and cancelling both check login first and then call the collection services. The id returned by
 * collecting is kept in mRecommendId; cancelling uses it and resets it to 0. Most callbacks check
 * noActive before they touch the view.
 */
package com.eldedor.app.decor.page.recommendlistdetail;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.collection.bean.ShareRecommendBean;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.RecommendDetailBean;
import com.eldedor.app.model.profile.ProfileInterface;

public class RecommendListDetailPresenter extends BridgePresenterImpl<RecommendListDetailContract.View> implements RecommendListDetailContract.Presenter {
    private String mWebUrl;
    /**
     * Id used for cancelling: it starts as the list id, is replaced by the id returned from
     * collecting, and becomes 0 after a successful cancel, which turns later cancels into no-ops.
     */
    private int mRecommendId;
    /**
     * The list id from the URL; used for the detail request and for collecting.
     */
    private int mListId;
    private RecommendListDetailContract.View mView;
    private ProfileInterface mProfileInterface;
    private JuInterface mJuInterface;
    private ShareRecommendBean mShareRecommendBean;
    private CollectionInterface mCollectionInterface;
    private PinInterface mPinInterface;

    RecommendListDetailPresenter(@NonNull RecommendListDetailContract.View view, String url) {
        super(view);
        mView = view;
        mWebUrl = url;
        mProfileInterface = ModelFactory.getProfileService();
        mJuInterface = ModelFactory.getJuService();
        mCollectionInterface = ModelFactory.getCollectionService();
        mPinInterface = ModelFactory.getPinService();
    }

    @Override
    protected void start(boolean lazyLoad) {
        if (mView.noActive()) {
            return;
        }
        if (lazyLoad) {
            // Parsing runs only on a lazy start; a non-lazy start reuses the stored mListId.
            // Example: qingdan_id=12 gives 12, but if the parameter is missing, parseInt receives
            // null and throws NumberFormatException.
            Uri uri = Uri.parse(mWebUrl);
            String title = uri.getQueryParameter("title");
            mView.showTitle(title);
            String recommendId = uri.getQueryParameter("qingdan_id");
            mListId = Integer.parseInt(recommendId);
            mRecommendId = mListId;
            mView.showWebView(mWebUrl, null);
        }
        // Runs on every start, not only lazy ones, so the like state and share data are refreshed
        // each time.
        mPinInterface.getRecommendDetail(mListId, new PinInterface.GetRecommendDetailCallBack() {
            @Override
            public void onSuccess(RecommendDetailBean recommendDetailBean) {
                if (mView.noActive()) {
                    return;
                }
                // Only 1 counts as collected; any other value shows the button unliked.
                if (recommendDetailBean.getIsCollected() == 1) {
                    mView.showLikeButtonLiked(true);
                } else {
                    mView.showLikeButtonLiked(false);
                }
                // Share data that clickPopupItem hands to the view; it is set only here.
                mShareRecommendBean = recommendDetailBean.getShareRecommendBean();
            }

            @Override
            public void onFailed(int errCode, @NonNull String err) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(err);
                // On failure the button falls back to unliked.
                mView.showLikeButtonLiked(false);
            }
        });
    }

    @Override
    public void shareRecommendList() {
        mView.showSharePopup();
    }

    @Override
    public void clickPopupItem(int id) {
        mView.shareRecommendDetail(mShareRecommendBean, id);
    }

    @Override
    public void addCollectQingDan() {
        // For a guest, the like toggle is reverted and the login page opens, tagged with this
        // page's source id.
        if (!mProfileInterface.isUserLogin()) {
            mView.showLikeButtonLiked(false);
            mView.jumpTo("native://Login?login_source=" + Entry.RECOMMENDED_LIST_DETAIL_COLLECT.sourceId);
            return;
        }
        mCollectionInterface.getRecommendCollect(mListId, new CollectionInterface.RecommendListDetailCallBack() {
            @Override
            public void onSuccess(Integer data) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏成功");
                    mView.showLikeButtonLiked(true);
                }
                // Stored even when the view is gone, so a later cancel targets the collection just
                // created.
                mRecommendId = data;
            }

            @Override
            public void onFailed(int errCode, @NonNull String err) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏失败: " + err);
                    // A failed collect puts the button back to unliked.
                    mView.showLikeButtonLiked(false);
                }
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void cancelCollectQingDan() {
        // This login jump, unlike the one in addCollectQingDan, carries no login source.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            mView.showLikeButtonLiked(false);
            mView.jumpTo("native://Login");
            return;
        }
        if (mRecommendId == 0) {
            return;
        }
        mJuInterface.cancelCollection(mRecommendId, new JuInterface.CancelCollectionCallBack() {
            @Override
            public void onSuccess() {
                // Reset before the view check, so a second cancel does nothing until the list is
                // collected again.
                mRecommendId = 0;
                if (!mView.noActive()) {
                    mView.showMessage("取消收藏成功");
                }
            }

            @Override
            public void onFailed(int errCode, @NonNull String err) {
                if (!mView.noActive()) {
                    mView.showMessage("取消收藏失败" + err);
                    // A failed cancel puts the button back to liked.
                    mView.showLikeButtonLiked(true);
                }
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.gotoLogin();
            }
        });
    }
}
