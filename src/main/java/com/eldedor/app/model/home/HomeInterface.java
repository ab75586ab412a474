/*
 * Declares the home-screen model: update and version checks, splash and popup handling, new-user
 * popups, page and tab configuration, daily recommendations, red-tip badges, and local flags for
 * spotlights, guide windows and the decoration page. Some operations report results through nested
 * callback interfaces passed as arguments. Others return RxJava Single, Completable, Flowable or
 * Observable values. It extends BaseInterface, whose callback types several nested interfaces
 * reuse.
 */
package com.eldedor.app.model.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.home.bean.CopyWriting;
import com.eldedor.app.model.home.bean.HomeConfigBean;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.HomePopupBean;
import com.eldedor.app.model.home.bean.InspirationPageConfigBean;
import com.eldedor.app.model.home.bean.NewUserPopupModel;
import com.eldedor.app.model.home.bean.PersonalData;
import com.eldedor.app.model.home.bean.PinWareBean;
import com.eldedor.app.model.home.bean.RecommendBean;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;
import com.eldedor.app.model.home.bean.StyleBean;
import com.eldedor.app.model.home.bean.UpdateModel;
import com.eldedor.app.model.home.bean.VersionBean;
import com.eldedor.app.model.home.bean.daily.DailySpecialJsonModel;
import com.eldedor.app.model.home.bean.daily.DailySpecialModel;
import com.eldedor.app.model.home.bean.follow.AuthorModel;
import com.eldedor.app.model.home.bean.follow.GetFollowPageModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public interface HomeInterface extends BaseInterface {

    /**
     * Completes or errors with no payload, unlike checkForUpdate, which emits an UpdateModel.
     */
    Completable checkForForceUpdate();

    Single<UpdateModel> checkForUpdate();

    /**
     * The result reaches the non-null callback either as onSuccess with the ware list or as
     * onFailed with a code and message.
     */
    void getPinWares(int branchId, @NonNull GetPinWaresCallBack callback);

    /**
     * The outcome arrives through exactly one of GetPopupCallBack's methods: a failure, a new
     * version, or a promotion.
     */
    void getPopup(@NonNull GetPopupCallBack callback);

    /**
     * Success carries a HomePageConfigBean. Other outcomes go through the methods inherited from
     * NetErrorCallBack.
     */
    void getConfig(@NonNull GetConfigCallBack callback);

    /**
     * A Flowable, so it may emit more than one item, unlike the Single returned by
     * getLatestUnreadPopup.
     */
    Flowable<SplashOrPopupBean> getSplash();

    void checkLocalInstalledApp();

    interface IsDisplayDecorCallback extends BaseCallback {
        void onSuccess(boolean isDisplay);
    }

    interface IsDisplayButtonCallback extends BaseCallback {
        void onSuccess(boolean isDisplay);
    }

    boolean isDecorPageEntered();

    void markDecorPageEntered();

    /**
     * Synchronous and may return null, so callers must handle that case. fetchHomeIndex returns
     * the same bean type from the network.
     */
    @Nullable
    HomeConfigBean getLocalHomeConfig();

    interface GetStyleListCallback extends BaseCallback {
        void onSuccess(@NonNull List<StyleBean> styles);
    }

    interface GetHomePopupCallback extends BaseCallback {

        void onSuccess(@NonNull HomePopupBean popup);
    }

    /**
     * PersonalData is marked deprecated. Its isAvailable needs a positive stage and a non-empty
     * style.
     */
    PersonalData getPersonalData();

    /**
     * Keeps the decoration stage and style on the device and sends them to the server.
     */
    void savePersonalData(int stage, String style);

    void uploadDecorationInfo();

    boolean isPersonalDataUpload();

    boolean haveLocalDecorInfo();

    void updateDesignRedTip(List<String> tips);

    void updateAccountRedTip(List<String> tips);

    void isDisplayButton(IsDisplayButtonCallback callback);

    void addDecorEvaluatingNotice();

    void getMainCopyWriting(GetMainCopyWritingCallBack callBack);

    void markPopupComplete(int id);

    void markSplashOrPopupClicked(int id);

    /** The home popup was shown: the same as markPopupComplete. */
    void popupDisplayed(int id);

    /** The home popup was tapped: the same as markSplashOrPopupClicked. */
    void popupClicked(int id);

    /**
     * Does not extend BaseCallback and declares only onSuccess, so it has no failure path.
     */
    interface GetGuideWindowStateCallback {
        void onSuccess(HashMap<String, Boolean> state);
    }

    /**
     * Returns a HashMap keyed by String directly, the same map type GetGuideWindowStateCallback
     * delivers.
     */
    HashMap<String, Boolean> getGuideWindowState();

    void updateGuideWindowState(String tag);

    boolean isRecommendSpotlightShown();

    void makeRecommendSpotlightShown(boolean isShown);

    Single<List<AuthorModel>> getAuthorList(int page);

    /**
     * Emits a Boolean paired with a VersionBean. system must not be null.
     */
    Single<Pair<Boolean, VersionBean>> checkVersionInfo(@NonNull String system);

    Single<Pair<Boolean, List<String>>> checkDesignRedTip();

    Single<Pair<Boolean, List<String>>> checkAccountRedTip();

    Completable getDesignApply(String name, String phone, String captcha);

    /**
     * Compares two version strings synchronously and returns a boolean.
     */
    boolean checkVersionUpdate(String oldVersion, String newVersion);

    /**
     * lastId is a boxed Integer and may be null. page is a primitive int.
     */
    Single<GetFollowPageModel> getFollowPageConfig(Integer lastId, int page);

    boolean isFollowSpotlightShown();

    void makeFollowSpotlightShown(boolean isShown);

    boolean shouldAskNotificationPermission(int index);

    boolean shouldShowArticleSpotlight();

    Observable<CopyWriting> getTabConfig();

    /**
     * isFirstRequest is an int, not a boolean. fetchDailyRecommendedJsonList takes the same
     * arguments and differs only in its result type.
     */
    Single<DailySpecialModel> fetchDailyRecommendedList(int isFirstRequest, String deviceToken);

    Single<DailySpecialJsonModel> fetchDailyRecommendedJsonList(int isFirstRequest, String deviceToken);

    /** The older recommended tab's list: guides, banners and cards, from the same endpoint. */
    Single<RecommendBean> fetchRecommendedList(int isFirstRequest);

    Single<SplashOrPopupBean> getLatestUnreadPopup();

    Completable getDecorCompanyDesign(String name, String mobile, String type);

    Single<NewUserPopupModel> getNewUserPopups(boolean getDataSuccess);

    /**
     * Both this and makeNewUserPopupNextShow take one NewUserPopupModel and complete without a
     * value.
     */
    Completable makeNewUserPopupShown(NewUserPopupModel newUserPopup);

    Completable makeNewUserPopupNextShow(NewUserPopupModel newUserPopup);

    Single<HomeConfigBean> fetchHomeIndex();

    Single<InspirationPageConfigBean> getInspirationPageConfig();

    interface GetMainCopyWritingCallBack {
        void onSuccess(CopyWriting copyWriting);
    }

    /**
     * Extends no base callback, so failures arrive only through onFailed.
     */
    interface GetPopupCallBack {
        void onFailed(int code, @NonNull String message);

        /**
         * All three values are non-null: the version, its list of update lines, and the download
         * URL.
         */
        void onNewUpdate(@NonNull String version, @NonNull List<String> updateInfo, @NonNull String downloadUrl);

        /**
         * Only title may be null.
         */
        void onPromotion(int id, @NonNull String imageUrl, @NonNull String linkUrl, @Nullable String title);
    }

    interface GetPinWaresCallBack {
        void onFailed(int code, @NonNull String message);

        void onSuccess(@NonNull List<PinWareBean> pinWares);
    }

    /**
     * Adds onSuccess to the methods inherited from BaseInterface.NetErrorCallBack.
     */
    interface GetConfigCallBack extends BaseInterface.NetErrorCallBack {
        void onSuccess(@NonNull HomePageConfigBean config);
    }
}
