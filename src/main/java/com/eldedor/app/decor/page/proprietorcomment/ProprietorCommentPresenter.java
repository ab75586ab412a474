/*
 * Runs the store-comment screen. It keeps the store id and a comment state that decides what the
 * comment action does. Every start refreshes that state from getStoreCommentState; the first start
 * also sets up the view and fetches the comment list, which is stored in mCommentList and shown.
 * clickCommentStore branches on the last known state: 0 shows a message, 1 opens the
 * comment-writing route for this store, and -1 asks the server again before choosing between those
 * two.
 */
package com.eldedor.app.decor.page.proprietorcomment;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.store.StoreInterface;
import com.eldedor.app.model.store.bean.ProprietorCommentBean;

import java.util.List;

class ProprietorCommentPresenter extends BasePresenter implements ProprietorCommentContract.Presenter {

    private int mStoreId;

    private ProprietorCommentContract.View mView;
    private StoreInterface mStoreInterface;

    /**
     * Holds the latest list from the server, replaced on each successful fetch; it is null until
     * the first fetch succeeds.
     */
    private List<ProprietorCommentBean> mCommentList;

    /**
     * 装修公司评论状态
     */
    private int mCommentState;


    /**
     * The state passed in is only a starting value; requestCommentState overwrites it once the
     * server answers.
     */
    ProprietorCommentPresenter(ProprietorCommentContract.View view, int storeId, int commentState) {

        mView = view;
        mStoreId = storeId;
        mCommentState = commentState;
        mStoreInterface = ModelFactory.getStoreService();
    }

    @Override
    protected void start(boolean firstLoad) {

        // Runs on every start, first or not, so coming back to the screen refreshes the state used
        // by clickCommentStore.
        requestCommentState();
        if (!firstLoad)
            return;
        // render must come before the list request so the adapter is attached when showCommentList
        // runs.
        mView.render();
        requestStoreCommentList();
    }

    private void requestCommentState() {
        // A response only updates mCommentState; nothing is shown, and the next clickCommentStore
        // uses the new value.
        mStoreInterface.getStoreCommentState(mStoreId, new StoreInterface.GetStoreCommentStateCallback() {

            @Override
            public void onResponse(int commentState) {
                mCommentState = commentState;
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                // An authentication failure sets the state to 1, the value with which
                // clickCommentStore opens the comment route.
                mCommentState = 1;
            }
        });
    }

    private void requestStoreCommentList() {
        mStoreInterface.getStoreCommentList(mStoreId, new StoreInterface.GetStoreCommentListCallback() {
            @Override
            public void onSuccess(List<ProprietorCommentBean> commentList) {
                if (mView.noActive()) {
                    return;
                }
                // The list is stored before it is shown, so mCommentList matches what the view
                // displays.
                mCommentList = commentList;
                mView.showCommentList(mCommentList);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }
        });
    }

    @Override
    public void clickCommentStore() {
        // For example, with state 1 and store id 7, a click jumps to the BuildStoreComment route
        // with provider_id set to 7.
        switch (mCommentState) {
            // For -1 the decision waits for a fresh server answer; the response is stored and then
            // handled as in case 0 or case 1.
            case -1:

                mStoreInterface.getStoreCommentState(mStoreId, new StoreInterface.GetStoreCommentStateCallback() {
                    @Override
                    public void onResponse(int commentState) {
                        mCommentState = commentState;
                        if (mCommentState == 0) {
                            mView.showMessage("不能重复评论");
                        } else if (mCommentState == 1) {
                            // ProprietorCommentPresenter.this is required because inside the
                            // callback a plain this means the anonymous callback object.
                            mView.jumpTo("native://BuildStoreComment?provider_id=" + ProprietorCommentPresenter
                                    .this.mStoreId);
                        }
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        mView.showMessage(message);
                    }

                    // Here an authentication failure leaves mCommentState unchanged, so the next
                    // click queries the server again.
                    @Override
                    public void onAuthFailed() {
                    }
                });

                break;
            case 0:
                mView.showMessage("不能重复评论");
                break;
            case 1:
                mView.jumpTo("native://BuildStoreComment?provider_id=" + mStoreId);
                break;
            // Any other state value makes the click do nothing.
            default:
                break;
        }
    }

    @Override
    public void clickCommentImage(int position) {

    }
}
