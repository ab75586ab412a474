/*
 * Gives EventBus a prebuilt table of each subscriber class and its event handler methods, so
 * registering one of these classes needs no reflective scan for annotated methods. The static
 * initializer runs once, when the class is initialized, and fills one shared map through putIndex
 * before any lookup can reach it. EventBus then calls getSubscriberInfo with the class of each
 * object it registers. Each entry names a handler method and its event type, plus a delivery
 * thread, priority and sticky flag where they are given. Handlers are matched by method name and
 * parameter type, so renaming a handler or changing its parameter means changing its entry here.
 */
package com.eldedor.app.decor;

import com.norvonia.togo.wxapi.WXPayEntryActivity;
import com.eldedor.app.core.foundation.LogoutEvent;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.bridge.BridgeWebView;
import com.eldedor.app.decor.page.articledetail.ArticleDetailViewModel;
import com.eldedor.app.decor.page.articledetail.CommentDialogFragment;
import com.eldedor.app.decor.page.articledetail.event.ArticleLikeEvent;
import com.eldedor.app.decor.page.articledetail.event.CommentSuccessEvent;
import com.eldedor.app.decor.page.authordetail.article.ArticleProductViewModel;
import com.eldedor.app.decor.page.authordetail.image.ImageProductFragment;
import com.eldedor.app.decor.page.base.CreatePageEvent;
import com.eldedor.app.decor.page.budgetdetail.BudgetDetailPresenter;
import com.eldedor.app.decor.page.budgetsetting.BudgetModifyEvent;
import com.eldedor.app.decor.page.collection.content.item.CollectionContentFragment;
import com.eldedor.app.decor.page.commonweb.CommonWebFragment;
import com.eldedor.app.decor.page.commonweb.CommonWebPresenter;
import com.eldedor.app.decor.page.commonweb.event.ReserveSucceedEvent;
import com.eldedor.app.decor.page.contentfilter.TagConfirmEvent;
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserPresenter;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.page.imagedetail.event.FetchImageListEvent;
import com.eldedor.app.decor.page.imagedetail.event.ImageLikedEvent;
import com.eldedor.app.decor.page.login.BaseLoginPresenter;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.login.bindmobile.BindMobilePresenter;
import com.eldedor.app.decor.page.login.code.CodeLoginPresenter;
import com.eldedor.app.decor.page.login.event.BindMobileEvent;
import com.eldedor.app.decor.page.login.event.LoginPageEnterEvent;
import com.eldedor.app.decor.page.login.event.LoginStatusChangeEvent;
import com.eldedor.app.decor.page.login.event.LoginSuccessEvent;
import com.eldedor.app.decor.page.login.event.MobileChangeEvent;
import com.eldedor.app.decor.page.main.MainViewModel;
import com.eldedor.app.decor.page.main.account.AccountViewModel;
import com.eldedor.app.decor.page.main.decor.DecorViewModel;
import com.eldedor.app.decor.page.main.home.HomeViewModel;
import com.eldedor.app.decor.page.main.home.content.HomeContentListFragment;
import com.eldedor.app.decor.page.main.home.content.HomeContentListViewModel;
import com.eldedor.app.decor.page.main.home.helper.WideScrollToTopEvent;
import com.eldedor.app.decor.page.pinware.PinWareFragment;
import com.eldedor.app.decor.page.profile.ProfileFragment;
import com.eldedor.app.decor.page.scheduleaddmemo.ScheduleAddMemoPresenter;
import com.eldedor.app.decor.page.schedulecategorylist.ItemEvent;
import com.eldedor.app.decor.page.scheduletododetail.ScheduleTodoDetailPresenter;
import com.eldedor.app.decor.page.scheduletodolist.ScheduleTodoListPresenter;
import com.eldedor.app.decor.page.scheduletodolist.event.MemoEvent;
import com.eldedor.app.decor.page.scheduletodolist.event.ScheduleDetailEvent;
import com.eldedor.app.decor.page.storeaddresslist.StoreAddressEvent;
import com.eldedor.app.decor.page.storeaddresslist.StoreAddressListPresenter;
import com.eldedor.app.decor.page.tagresult.item.TagResultFragment;
import com.eldedor.app.decor.widget.dialog.ReserveDialog;
import com.eldedor.app.model.decor.event.OnBranchChangedEvent;
import com.eldedor.app.model.design.entity.SocialReserveEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class AppEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only inside the static block and read only by getSubscriberInfo, so after class
     * initialization it is only read. Being a HashMap, it holds one entry per class: a second
     * putIndex for the same class would replace the first entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each SimpleSubscriberInfo takes the subscriber class, a flag set to true so that
        // EventBus also looks up the superclass in this index, and the handler list. The
        // three-argument SubscriberMethodInfo sets main-thread delivery and leaves priority at 0
        // and sticky off.
        putIndex(new SimpleSubscriberInfo(CodeLoginPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MobileChangeEvent.class, ThreadMode.MAIN),
        }));

        // An entry with only a method name and event type defaults to ThreadMode.POSTING, priority
        // 0 and no sticky delivery, so the handler runs on whichever thread posted the event.
        putIndex(new SimpleSubscriberInfo(ArticleDetailViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserLogin", LoginSuccessEvent.class),
        }));

        // The five-argument form sets priority 0 and sticky true. On register, this handler at
        // once receives the last MobileChangeEvent sent with postSticky, as well as any posted
        // later.
        putIndex(new SimpleSubscriberInfo(BaseLoginPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MobileChangeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(BridgeWebView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBranchSelectEvent", OnBranchChangedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(CommonWebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBranchChanged", OnBranchChangedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CropImageEvent.class, ThreadMode.MAIN),
        }));

        // As in the other sticky entries, a ScheduleDetailEvent posted sticky before this
        // presenter registers is still delivered to it, on the main thread.
        putIndex(new SimpleSubscriberInfo(ScheduleTodoDetailPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ScheduleDetailEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(PinWareFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CreatePageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(HomeContentListViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFetchImageListEvent", FetchImageListEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ScheduleAddMemoPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MemoEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ImageProductFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onImageLikedEvent", ImageLikedEvent.class),
        }));

        // One entry per event type. A single LogoutEvent post reaches this onLogout,
        // MainViewModel.onLogout and the LogoutEvent handler of AccountViewModel, for every
        // registered instance of each.
        putIndex(new SimpleSubscriberInfo(DecorViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReserveCouponSuccess", ReserveDialog.ReserveEvent.class),
            new SubscriberMethodInfo("onBranchChangeEvent", OnBranchChangedEvent.class),
            new SubscriberMethodInfo("onLogout", LogoutEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(StoreAddressListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StoreAddressEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ArticleProductViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onArticleLikedEvent", ArticleLikeEvent.class),
        }));

        // These four handlers share the like events with other classes. One ImageLikedEvent post
        // reaches every registered instance of this class, ImageProductFragment,
        // CollectionContentFragment and TagResultFragment.
        putIndex(new SimpleSubscriberInfo(HomeContentListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTagSelected", TagConfirmEvent.class),
            new SubscriberMethodInfo("onWideScrollToTop", WideScrollToTopEvent.class),
            new SubscriberMethodInfo("onArticleLikedEvent", ArticleLikeEvent.class),
            new SubscriberMethodInfo("onImageLikedEvent", ImageLikedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ImageBrowserPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ImageBrowserEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LoginStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        // The application class is indexed like any other subscriber, but it is only notified
        // while an instance of it is registered with the bus.
        putIndex(new SimpleSubscriberInfo(DecorApplication.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSocialReserveDialogEvent", SocialReserveEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(CommentDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceiveCommentSuccessEvent", CommentSuccessEvent.class, ThreadMode.MAIN),
        }));

        // The two onEventMainThread entries are overloads, told apart by their event type.
        // LoginPageEnterEvent is listed twice, so one post of it calls both onEventMainThread and
        // onLoginStateChange on the same instance. None of these four entries sets a ThreadMode,
        // so all four run on the posting thread.
        putIndex(new SimpleSubscriberInfo(AccountViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LoginPageEnterEvent.class),
            new SubscriberMethodInfo("onEventMainThread", LogoutEvent.class),
            new SubscriberMethodInfo("onEventMainThread", LoginSuccessEvent.class),
            new SubscriberMethodInfo("onLoginStateChange", LoginPageEnterEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(HomeViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginSuccessEvent", LoginSuccessEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ScheduleTodoListPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ItemEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(CollectionContentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onImageLikedEvent", ImageLikedEvent.class),
            new SubscriberMethodInfo("onArticleLikedEvent", ArticleLikeEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(BudgetDetailPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onBudgetModify", BudgetModifyEvent.class),
        }));

        // A sticky main-thread handler. It receives a WxPayEvent posted sticky before this
        // activity registers, which can happen when the activity starts after the event is posted.
        putIndex(new SimpleSubscriberInfo(WXPayEntryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", Statistics.WxPayEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(CommonWebPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReserveSucceed", ReserveSucceedEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(TagResultFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onImageLikedEvent", ImageLikedEvent.class),
            new SubscriberMethodInfo("onArticleLikedEvent", ArticleLikeEvent.class),
        }));

        // ThreadMode.POSTING makes this handler run on the thread that posts BindMobileEvent,
        // where the other sticky onEventMainThread entries here use MAIN. Sticky true still
        // replays the last sticky BindMobileEvent when the presenter registers.
        putIndex(new SimpleSubscriberInfo(BindMobilePresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BindMobileEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(MainViewModel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLogout", LogoutEvent.class),
        }));

    }

    /**
     * Keys each entry by the class the info reports about itself, so the map key always matches
     * the class given to the SimpleSubscriberInfo constructor.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for the class of each registered object and, because every entry here
     * sets the superclass flag, again for each superclass. For example, registering a subclass
     * that is not listed returns null for that subclass, and EventBus then scans it by reflection.
     * The lookup then continues up the class chain, where a listed superclass is found here.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches give the map's result, so a class missing from the index yields null,
        // which tells EventBus to fall back to reflection for it.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
