package com.eldedor.app.decor.page.main.my;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.norvonia.togo.util.SP;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.inbox.InboxInterface;
import com.eldedor.app.model.inbox.bean.UnreadBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.HomeIndexBean;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

public class MyPresenter extends BasePresenter implements MyContract.Presenter {
    private MyContract.View mView;
    private ProfileInterface mProfileInterface;
    private InboxInterface mInboxInterface;

    /**
     * Ware id read by clickVipIcon. When it is null or empty, the VIP tap opens the plain Vip page
     * instead of a ware detail page.
     */
    private String mWareId;//jump

    /**
     * Services are fetched once from ModelFactory and the view is held for the presenter's whole
     * lifetime.
     */
    public MyPresenter(MyContract.View view) {
        mView = view;
        mProfileInterface = ModelFactory.getProfileService();
        mInboxInterface = ModelFactory.getInboxService();
    }

    /**
     * Runs on every start whatever isFirstStart is, so the listener registration below repeats on
     * each start. The true flag adds the listener, and destroy passes false with the same
     * mUnreadChangeListener instance to remove it.
     */
    @Override
    public void start(boolean isFirstStart) {
        // The cached user is rendered at once, before any network call. loadHomeIndex fills the
        // counters later, when its callback arrives.
        loadLoginUser();
        checkInviteFriendsBadge();//check气泡
        loadHomeIndex();
        //add listener
        Unicorn.addUnreadCountChangeListener(mUnreadChangeListener, true);
    }

    @Override
    public void checkNotificationBadge() {
        // Customer-service unread messages take precedence. If Unicorn reports any, the badge
        // shows at once and the inbox service is not asked.
        if (Unicorn.getUnreadCount() > 0) {
            mView.showNewNotificationBadge();
        } else {
            mInboxInterface.getUnreadNotificationCount(new InboxInterface.GetUnreadNotificationCallback() {
                @Override
                public void onAuthFailed() {
                }

                @Override
                public void onSuccess(UnreadBean unread) {
                    // System and event counts are summed. For example 2 + 0 = 2 shows the badge,
                    // and 0 + 0 hides it.
                    int unreadCount = unread.getSystemUnreadCount() + unread.getEventUnreadCount();
                    if (mView.noActive()) return;

                    if (unreadCount > 0) {
                        mView.showNewNotificationBadge();
                    } else {
                        mView.hideNewNotificationBadge();
                    }
                }

                @Override
                public void onFailed(int reason, @NonNull String msg) {
                    Logger.e(msg);
                    // On failure the message is only logged, never shown to the user, and the
                    // badge is hidden.
                    if (mView.noActive()) return;
                    mView.hideNewNotificationBadge();
                }
            });
        }
    }

    @Override
    public void clickMyDecorFund() {
        mView.jumpTo("native://MyDecorFund");
    }

    /**
     * Reads a local flag only, with no network call. The badge stays visible until
     * clickInviteFriends marks the page as entered.
     */
    private void checkInviteFriendsBadge() {
        if (mProfileInterface.isInviteFriendsPageEntered()) {
            mView.hideNewInviteBadge();
        } else {
            mView.showNewInviteBadge();
        }
    }

    private void loadWaitingEvalOrder() {
        if (mProfileInterface.isUserLogin()) {
            mProfileInterface.getWaitingEvalOrderCount(new ProfileInterface.GetWaitingEvalOrderCountCallBack() {
                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) return;

                    mView.logOutShowLogIn();
                }

                @Override
                public void onSuccess(@Nullable String promotion, int waitingEvalOrderCount) {
                    if (mView.noActive()) return;

                    mView.showEvalNotice(waitingEvalOrderCount, promotion);
                }

                @Override
                public void onFailed(int reason, @NonNull String msg) {

                }
            });
        }
    }

    /**
     * A null bean means no cached user, and render(null, null) then draws the logged-out
     * placeholders.
     */
    private void loadLoginUser() {
        UserBean userBean = mProfileInterface.getLoginUserBean();

        if (userBean != null) {
            mView.render(userBean.getAvatarURL(), userBean.getNickname());
        } else {
            mView.render(null, null);
        }
    }

    private void loadUserIsVip() {
        if (mProfileInterface.isUserLogin()) {
            mProfileInterface.getVipPrivilege(new ProfileInterface.GetVipPrivilegeCallBack() {
                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) return;

                    mView.logOutShowLogIn();
                    mView.hideVip();
                }

                @Override
                public void onNotVip(VipPrivilegeBean bean) {
                    if (mView.noActive()) return;

                    if (bean.getStatus() == 0) {
                        mWareId = bean.getVipWareId();
                        mView.showVip();
                    } else {
                        mWareId = null;
                        mView.hideVip();
                    }
                }

                @Override
                public void onIsVip(VipPrivilegeBean bean) {
                    if (mView.noActive()) return;

                    mWareId = null;
                    mView.showVip();
                }

                @Override
                public void onFailed(int reason, @NonNull String msg) {
                    mView.showMessage(msg);
                    mView.hideVip();
                }
            });
        } else {
            mView.hideVip();
        }
    }

    /**
     * Runs only when logged in. Logged out, the counters keep whatever the view last showed.
     */
    private void loadHomeIndex() {
        if (mProfileInterface.isUserLogin()) {
            mProfileInterface.getHomeIndex(new ProfileInterface.GetHomeIndexCallback() {

                @Override
                public void onSuccess(@NonNull HomeIndexBean bean) {
                    if (mView.noActive()) return;
                    //云币
                    if (bean.getDatiBalance() != null) {
                        // A null balance skips this call and leaves the previous value on screen.
                        mView.showDatiBalance(bean.getDatiBalance());
                    }
                    //Coupon
                    if (String.valueOf(bean.getCouponCount()) != null) {
                        mView.showCouponNum(String.valueOf(bean.getCouponCount()));
                    }
                    //收藏
                    if (String.valueOf(bean.getCollectionCount()) != null) {
                        mView.showCollectionNum(String.valueOf(bean.getCollectionCount()));
                    }
                    //我的等级
                    mView.showGrading(bean.getGradingStatus());
                    //红点
                    if (bean.getUnreadCount() != null && Integer.parseInt(bean.getUnreadCount()) > 0) {
                        // Reached only when the string count parses above zero, for example "3". A
                        // null or "0" count skips this, and nothing here hides a badge already
                        // shown.
                        mView.showNewNotificationBadge();
                    }
                    //我的评论
                    if (bean.getCommentOrder() != null) {
                        // Fills the same evaluation notice as loadWaitingEvalOrder, using the
                        // count and promotion nested in the home index.
                        mView.showEvalNotice(bean.getCommentOrder().getWaitingEvalOrderCount(), bean.getCommentOrder().getPromotion());
                    }
                }

                @Override
                public void onFailed(int reason, @NonNull String msg) {
                    mView.showMessage(msg);
                }

                @Override
                public void onAuthFailed() {
                }
            });
        }
    }

    @Override
    public void clickSystemSetting() {
        mView.jumpTo("native://SystemSetting");
    }

    @Override
    public void clickAvatar() {
        // Returns without navigating when the view is no longer active.
        if (mView.noActive()) return;

        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://ProfileDetail");
        } else {
            // Logged out, the tap opens Login with this entry's sourceId as login_source. The
            // other click handlers follow the same pattern, each with its own Entry constant.
            mView.jumpTo("native://Login?login_source=" + Entry.MY_PROFILE.sourceId);
        }
    }

    @Override
    public void clickVipIcon() {
        String nativeLinkToGo;
        if (mProfileInterface.isUserLogin()) {
            if (Empty.isNotEmpty(mWareId)) {
                nativeLinkToGo = "native://PinWareDetail?ware_id=" + mWareId;
            } else {
                nativeLinkToGo = "native://Vip";
            }
        } else {
            nativeLinkToGo = "native://Login?login_source=" + Entry.MY_VIP.sourceId;
        }
        mView.jumpTo(nativeLinkToGo);
    }

    @Override
    public void clickPinOrder() {
        if (mProfileInterface.isUserLogin()) {
            // Only the logged-in path writes the pay_original value; the login path leaves it
            // untouched.
            SP.put(mView.getActivity(), "pay_original", 2);
            mView.jumpTo("native://PinOrderList");
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_PIN_ORDERS.sourceId);
        }
    }

    @Override
    public void clickTuanOrder() {
        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://OrderQuery");
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_TUAN_ORDERS.sourceId);
        }
    }

    @Override
    public void clickWaitingEvalOrder() {
        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://DecorEvaluateList");
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_UNCOMMENTED_ORDERS.sourceId);
        }
    }

    @Override
    public void clickCoupons() {
        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://CouponList");
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_COUPONS.sourceId);
        }
    }

    @Override
    public void clickSchedule() {
        mView.jumpTo("native://ScheduleCategoryList");
    }

    @Override
    public void clickAccounting() {
        mView.jumpTo("native://DecorExpense");
    }

    @Override
    public void clickCollect() {
        if (mProfileInterface.isUserLogin()) {
            mView.jumpTo("native://MyCollection");
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_COLLECTIONS.sourceId);
        }
    }

    @Override
    public void clickInstallment() {
        UserBean bean = mProfileInterface.getLoginUserBean();
        // Needs both the login flag and a non-null bean, because the URL carries the user id, the
        // token as skey and a fixed app_name. Uri.Builder encodes each query value.
        if (mProfileInterface.isUserLogin() && bean != null) {
            Uri.Builder builder = Uri.parse("https://m.homedecor.example/pin/order/gradingStatus").buildUpon();
            builder.appendQueryParameter("tg_user_id", String.valueOf(bean.getUserId()))
                    .appendQueryParameter("skey", bean.getToken())
                    .appendQueryParameter("app_name", "eldedor");
            mView.jumpTo(builder.toString());
        } else {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_INSTALLMENT.sourceId);
        }
    }

    @Override
    public void clickNotification() {
        mView.jumpTo("native://NotificationCenter");
    }


    @Override
    public void clickHelpCal() {
        mView.jumpTo("native://Calculator");
    }

    @Override
    public void clickInviteFriends() {
        String inviteFriendsUrl = mProfileInterface.getInviteFriendsUrl();

        // An empty invite URL is treated as logged out and opens Login. Otherwise the page opens
        // and is then marked as entered, so the next checkInviteFriendsBadge hides the badge.
        if (Empty.isEmpty(inviteFriendsUrl)) {
            mView.jumpTo("native://Login?login_source=" + Entry.MY_INVITE_FRIEND.sourceId);
        } else {
            mView.jumpTo(inviteFriendsUrl);
            mProfileInterface.markInviteFriendsPageEntered();
        }
    }

    /**
     * Ignores the count it receives and re-runs checkNotificationBadge, so Unicorn and inbox
     * counts are both taken into account.
     */
    private UnreadCountChangeListener mUnreadChangeListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            checkNotificationBadge();
        }
    };

    @Override
    public void destroy() {
        super.destroy();

        // Passing false removes the listener added in start; it must be the same instance for the
        // removal to match.
        Unicorn.addUnreadCountChangeListener(mUnreadChangeListener, false);
    }
}
