/*
 * Drives the bargain page for one ware. It loads the bargain group from the pin data source,
 * derives a button state from the bargain, and turns each button click into a share popup, another
 * cut, a payment route or the order detail. The first successful load renders the whole page and
 * starts a one-second countdown; later loads, which follow a cut, only refresh the button and the
 * group info. mBargainState and mBargainGroup are shared by the load callback, the countdown, the
 * share listener and the click handlers, and every click handler expects mBargainGroup to have
 * been set by a first load.
 */
package com.eldedor.app.decor.page.bargain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.BargainGroupModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

class BargainPresenter extends BasePresenter implements BargainContract.Presenter {

    /**
     * These are the button states. fetchBargainInfo, the countdown, the share listener and a
     * successful cut set them, and clickBargainButton dispatches on them.
     */
    static final int STATE_BARGAIN_SHARE = 0;
    static final int STATE_BARGAIN_CUT = 1;
    static final int STATE_BARGAIN_INVITE = 2;
    static final int STATE_BARGAIN_PAY = 3;
    static final int STATE_BARGAIN_ORDER = 4;

    private final PinInterface mPinDataSource = ModelFactory.getPinService();

    private final BargainContract.View mView;
    private final int                  mWareId;

    /**
     * Stays null until the first load succeeds. Whether it is null is how fetchBargainInfo tells a
     * first load from a refresh.
     */
    private BargainGroupModel mBargainGroup;
    /**
     * Kept apart from useDisposable() so that destroyView can stop the countdown explicitly.
     */
    private Disposable        mCountDownDisposable;

    private int mBargainState;

    BargainPresenter(BargainContract.View view, int ware_id) {
        mView = view;
        mWareId = ware_id;
    }

    @Override
    protected void start(boolean refresh) {
        fetchBargainInfo();
    }

    private void fetchBargainInfo() {
        Disposable disposable = mPinDataSource
            .getBargainGroupInfo(mWareId)
            .doOnSubscribe(_disposable -> {
                // The loading indicator appears only on the first load; refreshes after a cut
                // update the page without it.
                if (mBargainGroup == null) {
                    mView.showLoadingIndicator();
                }
            })
            .doFinally(mView::hideLoadingIndicator)
            .subscribe(bargainGroupModel -> {
                BargainGroupModel.BargainModel bargain = bargainGroupModel.getBargain();
                String text = "";
                // The order of the checks matters: a traded bargain always shows the order, even
                // when time remains. Example: tradeTime 0, lowPrice 500, currentPrice 800,
                // surplusSecond 3600, selfDoneNum 1 and shareNum 0 give STATE_BARGAIN_SHARE. With
                // shareNum 1 the same values give STATE_BARGAIN_CUT. Once currentPrice equals
                // lowPrice or surplusSecond reaches 0, the result is STATE_BARGAIN_PAY.
                if (bargain.getTradeTime() > 0) {
                    text = "查看定单";
                    mBargainState = STATE_BARGAIN_ORDER;
                } else if (bargain.getLowPrice() != bargain.getCurrentPrice() && bargain.getSurplusSecond() > 0) {
                    // With two or more own cuts only inviting is offered. Below that, a recorded
                    // share unlocks one more cut.
                    if (bargain.getSelfDoneNum() > 1) {
                        text = "邀请好友砍一刀";
                        mBargainState = STATE_BARGAIN_INVITE;
                    } else {
                        if (bargain.getShareNum() > 0) {
                            mBargainState = STATE_BARGAIN_CUT;
                            text = "再砍一刀";
                        } else {
                            mBargainState = STATE_BARGAIN_SHARE;
                            text = "分享给好友，多砍一刀";
                        }
                    }
                } else {
                    text = "立即支付";
                    mBargainState = STATE_BARGAIN_PAY;
                }
                mView.showBargainButton(text);

                mView.updateBargainGroupInfo(bargain);
                // Only the first load fills the page and starts the countdown
                if (mBargainGroup != null) {
                    // A refresh still replaces the stored model, so the countdown's price
                    // difference and later clicks read the newest data. The running countdown
                    // keeps its original remaining time.
                    mBargainGroup = bargainGroupModel;
                    return;
                }
                mBargainGroup = bargainGroupModel;

                mView.showBargainGroupInfo(ModelFactory.getProfileService().getLoginUserBean(), bargainGroupModel);
                if (mPinDataSource.getBargainShareShouldShow()) {
                    mView.showShareGuide(FormatKit.toMoneyText(bargain.getCutMoney()));
                }
                countdownBargain(mBargainGroup.getBargain().getSurplusSecond());
            }, throwable -> mView.showMessage(throwable.getMessage()));
        useDisposable().add(disposable);
    }

    /**
     * With zero seconds left the bargain is shown as completed at once and no timer starts.
     */
    private void countdownBargain(final long time) {
        if (time == 0) {
            mView.showBargainCompleted(mBargainGroup.getBargain().getCurrentPrice());
            return;
        }
        // interval emits 0, 1, 2 and so on off the main thread. takeUntil passes the tick equal to
        // time and then completes, and observeOn moves the view updates to the main thread.
        // Example: time 3 gives ticks 0 to 3, so leftTime runs 3, 2, 1, 0.
        mCountDownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .takeUntil(aLong -> aLong >= time)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                long leftTime = time - aLong;
                // Splits the remaining seconds into hours, minutes and seconds: 3725 gives 1 hour,
                // 2 minutes and 5 seconds. The last argument is the amount cut so far, normal
                // price minus current price.
                int hour = (int) (leftTime / 60 / 60);
                int minute = (int) (leftTime / 60 % 60);
                int second = (int) (leftTime % 60);
                mView.showCountdownTime(
                    hour,
                    minute,
                    second,
                    mBargainGroup.getBargain().getNormalPrice() - mBargainGroup.getBargain().getCurrentPrice());
                // The final tick switches the button to payment without waiting for another load.
                if (leftTime == 0) {
                    mBargainState = STATE_BARGAIN_PAY;
                    mView.showBargainButton("立即支付");
                    mView.showBargainCompleted(mBargainGroup.getBargain().getCurrentPrice());
                }
            }, throwable -> {
            });
    }

    @Override
    public void shareBargain(int platform) {
        // The bargain is captured here, so the listener checks selfDoneNum on the model that was
        // current when sharing began, even if a refresh replaces mBargainGroup meanwhile.
        final BargainGroupModel.BargainModel bargain = mBargainGroup.getBargain();
        mView.share(
            platform,
            bargain.getShareUrl(),
            bargain.getShareImageUrl(),
            bargain.getTitle(),
            "",
            bargain.getMiniProgram(),
            new ShareUtils.SimpleShareListener() {
                @Override
                public void onResult(@Nullable SHARE_MEDIA shareMedia, boolean success, @NonNull String message) {
                    mView.showMessage(message);
                    // Only a successful share to SHARE_MEDIA.WEIXIN counts. It increments the
                    // share count through the data source and, while fewer than two own cuts are
                    // recorded, unlocks another cut, matching the rule in fetchBargainInfo.
                    if (success && shareMedia != null && shareMedia == SHARE_MEDIA.WEIXIN) {
                        increaseShareCount();
                        if (bargain.getSelfDoneNum() < 2) {
                            mBargainState = STATE_BARGAIN_CUT;
                            mView.showBargainButton("再砍一刀");
                        }
                    }
                }
            });
    }

    @Override
    public void clickHome() {
        mView.jumpTo("native://Main");
    }

    @Override
    public void clickDirectBuy() {
        BargainGroupModel.BargainModel bargain = mBargainGroup.getBargain();
        mView.jumpTo(String.format(
            "native://PinOrderConfirm?from=bargain&"
                + "ware_id=%s&",
            bargain.getWareId()));
    }

    @Override
    public void clickBargainButton() {
        // Share and invite both open the share popup; any other value of mBargainState does
        // nothing.
        switch (mBargainState) {
            case STATE_BARGAIN_SHARE:
            case STATE_BARGAIN_INVITE:
                mView.showSharePopup();
                break;
            case STATE_BARGAIN_CUT:
                cutBargainAgain();
                break;
            case STATE_BARGAIN_PAY:
                BargainGroupModel.BargainModel bargain = mBargainGroup.getBargain();
                mView.jumpTo(String.format(
                    "native://PinOrderConfirm" + "?from=bargain&ware_id=%s",
                    bargain.getWareId()));
                break;
            case STATE_BARGAIN_ORDER:
                // Reads the order from the stored bargain; this state is set only when tradeTime
                // was positive at load time.
                mView.jumpTo("native://PinOrderDetail" + "?order_id=" + mBargainGroup.getBargain()
                    .getOrder()
                    .getOrderId());
                break;
        }
    }

    /**
     * The loading indicator is shown for every cut. On success the button moves to invite at once,
     * then a reload recomputes the state from fresh data and may override it.
     */
    private void cutBargainAgain() {
        Disposable disposable = mPinDataSource
            .cutBargain(mBargainGroup.getBargain().getId())
            .doOnSubscribe(disposable1 -> mView.showLoadingIndicator())
            .doFinally(mView::hideLoadingIndicator)
            .subscribe(cutMoney -> {
                mBargainState = STATE_BARGAIN_INVITE;
                mView.showBargainButton("邀请好友砍一刀");
                mView.showCutBargainSuccess(cutMoney);
                fetchBargainInfo();
            }, throwable -> mView.showMessage(throwable.getMessage()));
        useDisposable().add(disposable);
    }

    @Override
    public void clickBargainWare(final int position) {
        // position indexes the recommend list of the currently stored model.
        mView.jumpTo("native://PinWareDetail?"
            + "ware_id="
            + mBargainGroup.getRecommend().get(position).getWareId());
    }

    @Override
    public void clickSeeMore() {
        mView.showCompleteGroup(mBargainGroup.getBargain().getLog());
    }

    private void increaseShareCount() {
        // Errors are ignored, so a failed increment leaves the page unchanged.
        Disposable disposable = mPinDataSource
            .increaseBargainShareCount(1)
            .subscribe(
                () -> debug("分享自增成功"),
                throwable -> {
                });
        useDisposable().add(disposable);
    }

    @Override
    public void destroyView() {
        // The countdown is not registered with useDisposable(), so it is disposed here before
        // super.destroyView() runs.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        super.destroyView();
    }
}
