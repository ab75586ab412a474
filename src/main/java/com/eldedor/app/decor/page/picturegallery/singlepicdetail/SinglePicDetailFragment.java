/*
 * Displays one picture's detail page and carries out the drawing requests made by its presenter.
 * The presenter is wired to the view lifecycle through onResume/onPause and is told about
 * scrolling through the listeners installed in render. showPicDetail builds the content, share,
 * comment-list and comment-bar holders. Later calls add more comments, recommendations, the cover
 * image or the error layout. Taps inside the holders go straight to mPresenter, which every holder
 * receives as its handler. The close and share icons are handled locally here.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.articledetail.holder.CommentBarHolder;
import com.eldedor.app.decor.page.articledetail.holder.CommentListHolder;
import com.eldedor.app.decor.page.articledetail.holder.ShareHolder;
import com.eldedor.app.decor.page.articledetail.holder.ShareTapEventHandler;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.InspirationContentHolder;
import com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder.SuggestPicHolder;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.layout.ElasticDragDismissFrameLayout;
import com.eldedor.app.decor.widget.popupwindow.SharePopupWindow;
import com.eldedor.app.model.inspiration.bean.DetailCommentBean;
import com.eldedor.app.model.inspiration.bean.InspirationRecommendedPicture;
import com.eldedor.app.model.inspiration.bean.PictureDetailBean;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class SinglePicDetailFragment extends BaseFragment<SinglePicDetailContract.Presenter> implements SinglePicDetailContract.View {

  @BindView(R.id.img_cover)
  ImageView mImgCover;
  @BindView(R.id.img_picture_placeholder)
  ImageView mImgPlaceholder;
  @BindView(R.id.pic_detail_container)
  LinearLayout mPicDetailContainer;
  @BindView(R.id.scroll_view)
  NestedScrollView mScrollView;
  @BindView(R.id.img_close)
  ImageView mImgClose;
  @BindView(R.id.img_share)
  ImageView mImgShare;
  @BindView(R.id.draggable_frame)
  ElasticDragDismissFrameLayout mDraggableFrame;
  @BindView(R.id.stub_status_error)
  ViewStub mStubStatusError;
  /**
   * Stays null until the first showNetworkError inflates the stub, so other methods must
   * null-check it.
   */
  @Nullable
  private View mLayoutStatusError = null;

  private InspirationContentHolder mPicContentHolder = new InspirationContentHolder();
  private ShareHolder mShareHolder = new ShareHolder();
  private CommentBarHolder mCommentBarHolder = new CommentBarHolder();
  private CommentListHolder mCommentListHolder = new CommentListHolder();
  private SuggestPicHolder mSuggestPicHolder = new SuggestPicHolder();
  /**
   * Horizontal distance of 52dp that the close and share icons slide when hidden, converted to
   * pixels in onCreateView.
   */
  private float mTransitionX;
  /**
   * Margin of 40dp in pixels; the scroll view counts as at the bottom once it is within this
   * distance of the end.
   */
  private float mBottomDistance;

  @Nullable
  @Override
  public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    android.view.View v = inflater.inflate(R.layout.fragment_single_pic_detail, container, false);
    mUnbinder = ButterKnife.bind(this, v);
    mTransitionX = DisplayUtils.dp2px(getActivity(), 52);
    mBottomDistance = DisplayUtils.dp2px(getActivity(), 40);
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with stopScreenShot in onPause, and both receive the page name from getPageName.
    mPresenter.startScreenShot(getPageName());
  }

  @Override
  public void onPause() {
    super.onPause();
    mPresenter.stopScreenShot();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void render(boolean canDrag) {

    //ScrollView 先于子 View 获取焦点
    mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    mScrollView.setFocusable(true);
    mScrollView.setFocusableInTouchMode(true);
    // Returning false leaves the touch to the scroll view's normal handling; the listener only
    // moves focus to the scroll view.
    mScrollView.setOnTouchListener((v, event) -> {
            v. requestFocusFromTouch();
      return false;
    });

    // Example: content 2000px, viewport 800px, margin 120px gives 1200 <= scrollY + 120, so bottom
    // becomes true from scrollY 1080. The check reads getScrollY() from the view rather than the
    // lambda's scrollY.
    mScrollView.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
      //ScrollView是否滑到底部
      boolean isToBottom = mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() <=
                  mScrollView.getScrollY() + mBottomDistance;
      mPresenter.onScrollChanged(scrollY, oldScrollY, isToBottom);
    });

    // The drag mode is 1 when canDrag is true and 4 otherwise.
    if (canDrag) {
      mDraggableFrame.setDraggable(1);
      mDraggableFrame.addListener(new ElasticDragDismissFrameLayout.SystemChromeFader(getActivity()) {
        @Override
        public void onDrag(float elasticOffset,
                           float elasticOffsetPixels,
                           float rawOffset,
                           float rawOffsetPixels) {
          // Only drags with non-negative elastic pixel offsets reach the chrome fader; negative
          // drags are dropped here.
          if (elasticOffsetPixels >= 0) {
            super.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels);
          }
        }

        @Override
        public void onDragDismissed() {
          // The cover field becomes null after the bindings are cleared, hence the check before
          // restoring its visibility.
          if (mImgCover != null) {
            mImgCover.setVisibility(android.view.View.VISIBLE);
          }
          super.onDragDismissed();
        }
      });
    } else {
      mDraggableFrame.setDraggable(4);
    }
  }

  @Override
  public void showPicDetail(SinglePictureDetailBean singlePictureDetailBean,
                            DetailCommentBean initCommentData,
                            List<PictureDetailBean.ImagePushBean> imagePushList,
                            PictureDetailBean.BehaviorInfoBean behaviorInfo) {

    // Real content is arriving, so the loading placeholder and any earlier error layout are
    // hidden.
    mImgPlaceholder.setVisibility(android.view.View.GONE);
    if (mLayoutStatusError != null) {
      mLayoutStatusError.setVisibility(android.view.View.GONE);
    }
    //初始化图片内容Holder
    mPicContentHolder.setEventHandler(mPresenter);
    mPicContentHolder.setContentData(singlePictureDetailBean.getDescription(), singlePictureDetailBean.getTag());

    mPicContentHolder.setEventHandler(mPresenter);
    // Content, share and comment-list holders each build their views inside mPicDetailContainer,
    // in this order.
    mPicContentHolder.createView(mPicDetailContainer);

    //初始化分享Holder
    mShareHolder.createView(mPicDetailContainer);
    // Routes the in-content share button through mImgShare's click listener, so it opens the same
    // popup as the top share icon.
    mShareHolder.setEventHandler(new ShareTapEventHandler() {
      @Override
      public void onTapShare() {
        //通过点击分享按钮实现分享
        mImgShare.performClick();
      }
    });

    //初始化评论列表
    StylishString nickname = new StylishString("兔狗小编 回复:");
    // Styles only the first four characters, the name, with bold and the reply-name text
    // appearance; the rest keeps the default style.
    nickname.addBoldStyle(0, 4).addTextAppearanceStyle(0, 4, getActivity(), R.style.TextCommentReplyName);
    mCommentListHolder.setCommentListData(initCommentData, nickname);
    mCommentListHolder.createView(mPicDetailContainer);
    mCommentListHolder.setEventHandler(mPresenter);

    //初始化评论栏
    mCommentBarHolder.setEventHandler(mPresenter);
    // The comment bar goes into mDraggableFrame rather than the scrolling container: full width,
    // pinned to the bottom edge.
    FrameLayout.LayoutParams pm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    boolean isPraised = behaviorInfo.getIsLike();
    // Like and collect counts come from the detail bean, while the liked and collected flags come
    // from behaviorInfo.
    String praiseCnt = String.valueOf(singlePictureDetailBean.getLikeAmount());
    boolean isCollected = behaviorInfo.getIsCollect();
    String collectCnt = String.valueOf(singlePictureDetailBean.getCollectAmount());
    mCommentBarHolder.setCommentBarData(isPraised,praiseCnt,isCollected,collectCnt);
    mCommentBarHolder.setAnimAfterInflated(true);
    mCommentBarHolder.createView(mDraggableFrame, pm);
    mCommentBarHolder.setEventHandler(mPresenter);

  }

  @Override
  public void showMoreComment(List<DetailCommentBean.SingleCommentBean> moreCommentData, boolean hasMoreComment) {
    mCommentListHolder.insertNewComments(moreCommentData, hasMoreComment);
  }

  @Override
  public void showNoMoreComment() {
    mCommentListHolder.noMore();
  }

  @Override
  public void loadCover(@NonNull String url) {
      // The bitmap is scaled to the screen width with its aspect ratio kept. For example, a
      // 1000x1500 image on a 1080px screen gives a ratio of 1.5 and a height of 1620px.
      Glide.with(getActivity())
            .asBitmap()
            .load(url)
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                float density = resource.getHeight() * 1f / resource.getWidth();
                float height = screenWidth * density;
                ViewGroup.LayoutParams params = mImgCover.getLayoutParams();
                params.height = (int) height;
                mImgCover.setLayoutParams(params);
                mImgCover.setImageBitmap(resource);
              }
            });
    // Runs immediately, before the bitmap arrives; the placeholder variant depends only on whether
    // the url is empty.
    mImgPlaceholder.setImageResource(!Empty.isEmpty(url) ?
            R.drawable.img_placeholder_inspiration_detail_with_cover :
            R.drawable.img_placeholder_inspiration_detail);
  }

  @Override
  public void showInteractionElement() {
    // Returns the icons to their laid-out position, undoing the slide applied by
    // hideInteractionElement.
    mImgClose.animate()
            .translationX(0)
            .start();
    mImgShare.animate()
            .translationX(0)
            .start();
    mCommentBarHolder.show();
  }

  @Override
  public void hideInteractionElement() {
    mImgClose.animate()
            .translationX(mTransitionX)
            .start();
    mImgShare.animate()
            .translationX(mTransitionX)
            .start();
    // The bar slides down by its own measured height; if the holder has no content view, nothing
    // is moved.
    android.view.View contentView = mCommentBarHolder.getContentView();
    if (contentView != null) {
      contentView.animate()
              .translationY(contentView.getMeasuredHeight())
              .start();
    }
  }

  @Override
  public void activateCommentBar() {
    // The elements are shown first so the bar is on screen before it is activated.
    showInteractionElement();
    mCommentBarHolder.activate();
  }

  @Override
  public void showLoadingView() {
    mImgPlaceholder.setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void showNetworkError(int layoutStatusError) {
    mImgPlaceholder.setVisibility(android.view.View.GONE);
    mImgCover.setVisibility(android.view.View.GONE);
    // A ViewStub can only be inflated once, so the inflated view is cached and reused on later
    // errors.
    if (mLayoutStatusError == null) {
      mStubStatusError.setLayoutResource(layoutStatusError);
      mLayoutStatusError = mStubStatusError.inflate();
      ViewGroup.LayoutParams lp = mLayoutStatusError.getLayoutParams();
      // The inflated error layout is forced to fill its parent's height.
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      mLayoutStatusError.setLayoutParams(lp);
      // The reload button only informs the presenter; hiding this layout happens later in
      // showPicDetail.
      mLayoutStatusError.findViewById(R.id.tv_reload).setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          mPresenter.clickReloadPage();
        }
      });
    }
    mLayoutStatusError.setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void showRecommendedPicture(@NonNull List<InspirationRecommendedPicture> listData) {
    mSuggestPicHolder.setSuggestPictureList(listData);
    mSuggestPicHolder.createView(mPicDetailContainer);
    mSuggestPicHolder.setEventHandler(mPresenter);
    // The holder builds its view inside the same container as the detail content and receives the
    // presenter as its tap handler.
    mSuggestPicHolder.setEventHandler(mPresenter);
  }

  @OnClick(R.id.img_close)
  public void onImgCloseClicked() {
    // Finishes the host activity, running its exit transition where supported.
    ActivityCompat.finishAfterTransition(getActivity());
  }

  @OnClick(R.id.img_share)
  public void onImgShareClicked() {
    SharePopupWindow popupWindow = new SharePopupWindow(getActivity(), getView(), new SharePopupWindow.OnPopupClickListener() {
      @Override
      public void onPopupClick(int type, SharePopupWindow.Bean bean) {
        // Only the chosen share type is forwarded; the popup's bean argument is ignored.
        mPresenter.sharePicture(getActivity(), type);
      }
    });
    popupWindow.switchPopup(true);
  }

  @NonNull
  @Override
  public String getPageName() {
    // A fixed page name that onResume passes to the presenter's startScreenShot.
    return "图片详情页";
  }
}
