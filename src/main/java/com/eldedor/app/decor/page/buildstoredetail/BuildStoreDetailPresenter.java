/*
 * Drives the store detail screen for one store id. start always asks for the user's comment state
 * and, when asked to load, fetches the store details and the collection state. Each request
 * returns through an asynchronous callback that updates the view and caches values in fields: the
 * comment state, two action urls, the collection id and the base info. The click handlers then
 * read those cached fields. Until the matching response arrives they see the defaults of -1, null,
 * 0 and null, and clickEvaluate is the only handler that fetches the missing state itself.
 */
package com.eldedor.app.decor.page.buildstoredetail;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.store.StoreInterface;
import com.eldedor.app.model.store.bean.IntroduceBean;
import com.eldedor.app.model.store.bean.StoreCollectBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class BuildStoreDetailPresenter extends BasePresenter implements BuildStoreDetailContract.Presenter {

  private final BuildStoreDetailContract.View mView;
  private final StoreInterface mStoreInterface;
  private final ProfileInterface mProfileInterface;
  private final int mBranderId;
  /**
   * Zero means no collection id is known. It is set from the collected-state check or from a
   * successful addCollection, and cancelCollect refuses to act while it is zero or less.
   */
  private int mCollectionId;
  // -1: state unknown, 0: already commented, 1: may comment
  private int mCommentState = -1;
  /**
   * This is null until a detail response carries a store event. After that, clickImgEvent opens
   * this url.
   */
  private String mEventActionUrl;
  /**
   * This is set only when the discount in the response has a non-empty image url, and clickCoupon
   * opens it.
   */
  private String mActionUrl;
  /**
   * It is assigned at the end of every successful detail load, even when that value is null.
   * onPopupClick does nothing while it is null.
   */
  private IntroduceBean.TopData mBaseInfo;

  BuildStoreDetailPresenter(BuildStoreDetailContract.View view, int branderId) {
    mView = view;

    mStoreInterface = ModelFactory.getStoreService();
    mProfileInterface = ModelFactory.getProfileService();
    mBranderId = branderId;
  }

  @Override
  protected void start(boolean loadData) {
    // The comment state is refreshed on every start, even when loadData is false, so returning to
    // the screen picks up a comment the user has just posted.
    checkIsComment();

    if (loadData) {
      // Both detail callbacks hide this indicator. The collected-state request does not touch it.
      mView.showLoadingIndicator("加载中");
      getBuildStoreDetail();
      checkIsCollected();
    }
  }

  private void checkIsComment(){
    mStoreInterface.getStoreCommentState(mBranderId, new StoreInterface.GetStoreCommentStateCallback() {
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
        // A failed login is treated as "may comment" (1), so clickEvaluate will send the user
        // straight to the comment page.
        mCommentState = 1;
      }
    });
  }

  private void getBuildStoreDetail() {
    mStoreInterface.getBuildStoreDetail(mBranderId, new StoreInterface.GetBuildStoreDetailCallBack() {
      @Override
      public void onSuccess(@NonNull IntroduceBean introduceBean) {
        // The indicator is hidden before the noActive check, so it is dismissed even when the rest
        // of the update is skipped.
        mView.hideLoadingIndicator();
        if (mView.noActive()) {
          return;
        }

        // Each section is shown only when its data is present and non-empty. Sections that are
        // missing leave their views as they were.
        if (introduceBean.getBaseInfo() != null){
          mView.showTopView(introduceBean.getBaseInfo());
        }

        if (introduceBean.getData() != null) {
          IntroduceBean.IntroduceData data = introduceBean.getData();

          if (Empty.isNotEmpty(data.getBrandAdvantage())) {
            mView.showTag(data.getBrandAdvantage());
          }
          if (Empty.isNotEmpty(data.getServicePromise())) {
            mView.showService(data.getServicePromise());
          }
          if (Empty.isNotEmpty(data.getGroupOn())) {
            mView.showPinWare(data.getGroupOn());
          }
          // Up to two single comment entries are merged into one list. For example, if only the
          // second is present, the list has one item. If neither is present, showComment is not
          // called.
          List<IntroduceBean.Comment> comments = new ArrayList<>();
          if (data.getCommentList() != null){
            comments.add(data.getCommentList());
          }
          if (data.getCommentListSecond() != null){
            comments.add(data.getCommentListSecond());
          }
          if (Empty.isNotEmpty(comments)) {
            mView.showComment(comments);
          }
          if (data.getTuan() != null) {
            mView.showCoupon(data.getTuan());
          }
          if (Empty.isNotEmpty(data.getGift())) {
            mView.showGift(data.getGift());
          }
          if (Empty.isNotEmpty(data.getStoreAddress())) {
            mView.showAddress(data.getStoreAddress());
          }

          // The same object feeds the store event image and supplies the url that clickImgEvent
          // later opens.
          if (data.getIsComment() != null) {
            mView.showStoreEvent(data.getIsComment());
            mEventActionUrl = data.getIsComment().getActionUrl();
          }
        }

        if (introduceBean.getDisCount() != null && Empty.isNotEmpty(introduceBean.getDisCount().getImageUrl())) {
          mView.showImgCoupon(introduceBean.getDisCount().getImageUrl());
          mActionUrl = introduceBean.getDisCount().getActionUrl();
        }

        if (introduceBean.getBaseInfo() != null && Empty.isNotEmpty(introduceBean.getBaseInfo().getMaterialPicture())){
          mView.showStoreImages(introduceBean.getBaseInfo().getMaterialPicture());
        }

        mBaseInfo = introduceBean.getBaseInfo();
      }

      @Override
      public void onFailed(int code, @NonNull String message) {
        mView.hideLoadingIndicator();
        if (mView.noActive()) {
          return;
        }

        mView.showMessage(message);
      }

    });
  }

  /**
   * 获取是否已经收藏
   */
  private void checkIsCollected() {
    // When no user is logged in, the check is skipped and the collect button keeps its current
    // state.
    if (mProfileInterface.getLoginUserBean() == null){
      return;
    }
    mStoreInterface.isCollectedStore(mBranderId, new StoreInterface.IsCollectedStoerCallBack() {
      @Override
      public void onSuccess(StoreCollectBean isCollect) {
        // A collection id greater than 0 means the store is already collected, and the id is kept
        // for a later cancel. An id of 0 or less is reported through collectFailed.
        if (isCollect.getCollectionId() > 0){
          mCollectionId = isCollect.getCollectionId();
          mView.showCollected();
        } else {
          mView.collectFailed();
        }
      }

      @Override
      public void onFailed(int code, @NonNull String message) {
        mView.showMessage(message);
        mView.collectFailed();
      }

      @Override
      public void onAuthFailed() {
        mView.logOutShowLogIn();
      }
    });
  }

  @Override
  public void clickEvaluate() {
    // State values other than 1, 0 and -1 fall through the switch and do nothing.
    switch (mCommentState){
      case 1:
        mView.jumpTo("native://BuildStoreComment?provider_id=" + mBranderId);
        break;

      case 0:
        mView.showMessage("不能重复评论");
        break;

      case -1:
        // The state is still unknown, so it is fetched now and stored. A later click can then use
        // the cached value without another request.
        mStoreInterface.getStoreCommentState(mBranderId, new StoreInterface.GetStoreCommentStateCallback() {
          @Override
          public void onResponse(int commentState) {
            if (mView.noActive()){
              return;
            }

            mCommentState = commentState;

            // Any state other than 0, including unexpected values, opens the comment page.
            if (mCommentState == 0){
              mView.showMessage("不能重复评论");
            } else {
              mView.jumpTo("native://BuildStoreComment?provider_id=" + mBranderId);
            }
          }

          @Override
          public void onFailed(int code, @NonNull String message) {
            mView.showMessage(message);
          }

          @Override
          public void onAuthFailed() {
            // As in checkIsComment, an auth failure is treated as permission to comment.
            mView.jumpTo("native://BuildStoreComment?provider_id=" + mBranderId);
          }
        });
        break;

    }
  }


  @Override
  public void clickItemToBuy(@NonNull String urlString) {
    // urlString is a format pattern whose specifier receives the selected branch's full name. For
    // example, "…?city=%s" with "North" becomes "…?city=North". Extra arguments are ignored when
    // there is no specifier.
    String url = String.format(urlString, ModelFactory.getDecorService().getSelectedBranch().getFullName());
    mView.jumpTo(url);
  }

  @Override
  public void clickImgEvent() {
    mView.jumpTo(Format.urlFormat(mEventActionUrl));
  }

  @Override
  public void clickCoupon() {
    mView.jumpTo(Format.urlFormat(mActionUrl));
  }

  @Override
  public void clickCollect() {
    // A user who is not logged in is sent to login, and collectFailed reverts the collect button.
    if (mProfileInterface.getLoginUserBean() == null) {
      mView.jumpTo("native://Login");
      mView.collectFailed();
      return;
    }
    mStoreInterface.addCollection(mBranderId, new StoreInterface.AddCollectionCallBack() {
      @Override
      public void onSuccess(int collectionId) {
        mView.showMessage("收藏成功");
        // Storing the new id lets an immediate cancelCollect work without re-querying the server.
        mCollectionId = collectionId;
      }

      @Override
      public void onFailed(int code, @NonNull String message) {
        mView.showMessage(message);
        mView.collectFailed();
      }

      @Override
      public void onAuthFailed() {
        mView.logOutShowLogIn();
      }
    });
  }

  @Override
  public void cancelCollect() {
    // This guard catches a cancel when no id is known, for example when the collected-state
    // response has not arrived yet.
    if (mCollectionId <= 0){
      mView.showMessage("取消收藏失败");
      return;
    }
    ModelFactory.getJuService().cancelCollection(mCollectionId, new JuInterface.CancelCollectionCallBack() {

      @Override
      public void onSuccess() {
        mView.showMessage("取消收藏成功");
      }

      @Override
      public void onFailed(int code, @NonNull String message) {
        mView.showMessage(message);
      }

      @Override
      public void onAuthFailed() {
        mView.logOutShowLogIn();
      }
    });
  }

  @Override
  public void onPopupClick(@NonNull Activity activity, int position) {
    if (mBaseInfo == null) {
      return;
    }
    // position comes from the chosen item in the share popup. The title, description, url and
    // image all come from the cached base info.
    ShareUtils.getInstance().share(activity, position, 2,
        mBaseInfo.getForwardTitle(),
        mBaseInfo.getForwardDescription(),
        mBaseInfo.getForwardUrl(),
        mBaseInfo.getForwardImage());
  }

  @Override
  public void clickSeeMoreComment() {
    // The cached comment state is passed through as it is, so it can be -1 if no response has
    // arrived yet.
    mView.jumpTo("native://ProprietorComment?store_id=" +
        mBranderId + "&comment_state="+ mCommentState);
  }

  @Override
  public void clickImageItem(int position, List<String> urls) {
    mView.jumpTo("native://ImageBrowser?usage=240");
    // Posting the event as sticky lets the image browser receive the urls and the start position
    // even if it subscribes after this post.
    EventBus.getDefault().postSticky(new ImageBrowserEvent(urls, position));
  }

}
