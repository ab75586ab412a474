/*
 * Loads the collected pictures and tells the view which to render and whether the starting picture
 * is liked. It then carries out like, unlike and share requests for a given page. start fetches
 * the list; until a non-empty list arrives, mMeiTuCollectionBeanList stays null, so like only
 * turns the button back off and share does nothing. Like and unlike work with two ids: isShow for
 * the starting picture as loaded, and mCollectionId for the last successful like. Each callback
 * checks noActive before touching the view, because responses can arrive after the page is gone.
 */
package com.eldedor.app.decor.page.meituimageviewer;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.meitu.MeiTuInterface;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;
import com.eldedor.app.model.profile.ProfileInterface;

import java.util.ArrayList;
import java.util.List;

public class MeiTuImageViewerPresenter extends BasePresenter implements MeiTuImageViewerContract.Presenter {

    private MeiTuImageViewerContract.View mView;
    private MeiTuInterface mMeiTuInterface;
    private ProfileInterface mProfileInterface;
    private JuInterface mJuInterface;

    private List<MeiTuCollectionBean> mMeiTuCollectionBeanList;
    private List<String> mMeiTuCollectionBeans;

    /**
     * Index of the picture the viewer opens on. start reads its collection id, and render starts
     * the pager there.
     */
    private int mPosition;
    /**
     * Set only by a successful collect and reset to 0 by a successful cancel. While it is 0, cancel
     * falls back to isShow for the starting item and otherwise does nothing.
     */
    private int mCollectionId;
    /**
     * Collection id of the starting item as loaded; 0 means not collected. It is set in start and
     * cleared when that collection is cancelled; later likes do not change it.
     */
    private int isShow;

    MeiTuImageViewerPresenter(MeiTuImageViewerContract.View view, int position) {
        mView = view;
        mPosition = position;
        mMeiTuInterface = ModelFactory.getMeiTuService();
        mProfileInterface = ModelFactory.getProfileService();
        mJuInterface = ModelFactory.getJuService();
    }

    @Override
    protected void start(boolean viewWillBeDestroy) {

        mMeiTuInterface.getMeiTuCollectionList(new MeiTuInterface.GetMeiTuCollectionCallBack() {
            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }

            @Override
            public void onSuccess(@NonNull List<MeiTuCollectionBean> meiTuCollection) {

                if (mView.noActive()) {
                    return;
                }

                // An empty list renders nothing and leaves both lists null.
                if (!meiTuCollection.isEmpty()) {

                    mMeiTuCollectionBeans = new ArrayList<>();
                    for (MeiTuCollectionBean shopBean : meiTuCollection) {
                        mMeiTuCollectionBeans.add(shopBean.getImageUrl());
                    }
                    // mPosition must be a valid index into the loaded list. A non-zero id here
                    // marks the starting picture as already collected.
                    isShow = meiTuCollection.get(mPosition).getCollectionId();
                    mMeiTuCollectionBeanList = meiTuCollection;

                    // Logged-out users always see the button off, whatever the loaded id says.
                    if (mProfileInterface.isUserLogin()) {
                        if (isShow == 0) {
                            mView.showLikeButtonLiked(false);
                        }else{
                            mView.showLikeButtonLiked(true);
                        }
                    }else{
                        mView.showLikeButtonLiked(false);
                    }

                    mView.render(mMeiTuCollectionBeans, mPosition);
                }
            }

            @Override
            public void onFailed(@NonNull int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                // Only code 8001 is treated as a logout; other failures show the message.
                if (code == 8001) {
                    mView.logOutShowLogIn();
                    return;
                }
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void addCollectMeiTu(int position) {

        if (!mProfileInterface.isUserLogin()) {
            mView.showLikeButtonLiked(false);
            mView.jumpTo("native://Login");
            return;
        }

        // The starting picture is already collected, so no second collect request is sent.
        if (position == mPosition && isShow != 0) {
            return;
        }

        // Until the collected pictures have come (or when there are none) there is no picture to
        // collect, so the button the tap turned on goes off again.
        if (mMeiTuCollectionBeanList == null) {
            mView.showLikeButtonLiked(false);
            return;
        }

        // Sends the collection id of the bean at this position, as a string. position comes from
        // the pager and indexes the same list that render was given.
        mMeiTuInterface.getMeiTuSingleCollect(String.valueOf(mMeiTuCollectionBeanList.get(position).getCollectionId()), new MeiTuInterface.GetMeiTuSingleCollectCallBack() {
            @Override
            public void onSuccess(Integer collectId) {

                if (!mView.noActive()) {
                    mView.showMessage("收藏成功");
                    mView.showLikeButtonLiked(true);
                }

                // Stored even when the view is gone, so a later cancel still targets the new
                // collection.
                mCollectionId = collectId;
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏失败: " + message);
                    mView.showLikeButtonLiked(false);
                }
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void cancelCollectMeiTu(int position) {

        if (!ModelFactory.getProfileService().isUserLogin()) {
            mView.showLikeButtonLiked(false);
            mView.jumpTo("native://Login");
            return;
        }

        // Example: the viewer opens at position 2 with isShow 57 and no like yet, so mCollectionId
        // is 0. Unliking page 2 cancels 57, while unliking page 4 gives 0 and returns. After a
        // like that returned 90, any unlike cancels 90, whatever the page.
        final int collectionId = mCollectionId != 0 ? mCollectionId : (position == mPosition ? isShow : 0);
        if (collectionId == 0) {
            return;
        }

        mJuInterface.cancelCollection(collectionId, new JuInterface.CancelCollectionCallBack() {
            @Override
            public void onSuccess() {

                // Clears isShow only when the cancelled id was the starting picture's, so a later
                // like on that page is no longer skipped.
                if (collectionId == isShow) {
                    isShow = 0;
                }
                mCollectionId = 0;
                if (!mView.noActive()) {
                    mView.showMessage("取消收藏成功");
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {

                if (!mView.noActive()) {
                    mView.showMessage("取消收藏失败" + message);
                    // The cancel did not go through, so the button is turned back on.
                    mView.showLikeButtonLiked(true);
                }
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void clickPopupItem(int popupItem, int position) {
        // The popup item is handed on as the share platform; nothing is shared before the
        // collected pictures have come.
        if (mMeiTuCollectionBeanList == null) {
            return;
        }
        // position must be a valid index into the list that render was given.
        mView.shareMeiTuCollection(mMeiTuCollectionBeanList.get(position), popupItem);
    }

    @Override
    public void shareMeiTu() {
        mView.showSharePopup();
    }

    @Override
    public void clickSameRealCase() {
        // Opens the same page whatever picture is showing.
        mView.jumpTo("native://ApartDesign");
    }
}
