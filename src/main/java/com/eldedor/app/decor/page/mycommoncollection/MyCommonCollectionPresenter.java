/*
 * Loads the collected items of one type from the collection service and drives the view through
 * each outcome. It also turns a tap or delete on a row into the matching navigation or delete
 * request. The type string given at construction picks both the page title and which detail page a
 * tap opens. The loaded list is kept in mCollectionBeans and handed to the view, so taps are
 * resolved by position against it. Every callback first checks noActive, so a view that has gone
 * away is not updated.
 */
package com.eldedor.app.decor.page.mycommoncollection;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;

import java.net.URLEncoder;
import java.util.List;

class MyCommonCollectionPresenter extends BasePresenter implements MyCommonCollectionContract.Presenter {
    private MyCommonCollectionContract.View mView;
    private CollectionInterface mCollectionInterface;
    private String mType;
    /**
     * Null until the first successful load. It is set only in onSuccess, so an empty or failed
     * load leaves the previous list in place.
     */
    private List<CommonCollectionBean> mCollectionBeans;

    MyCommonCollectionPresenter(MyCommonCollectionContract.View view, String type) {
        mView = view;
        mCollectionInterface = ModelFactory.getCollectionService();
        mType = type;
    }

    @Override
    public void start(boolean isForce) {
        // Only a forced start reloads; any other call leaves the page as it is.
        if (!isForce) {
            return;
        }
        String title = "";
        // A type not listed here leaves the title empty.
        switch (mType) {
            case "realcase":
                title = "我的收藏-装修实景作品";
                break;
            case "picture":
                title = "我的收藏-装修效果图";
                break;
            case "need_buy":
                title = "我的收藏-装修必买清单";
                break;
            case "single_image":
                title = "我的收藏-图片";
                break;
            case "article_new":
                title = "我的收藏-文章";
                break;
        }
        mView.showTitle(title);
        // Each of the four outcomes below hides this indicator again.
        mView.showLoadingIndicator("加载中...");
        mCollectionInterface.getCommonCollectionList(mType, new CollectionInterface.GetCommonCollectionListCallback() {
            @Override
            public void onSuccess(@NonNull List<CommonCollectionBean> result) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mCollectionBeans = result;
                mView.render(mCollectionBeans);
            }

            @Override
            public void onEmpty() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showEmpty();
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(errMsg);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.logOutShowLogIn();
            }
        });
    }

    @Override
    public void delete(int collectionId, int position) {
        // Only sends the delete and shows the server's message or error text; neither the kept
        // list nor the view's rows are changed here.
        mCollectionInterface.deleteCollection(collectionId, new CollectionInterface.DeleteCollectionCallBack() {
            @Override
            public void onSuccess(@NonNull String result) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(result);
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(msg);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        CommonCollectionBean bean = mCollectionBeans.get(position);
        switch (mType) {
            case "realcase":
                mView.jumpTo("native://RealCaseDetail?real_case_id=" + bean.getId());
                break;
            case "picture":
                // The image viewer gets only the row position, not an item id.
                mView.jumpTo("native://MeiTuImageViewer?position=" + position);
                break;
            case "need_buy":
                // The jump URL is formatted with a label and then URL-encoded, so it travels as
                // the single value of the url parameter.
                mView.jumpTo("native://RecommendListDetail?url=" + URLEncoder.encode(Format.urlFormat(bean.getJumpUrl(), "装修必买清单")));
                break;
            case "single_image":
                mView.jumpTo("native://PictureGallery?id=" + bean.getId());
                break;
            case "article_new":
                mView.jumpTo("native://ArticleDetail?id=" + bean.getId());
                break;
        }
    }
}
