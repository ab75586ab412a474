/*
 * Drives a paged, swipeable picture gallery. It loads pages of picture details from the
 * inspiration service, converts them to PictureDetailEntity and inserts them into the view at the
 * top or bottom, mirroring the same list in mPictureDetailEntities so that positions reported by
 * the view can be resolved. changePicturePage tracks the page the user is on and triggers loading
 * near either end, while isFetchingData and isLastPageLoaded gate those loads. Taps on tags,
 * comments, likes, collecting and sharing look up the entity by position, call the service, and
 * report back through the view or an EventHandlerCallback. Many of these async replies return
 * early once mView.noActive() is true.
 */
package com.eldedor.app.decor.page.picturegallery;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.AuthSingleObserver;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.decor.widget.viewholder.EventHandlerCallback;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.ExpiredException;
import com.eldedor.app.model.base.GenericAuthCallback;
import com.eldedor.app.model.base.GenericCallback;
import com.eldedor.app.model.base.rx.RxHandlerFactory;
import com.eldedor.app.model.inspiration.InspirationInterface;
import com.eldedor.app.model.inspiration.bean.AlterNumberBean;
import com.eldedor.app.model.inspiration.bean.CarouselPictureDetail;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationTagBean;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class PictureGalleryPresenter extends BasePresenter implements PictureGalleryContract.Presenter {

  @NonNull private final PictureGalleryContract.View mView;

  @NonNull private final InspirationInterface mInspirationInterface;

  /**
   * Holds the items already handed to the view, in the same order, so view positions index it
   * directly. It stays empty until the first batch arrives, which is how onSuccess detects the
   * first load.
   */
  @NonNull private final List<PictureDetailEntity> mPictureDetailEntities;
  /**
   * 排序
   */
  private final int mSort;
  /**
   * 当前已加载的页面
   */
  private int mCurrentPage;
  /**
   * 搜索关键字
   */
  private final String mTags;
  /**
   * 主动查看的图片
   */
  private final int mDefaultPictureId;

  /**
   * Raised when a load subscribes and cleared by both the network error handler and doFinally.
   * While it is set, every further fetchPictureGalleryData call returns immediately, so scroll
   * events during a load don't stack requests.
   */
  private boolean isFetchingData;

  /**
   * Set once a page comes back empty and never reset in this class. From then on every fetch
   * returns early in any direction, including clickReloadPage.
   */
  private boolean isLastPageLoaded;

  /**
   * startPage becomes mCurrentPage and is the first page that start requests. A value of 0 or
   * below makes every DIRECTION_NONE fetch stop at the requestPage <= 0 check.
   */
  PictureGalleryPresenter(@NonNull PictureGalleryContract.View view, int sort, int startPage,
                          String tags, int defaultPictureId) {
    mInspirationInterface = ModelFactory.getInspirationService();
    mPictureDetailEntities = new ArrayList<>();

    isFetchingData = false;
    isLastPageLoaded = false;

    mView = view;
    mSort = sort;
    mCurrentPage = startPage;
    mTags = tags;
    mDefaultPictureId = defaultPictureId;
  }

  @Override
  protected void start(boolean isPageActive) {
    // Each activation reloads the current page (DIRECTION_NONE) into a new, empty view, so the
    // list it mirrors starts empty too.
    if (isPageActive) {
      mView.render();
      mPictureDetailEntities.clear();
      fetchPictureGalleryData(DIRECTION_NONE);
    }
  }

  /**
   * Called on every non-empty page, so the guide keeps being offered until hideSwipeGuide stores
   * false with the service.
   */
  private void checkShouldShowSwipeGuide() {
    if (mInspirationInterface.shouldShowSwipeGuide()) {
      mView.showSwipeGuide();
    }
  }

  /**
   * 获取图片数据
   *
   * @param direction 更多、 更少、当前
   */
  private void fetchPictureGalleryData(@FetchDirection final int direction) {
    if (isFetchingData) {
      debug("已经在请求数据了");
      return;
    }
    // Pages are relative to mCurrentPage, which only changePicturePage moves. With mCurrentPage 3,
    // DIRECTION_START asks for page 2 and DIRECTION_END for page 4. From page 1, DIRECTION_START
    // gives 0 and is refused.
    final int requestPage = mCurrentPage + direction;
    if (requestPage <= 0 || isLastPageLoaded) {
      debug("没有更多图片数据了");
      return;
    }
    mInspirationInterface.getPictureDetailList(mDefaultPictureId, mSort, requestPage, mTags)
        .compose(RxHandlerFactory.handleNetworkError(new RxHandlerFactory.NetworkErrorHandler() {
          @Override
          public void handle(Throwable error) {
            // Cleared here as well as in doFinally, so a failed load lets the next scroll or
            // reload try again.
            isFetchingData = false;
            mView.showNetworkError();
          }
        }))
        .doFinally(new Action() {
          @Override
          public void run() {
            isFetchingData = false;
            mView.hideLoadingIndicator();
          }
        })
        .map(new Function<List<SinglePictureDetailBean>, List<PictureDetailEntity>>() {
          @Override
          public List<PictureDetailEntity> apply(
              List<SinglePictureDetailBean> carouselPictureDetails) {
            // Converts bean by bean in server order, so indices match what the view receives.
            List<PictureDetailEntity> entities = new ArrayList<>(carouselPictureDetails.size());
            for (SinglePictureDetailBean carouselPictureDetail : carouselPictureDetails) {
              entities.add(new PictureDetailEntity(carouselPictureDetail));
            }
            return entities;
          }
        })
        .subscribe(new AuthSingleObserver<List<PictureDetailEntity>>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            // Added to the container from useDisposable() like the other subscriptions here. The
            // flag is raised before any result can arrive.
            useDisposable().add(disposable);
            isFetchingData = true;
          }

          @Override
          public void onSuccess(List<PictureDetailEntity> pictureDetailEntities) {
            // An empty page marks the end of data: nothing is inserted and no later fetch runs.
            if (Empty.isEmpty(pictureDetailEntities)) {
              mView.showMessage("没有更多图片");
              isLastPageLoaded = true;
              return;
            }

            checkShouldShowSwipeGuide();

            // Picks the last index whose id equals mDefaultPictureId, or 0 when none matches; for
            // example, ids [7, 9, 12] with default 9 give 1. It only matters for the first batch.
            int defaultPosition = 0;
            for (int index = 0; index < pictureDetailEntities.size(); index++) {
              PictureDetailEntity detailEntity = pictureDetailEntities.get(index);
              if (detailEntity.getId() == mDefaultPictureId) {
                defaultPosition = index;
              }
            }
            final int insertPosition;
            // Earlier pages go in front at index 0. DIRECTION_NONE and DIRECTION_END append after
            // the current size, so a 20-item list gets the new batch at 20.
            final boolean shouldInsertToTop = direction == DIRECTION_START;
            if (shouldInsertToTop) {
              insertPosition = 0;
            } else {
              insertPosition = mPictureDetailEntities.size();
            }
            mView.showMorePictures(pictureDetailEntities, insertPosition);
            // The view is told before the mirror list grows, so isEmpty here still reflects the
            // state before this batch. That way only the first batch scrolls to the default
            // picture and hides the placeholder.
            if (mPictureDetailEntities.isEmpty()) {
              mView.scrollToPicture(defaultPosition);
              mView.hidePlaceHolder();
            }
            // Inserting at the same position given to the view keeps the two lists aligned.
            mPictureDetailEntities.addAll(insertPosition, pictureDetailEntities);
          }

          @Override
          public void onFailed(@NonNull String failedMsg) {
            mView.showMessage(failedMsg);
          }

          @Override
          public void onAuthExpired() {
            mView.logOutShowLogIn();
          }
        });
  }

  /**
   * Declares no members. The values used with it are the three DIRECTION constants, which are
   * offsets added to mCurrentPage.
   */
  @interface FetchDirection { }

  private static final int DIRECTION_START = -1, DIRECTION_NONE = 0, DIRECTION_END = 1;

  /**
   * Page size that changePicturePage assumes when turning a list position into a page number.
   */
  private static final int PICTURE_PER_PAGE = 20;

  @Override
  public void changePicturePage(int fromPosition, int toPosition) {
    debug(String.format("图片从 :%s 切换到 :%s", fromPosition, toPosition));

    // Positions map to 1-based pages. With 20 per page, position 19 is page 1 and 20 is page 2, so
    // swiping from 19 to 20 raises mCurrentPage by 1 and swiping back lowers it by 1.
    final int fromPage = fromPosition / PICTURE_PER_PAGE + 1;
    final int toPage = toPosition / PICTURE_PER_PAGE + 1;

    if (toPage != fromPage) {
      mCurrentPage += toPage - fromPage;
    }
    // Requests an earlier page within 8 items of the top, or a later one within 8 of the bottom;
    // with 40 items loaded, moving to position 32 or beyond asks for the next page. Repeated calls
    // during a load are absorbed by isFetchingData.
    if (toPosition < 8) {
      fetchPictureGalleryData(DIRECTION_START);
    } else if (toPosition >= mPictureDetailEntities.size() - 8) {
      fetchPictureGalleryData(DIRECTION_END);
    }
  }

  @Override
  public void onItemTapTag(int position, int tagPosition) {
    // mPictureDetailEntities.get throws for an out-of-range position, so the view must pass
    // indices it received from this presenter.
    final PictureDetailEntity entity = mPictureDetailEntities.get(position);
    final InspirationTagBean singleTag = entity.getTagList().get(tagPosition);
    // Navigates by an in-app URI carrying the tag id, then records the tap with the tag name and
    // id as event properties.
    mView.jumpTo(String.format("native://InspirationList?tag_id=%s&page_type=%s",
        singleTag.getId(), 1));
    GIO.track(GIO.EVENT_PICTURE_DETAIL_TAGS_CLICK, new HashMap<String, Object>() {
      {
        put("tagName", singleTag.getName());
        put("tagId", singleTag.getId());
      }
    });
  }

  @Override
  public void onItemTapLoadMoreComment(int position,
                                       final EventHandlerCallback<DetailCommentBean> fetchCallback) {
    // Requests the comment page after the one this entity last loaded. The entity's counter
    // advances only on success, so a failed request can be retried for the same page.
    final PictureDetailEntity pictureDetailEntity = mPictureDetailEntities.get(position);
    mInspirationInterface.getPictureCommentById(pictureDetailEntity.getId(),
        pictureDetailEntity.getCurrentCommentPage() + 1, new GenericCallback<DetailCommentBean>() {
          @Override
          public void onSuccess(DetailCommentBean detailCommentBean) {
            if (mView.noActive()) {
              return;
            }
            // When the reply's current page has reached its last page, the callback is also called
            // with a null bean before the bean itself is delivered.
            if (detailCommentBean.getCurrentPage() >= detailCommentBean.getLastPage()) {
              fetchCallback.response(true, null);
            }
            pictureDetailEntity.commentPageIncrease();
            fetchCallback.response(true, detailCommentBean);
          }

          @Override
          public boolean onNetError() {
            return false;
          }

          @Override
          public void onFailed(int failCode, String failMsg) {
            mView.showMessage(failMsg);
          }
        });
  }

  @Override
  public void clickReloadPage() {
    // Refetches mCurrentPage. Because DIRECTION_NONE is not DIRECTION_START, the result is
    // appended after whatever is already listed.
    fetchPictureGalleryData(DIRECTION_NONE);
  }

  @Override
  public void onItemTapShare(int position) {
    // Only opens the popup; the share itself runs in onTapUmengShare with the chosen share type.
    mView.showSharePopup(position);
  }

  @Override
  public void onTapUmengShare(Activity activity, int position, int shareType) {
    final PictureDetailBean.ImageShareBean imageShareBean =
        mPictureDetailEntities.get(position).getImageShare();
    final PictureDetailEntity entity = mPictureDetailEntities.get(position);
    // Bumps the forward count on the server without waiting. The callback only writes a log line
    // whichever outcome arrives, and the share below starts at once.
    Disposable disposable = mInspirationInterface.alterPictureNumber(entity.getId(), AlterNumberBean.TYPE_FORWARD, true)
        .subscribe(new BiConsumer<AlterNumberBean, Throwable>() {
          @Override
          public void accept(AlterNumberBean alterNumberBean, Throwable throwable)
              throws Exception {
            Log.i("灵感图片详情", "分享计数自增");
          }
        });
    useDisposable().add(disposable);

    // Title, description, link and image all come from the entity's ImageShareBean. Each listener
    // outcome except onStart becomes a message through mView.showMessage.
    ShareUtils.getInstance()
        .share(activity, shareType, 5, imageShareBean.getForwardTitle(),
            imageShareBean.getForwardDesc(), imageShareBean.getShareUrl(),
            imageShareBean.getImageUrl(), new ShareUtils.ShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {

              }

              @Override
              public void onCopyToClipboard(@NonNull String link) {
                mView.showMessage("复制成功");
              }

              @Override
              public void onResult(SHARE_MEDIA share_media) {
                mView.showMessage("分享成功");
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                mView.showMessage("分享失败");
              }

              @Override
              public void onCancel(SHARE_MEDIA share_media) {
                mView.showMessage("取消分享");
              }
            });
  }

  @Override
  public void hideSwipeGuide() {
    // Persists false with the service, so checkShouldShowSwipeGuide stops showing the guide on
    // later page loads.
    mInspirationInterface.markShouldShowSwipeGuide(false);
  }

  @Override
  public void onItemTapPushImage(int position, int pushIndex) {
    final PictureDetailBean.ImagePushBean pushBean =
        mPictureDetailEntities.get(position).getImagePushList().get(pushIndex);
  }

  @Override
  public void onItemTapLike(int position, final boolean currentLiked,
                            final EventHandlerCallback<Object> uiCallback) {
    // The entity is resolved before the async call, so the request uses the id of the picture
    // tapped even if the list grows before the reply.
    final PictureDetailEntity entity = mPictureDetailEntities.get(position);
    final GenericAuthCallback<Boolean> likeCallback = new GenericAuthCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        // Each handler returns early once the view is inactive, leaving uiCallback uncalled.
        // Otherwise uiCallback gets true on success and false on auth or other failures.
        if (mView.noActive()) {
          return;
        }
        uiCallback.response(true, null);
        mView.showMessage("点赞成功");
      }

      @Override
      public boolean onNetError() {
        return false;
      }

      @Override
      public void onAuthFailed() {
        if (mView.noActive()) {
          return;
        }
        uiCallback.response(false, null);
        mView.logOutShowLogIn(Entry.PICTURE_LIKE.sourceId);
      }

      @Override
      public void onFailed(int failCode, String failMsg) {
        if (mView.noActive()) {
          return;
        }
        uiCallback.response(false, null);
        mView.showMessage(failMsg);
      }
    };
    // likePicture is a Completable: its outcome is handed to the callback above.
    useDisposable().add(mInspirationInterface.likePicture(entity.getId(), currentLiked).subscribe(
        () -> likeCallback.onSuccess(true),
        error -> {
          // ExpiredException is routed to the login path. Any other error goes to onFailed with
          // code 0 and the throwable's message, which can be null.
          if (error instanceof ExpiredException) likeCallback.onAuthFailed();
          else likeCallback.onFailed(0, error.getMessage());
        }));
  }

  @Override
  public void onItemTapCollect(int position, final boolean wantCollect,
                               final EventHandlerCallback<Boolean> uIUpdateCallback) {
    final PictureDetailEntity entity = mPictureDetailEntities.get(position);
    final GenericAuthCallback<Boolean> collectCallback = new GenericAuthCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean aBoolean) {
        if (mView.noActive()) {
          return;
        }
        // wantCollect is echoed back in every outcome, so the UI learns which state was requested
        // whether or not the call succeeded.
        uIUpdateCallback.response(true, wantCollect);
        mView.showMessage(wantCollect ? "收藏成功" : "取消收藏成功");
      }

      @Override
      public boolean onNetError() {
        return false;
      }

      @Override
      public void onAuthFailed() {
        if (mView.noActive()) {
          return;
        }
        uIUpdateCallback.response(false, wantCollect);
        mView.logOutShowLogIn(Entry.PICTURE_COLLECT.sourceId);
      }

      @Override
      public void onFailed(int failCode, String failMsg) {
        if (mView.noActive()) {
          return;
        }
        uIUpdateCallback.response(false, wantCollect);
        mView.showMessage(failMsg);
      }
    };
    // collectPicture is a Completable: its outcome is handed to the callback above.
    useDisposable().add(mInspirationInterface.collectPicture(entity.getId(), wantCollect).subscribe(
        () -> collectCallback.onSuccess(true),
        error -> {
          // Same error split as in onItemTapLike: expired auth leads to login with the collect
          // entry id, and anything else shows the message.
          if (error instanceof ExpiredException) collectCallback.onAuthFailed();
          else collectCallback.onFailed(0, error.getMessage());
        }));
  }

  @Override
  public void onItemTapSubmitComment(int position, String comment,
                                     final EventHandlerCallback<DetailCommentBean.SingleCommentBean> uIUpdateCallback) {
    // An empty comment returns without calling the service or uIUpdateCallback.
    if (Empty.isEmpty(comment)) {
      return;
    }
    final PictureDetailEntity entity = mPictureDetailEntities.get(position);
    mInspirationInterface.addPictureComment(entity.getId(), comment,
        new GenericAuthCallback<InspirationCommentBean>() {
          @Override
          public void onSuccess(InspirationCommentBean inspirationCommentBean) {
            if (mView.noActive()) {
              return;
            }
            mView.showMessage("评论成功");
            // Converts the server's InspirationCommentBean into the SingleCommentBean shape of the
            // comment list, copying the user's nickname and avatar, the text, time, status and
            // article id.
            final DetailCommentBean.SingleCommentBean singleCommentBean =
                new DetailCommentBean.SingleCommentBean();
            final DetailCommentBean.SingleCommentBean.CommentUserBean commentUser =
                new DetailCommentBean.SingleCommentBean.CommentUserBean();
            commentUser.setNickname(inspirationCommentBean.getUser().getNickname());
            commentUser.setAvatar(inspirationCommentBean.getUser().getAvatar());
            singleCommentBean.setUser(commentUser);
            singleCommentBean.setComment(inspirationCommentBean.getComment());
            singleCommentBean.setCreateTime(inspirationCommentBean.getCreateTime());
            singleCommentBean.setStatus(inspirationCommentBean.getStatus());
            singleCommentBean.setArticleId(inspirationCommentBean.getArticleId());
            uIUpdateCallback.response(true, singleCommentBean);
          }

          @Override
          public boolean onNetError() {
            return false;
          }

          // Unlike like and collect, an auth failure here does not call uIUpdateCallback; only the
          // login screen is shown.
          @Override
          public void onAuthFailed() {
            if (mView.noActive()) {
              return;
            }
            mView.logOutShowLogIn(Entry.PICTURE_COMMENT.sourceId);
          }

          @Override
          public void onFailed(int failCode, String failMsg) {
            if (mView.noActive()) {
              return;
            }
            mView.showMessage(failMsg);
          }
        });
  }
}
