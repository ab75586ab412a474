package com.eldedor.app.decor.page.pinware;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.AskNotificationSourceKt;
import com.eldedor.app.model.home.HomeInterface;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PacketModel;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetail;
import com.eldedor.app.model.pin.bean.PinWareShareBean;
import com.eldedor.app.model.pin.bean.WareNature;
import com.eldedor.app.model.profile.ProfileInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PinWarePresenter
    extends BridgePresenterImpl<PinWareContract.View>
    implements PinWareContract.Presenter {

  private final PinInterface mPinDataSource;
  private final HomeInterface mHomeDataSource;
  private final ProfileInterface mProfileInterface;
  private PinWareListDetail mPinWareDetail;
  /**
   * Starts as the id the page was opened with and is replaced when onSpecificChanged receives a
   * detail for a different ware id, so every URL built later uses the ware currently shown.
   */
  int mWareId;
  /**
   * Zero means the ware is not collected; clickCollect sends this id and stores the id the server
   * returns.
   */
  private int mCollectId;

  private boolean mLimitFinished = false;
  /**
   * True while the floating layer is visible; a scroll hides it and the timer sets it back.
   */
  private boolean isFloatingShowing = true;
  @Nullable
  private Disposable mTimerOfFloatingLayer;

  PinWarePresenter(@NonNull PinWareContract.View view, int wareId) {
    super(view);

    this.mPinDataSource = ModelFactory.getPinService();
    this.mHomeDataSource = ModelFactory.getHomeService();
    this.mProfileInterface = ModelFactory.getProfileService();
    this.mWareId = wareId;
  }

  /**
   * When active, the view shows a loading state and renders first; a fetch then starts only if no
   * detail has been loaded yet.
   */
  @Override
  protected void start(boolean isActive) {
    if (isActive) {
      mView.showLoadingIndicator();
      mView.render();
    }

    if (mPinWareDetail != null) {
      return;
    }

    // Pending subscriptions are dropped before the new request, so a late result from an earlier
    // fetch cannot overwrite this one.
    useDisposable().clear();

    fetchWareDetail();
  }

  private void fetchWareDetail() {
    // The loading indicator is hidden in doFinally, so it goes away on success and on error alike.
    useDisposable().add(mPinDataSource.getPinWareDetail(mWareId)
        .doFinally(mView::hideLoadingIndicator)
        .subscribe(pinWareListDetail -> {
              mPinWareDetail = pinWareListDetail;
              mCollectId = mPinWareDetail.getCollectionId();
              mLimitFinished = false;

              GIO.track(GIO.EVENT_PIN_WARE_DETAIL, new ArrayMap<String, Object>() {{
                put("ware_id", mWareId);
              }});

              mView.changeToNetSuccess();
              mView.showBottomBar(View.VISIBLE);
              mView.showWebView(pinWareListDetail.getWare().getInnerUrl(),
                  Collections.emptyMap());
              mView.showWareDetail(pinWareListDetail);
              mView.showFloatingLayer(pinWareListDetail.getPacket());
              mView.scroll2Top();

              // The notification prompt is offered only after a successful load, and only when the
              // home service says this goods-view source should ask.
              if (mHomeDataSource.shouldAskNotificationPermission(AskNotificationSourceKt.ASK_BY_GOODS_VIEW)) {
                mView.showEnableNotificationDialog();
              }
            },
            throwable -> {
              mView.changeToNetBusyView();
              mView.showBottomBar(View.GONE);
              mView.showMessage(throwable.getMessage());
            }));
  }

  @Override
  public PinWareListDetail getWareDetail() {
    return mPinWareDetail;
  }

  @Override
  public PinInterface getPinDataSource() {
    return mPinDataSource;
  }

  @Override
  public void onSpecificChanged(PinWareListDetail detail, boolean isNatureAllSelected) {
    if (mWareId != detail.getWare().getWareId()) {
      mWareId = detail.getWare().getWareId();
      mPinWareDetail = detail;
      mCollectId = mPinWareDetail.getCollectionId();
      mLimitFinished = false;

      mView.scroll2Top();

      mView.showWebView(detail.getWare().getInnerUrl(), Collections.emptyMap());
      mView.showWareDetail(detail);
      mView.showFloatingLayer(detail.getPacket());
    }

    if (isNatureAllSelected) {
      gotoConfirmPage(false, 0);
    }
  }

  @Override
  public void onLimitFinished() {
    mLimitFinished = true;
    mView.showLimitFinished();
  }

  @Override
  public void performPinTuan(int index) {
    boolean isLogin = ModelFactory.getProfileService().isUserLogin();
    if (!isLogin) {
      mView.jumpTo(
          "native://Login?login_source=" + Entry.PIN_WARE_DETAIL_PIN.sourceId);
      return;
    }

    // The index selects an entry from the detail's waiting-group list, and that group's id is
    // passed on so the order joins the existing group.
    gotoConfirmPage(false, mPinWareDetail.getWaitingGroup().get(index).getGroupId());
  }

  @Override
  public void logout(String sourceId) {
    mView.gotoLogin(sourceId);
  }

  @Override
  public void refresh() {
    fetchWareDetail();
  }

  @Override
  public void navigate(@NonNull final String url) {
    mView.jumpTo(url);
  }

  @Override
  public boolean shouldUrlIntercept(Uri uri, String url) {
    String pinWareId = matchPinWareDetail(url);
    // A URL that points back at the ware already shown returns false (not intercepted); any other
    // URL falls through to the base handling.
    if (ValidateKit.assertNotEmpty(pinWareId)
        && Integer.parseInt(pinWareId) == mWareId) {
      return false;
    }

    return super.shouldUrlIntercept(uri, url);
  }

  @Override
  public void clickServiceAsk() {
    mView.gotoQiyuService(mPinWareDetail.getWare().getWareUrl());
  }

  @Override
  public void clickCollect() {
    // isCollect is true when the tap means "collect", because a zero id means the ware is not
    // collected yet.
    final boolean isCollect = mCollectId == 0;
    if (!mProfileInterface.isUserLogin()) {
      // Without login the view's collect state is set back to match mCollectId before the login
      // page opens.
      mView.setIsCollect(!isCollect);
      mView.gotoLogin(Entry.PIN_WARE_DETAIL_COLLECT.sourceId);
      return;
    }

    useDisposable().add(mPinDataSource.collectWare(mWareId, mCollectId)
        .subscribe(id -> {
          mCollectId = id;
        }, throwable -> {
          mView.setIsCollect(!isCollect);
          // On failure the view's collect state is set back to match mCollectId, and the error
          // text is shown.
          mView.showMessage(throwable.getMessage());
        }));
  }

  @Override
  public void clickShare(int shareMedia) {
    PinWareShareBean share = mPinWareDetail.getShare();
    // The view hands its 2nd and 3rd arguments on as the thumbnail and the link (BaseFragment.share).
    mView.share(shareMedia, share.getIconUrl(), share.getLinkUrl(),
        share.getTitle(), share.getDescription(), share.getMiniProgramPage(),
        new ShareUtils.ShareListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {

          }

          @Override
          public void onCopyToClipboard(@NonNull String type) {

          }

          @Override
          public void onResult(SHARE_MEDIA share_media) {
            mView.showMessage("分享成功");
          }

          @Override
          public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mView.showMessage("分享失败: " + throwable.getMessage());
          }

          @Override
          public void onCancel(SHARE_MEDIA share_media) {
            mView.showMessage("分享取消");
          }
        });
  }

  @Override
  public void refreshWareDetail() {
    fetchWareDetail();
  }

  @Override
  public void clickBuyWithoutPromotion() {
    // Buys the ware on its own without a group id; the nature names come from getWareNatureText.
    mView.jumpTo(String
        .format("native://PinOrderConfirm?&ware_id=%s&alone=0&nature=%s",
            mWareId, getWareNatureText()));
  }

  @Override
  public void onPageScroll(final int l, final int t, final int oldl, final int oldt) {
    if (!isFloatingShowing) {
      return;
    }

    isFloatingShowing = false;
    if (mTimerOfFloatingLayer != null) {
      mTimerOfFloatingLayer.dispose();
    }

    mTimerOfFloatingLayer = Single.timer(1500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          if (!isFloatingShowing) {
            isFloatingShowing = true;
            mView.animateFloatingLayer(true);
          }
        });

    // 是否要显示
    mView.animateFloatingLayer(isFloatingShowing);
  }

  @Override
  public void clickFloatingLayer() {
    PacketModel packetModel = mPinWareDetail.getPacket();
    if (packetModel != null) {
      mView.jumpTo(packetModel.getUrl());
    }
  }

  @Override
  public void clickBuy() {
    if (ValidateKit.assertNotEmpty(mPinWareDetail.getWare().getNature().getNatureMap())) {
      mView.showSpecificSheet();
      return;
    }

    if (mPinWareDetail.getWare().getWareType() == PinWareListBean.ACTIVITY_TYPE_BARGAIN) {
      createBargainGroup();
      return;
    }

    if (mPinWareDetail.getWare().isOnline()) {
      gotoConfirmPage(false, 0);
    }
  }

  private void createBargainGroup() {
    String url = String.format("native://BargainInfo?ware_id=%s", mWareId);
    mView.jumpTo(url);
  }

  @Override
  public void clickAloneBuy() {
    gotoConfirmPage(true, 0);
  }

  private void gotoConfirmPage(boolean alone, int groupID) {
    if (!mProfileInterface.isUserLogin()) {
      mView.gotoLogin(Entry.PIN_WARE_DETAIL_BUY.sourceId);
      return;
    }

    String nature = getWareNatureText();
    if (alone || mPinWareDetail.getWare().getWareType() == PinWareListBean.ACTIVITY_TYPE_NORMAL) {
      // 1=alone 0=pin
      String uri = String
          .format("native://PinOrderConfirm?&ware_id=%s&alone=%s&group_id=%s&nature=%s",
              mWareId, alone ? 1 : 0, groupID, nature);
      mView.jumpTo(uri);
    } else {
      mView.showLoadingIndicator();

      mPinDataSource.getIsPop(mWareId, new PinInterface.GetIsPopCallback() {
        @Override
        public void dialog(@NonNull String desc) {
          // Each callback returns early if the view is no longer active, so an answer that arrives
          // late does not touch a view that has gone.
          if (mView.noActive()) {
            return;
          }
          mView.hideLoadingIndicator();
          mView.showPromotionOutdated(desc);
        }

        @Override
        public void toast(@NonNull String desc) {
          if (mView.noActive()) {
            return;
          }
          mView.hideLoadingIndicator();
          mView.showMessage(desc);
        }

        @Override
        public void onSuccess() {
          if (mView.noActive()) {
            return;
          }
          mView.hideLoadingIndicator();
          // 1=alone 0=pin
          String uri = String
              .format("native://PinOrderConfirm?&ware_id=%s&alone=0&group_id=%s&nature=%s",
                  mWareId, groupID, nature);
          mView.jumpTo(uri);
        }

        @Override
        public void onFailed(int errorCode, @NonNull String errorDesc) {
          if (mView.noActive()) {
            return;
          }
          mView.hideLoadingIndicator();
          mView.showMessage(errorDesc);
        }

        @Override
        public void onAuthFailed() {
          if (mView.noActive()) {
            return;
          }
          mView.hideLoadingIndicator();
          mView.gotoLogin();
        }
      });
    }
  }

  @NonNull
  private String getWareNatureText() {
    List<WareNature.NatureItem> items = mPinWareDetail.getWare().getNature().getNatureItemOfWare();
    List<String> natures = new ArrayList<>(items.size());
    for (WareNature.NatureItem item : items) {
      natures.add(item.getName());
    }
    return FormatKit.arrayJoinToString(natures, "；");
  }

  @Override
  public void destroyView() {
    // The floating-layer timer is not added to useDisposable, so it is disposed here before the
    // base teardown.
    if (mTimerOfFloatingLayer != null) {
      mTimerOfFloatingLayer.dispose();
    }
    super.destroyView();
  }
}
