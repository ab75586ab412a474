/*
 * Turns string urls into Android page launches. The scheme picks the path: native urls name a page
 * directly, app and eldedor urls carry a numeric app flag that is turned into a page name or a
 * forward callback, http and https urls are encoded into the CommonWeb page, and settings urls
 * open a system screen. Every path reads three static lookup tables, which loadJumpMappings fills
 * from one list of Mapping entries when the class loads. Single jumps start their target at once
 * and honour login-required pages, forward callbacks and request codes. jumpUrisTo instead turns
 * several urls into intents and starts them together as one back stack.
 */
package com.eldedor.app.decor.router;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.norvonia.togo.activity.decorexperiencefunc.DecorationExpStatusActivity;
import com.norvonia.togo.activity.decorexperiencefunc.DecorationExperienceActivity;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.page.about.AboutActivity;
import com.eldedor.app.decor.page.addressedit.AddressEditActivity;
import com.eldedor.app.decor.page.addressmanager.AddressManagerActivity;
import com.eldedor.app.decor.page.apartdesign.ApartDesignActivity;
import com.eldedor.app.decor.page.articledetail.ArticleDetailActivity;
import com.eldedor.app.decor.page.authordashboard.AuthorDashboardActivity;
import com.eldedor.app.decor.page.branchpicker.BranchPickerActivity;
import com.eldedor.app.decor.page.buildstore.BuildStoreActivity;
import com.eldedor.app.decor.page.buildstorecomment.BuildStoreCommentActivity;
import com.eldedor.app.decor.page.buildstoredetail.BuildStoreDetailActivity;
import com.eldedor.app.decor.page.calculator.curtain.CurtainsActivity;
import com.eldedor.app.decor.page.calculator.floortile.FloorTileActivity;
import com.eldedor.app.decor.page.calculator.floorwood.FloorWoodActivity;
import com.eldedor.app.decor.page.calculator.home.CalculatorActivity;
import com.eldedor.app.decor.page.calculator.paint.PaintActivity;
import com.eldedor.app.decor.page.calculator.wallpaper.WallPaperActivity;
import com.eldedor.app.decor.page.calculator.walltile.WallTileActivity;
import com.eldedor.app.decor.page.commentcompany.CommentCompanyActivity;
import com.eldedor.app.decor.page.commonweb.CommonWebActivity;
import com.eldedor.app.decor.page.couponlist.CouponListActivity;
import com.eldedor.app.decor.page.couponselect.CouponSelectActivity;
import com.eldedor.app.decor.page.cropimage.CropImageActivity;
import com.eldedor.app.decor.page.decorchannel.DecorChannelActivity;
import com.eldedor.app.decor.page.decorcompanydetail.DecorCompanyDetailActivity;
import com.eldedor.app.decor.page.decorcompanylist.DecorCompanyListActivity;
import com.eldedor.app.decor.page.decorevaluatedetail.DecorEvaluateDetailActivity;
import com.eldedor.app.decor.page.decorevaluatelist.DecorEvaluateListActivity;
import com.eldedor.app.decor.page.decorexpense.DecorExpenseActivity;
import com.eldedor.app.decor.page.expensetable.ExpenseTableActivity;
import com.eldedor.app.decor.page.experiencearticle.ExperienceArticleActivity;
import com.eldedor.app.decor.page.feedback.FeedbackActivity;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;
import com.eldedor.app.decor.page.freedesignapply.FreeDesignApplyActivity;
import com.eldedor.app.decor.page.guidance.GuidanceActivity;
import com.eldedor.app.decor.page.hackjump.HackJumpActivity;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.eldedor.app.decor.page.imagepicker.ImagePickerActivity;
import com.eldedor.app.decor.page.inspirationlist.InspirationListActivity;
import com.eldedor.app.decor.page.installmentresult.InstallmentResultActivity;
import com.eldedor.app.decor.page.lab.LabActivity;
import com.eldedor.app.decor.page.loancalculator.LoanCalculatorActivity;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.map.MapActivity;
import com.eldedor.app.decor.page.meituangrouplist.MeiTuGroupListActivity;
import com.eldedor.app.decor.page.meituimageviewer.MeiTuImageViewerActivity;
import com.eldedor.app.decor.page.meitulist.MeiTuListActivity;
import com.eldedor.app.decor.page.meiturecommenddetail.MeiTuRecommendDetailActivity;
import com.eldedor.app.decor.page.meitusingledetail.MeiTuSingleDetailActivity;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListActivity;
import com.eldedor.app.decor.page.mycommoncollection.MyCommonCollectionActivity;
import com.eldedor.app.decor.page.mydecorfund.MyDecorFundActivity;
import com.eldedor.app.decor.page.mydecorstage.MyDecorStageActivity;
import com.eldedor.app.decor.page.myjingyancollection.MyJingYanCollectionActivity;
import com.eldedor.app.decor.page.mypinwarecollection.MyPinWareCollectionActivity;
import com.eldedor.app.decor.page.newmycollection.NewMyCollectionActivity;
import com.eldedor.app.decor.page.notificationcenter.NotificationCenterActivity;
import com.eldedor.app.decor.page.notificationlist.NotificationListActivity;
import com.eldedor.app.decor.page.onlinequote.OnlineQuoteActivity;
import com.eldedor.app.decor.page.onlinequotesuccess.OnlineQuoteSuccessActivity;
import com.eldedor.app.decor.page.openregisteredgift.OpenRegisteredGiftActivity;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.decor.page.personaldata.PersonalDataActivity;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;
import com.eldedor.app.decor.page.picturegallery.PictureGalleryActivity;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.page.pinorderdetails.PinOrderDetailsActivity;
import com.eldedor.app.decor.page.pinorderlists.PinOrderListsActivity;
import com.eldedor.app.decor.page.pinwaredetail.PinWareDetailActivity;
import com.eldedor.app.decor.page.pinwarelist.PinWareListActivity;
import com.eldedor.app.decor.page.profiledetail.ProfileDetailActivity;
import com.eldedor.app.decor.page.profileeditnickname.ProfileEditNicknameActivity;
import com.eldedor.app.decor.page.proprietorcomment.ProprietorCommentActivity;
import com.eldedor.app.decor.page.realcasedetail.RealCaseDetailActivity;
import com.eldedor.app.decor.page.realcaseimageviewer.RealCaseImageViewerActivity;
import com.eldedor.app.decor.page.realcaselist.RealCaseListActivity;
import com.eldedor.app.decor.page.recommendlistdetail.RecommendListDetailActivity;
import com.eldedor.app.decor.page.registeredgiftsuccess.RegisteredGiftSuccessActivity;
import com.eldedor.app.decor.page.scheduleaddmemo.ScheduleAddMemoActivity;
import com.eldedor.app.decor.page.schedulecategorylist.ScheduleCategoryListActivity;
import com.eldedor.app.decor.page.schedulememolist.ScheduleMemoListActivity;
import com.eldedor.app.decor.page.scheduletododetail.ScheduleTodoDetailActivity;
import com.eldedor.app.decor.page.scheduletodolist.ScheduleTodoListActivity;
import com.eldedor.app.decor.page.selectedimagesviewer.SelectedImagesViewerActivity;
import com.eldedor.app.decor.page.specialdecor.SpecialDecorActivity;
import com.eldedor.app.decor.page.storeaddresslist.StoreAddressListActivity;
import com.eldedor.app.decor.page.systemsetting.SystemSettingActivity;
import com.eldedor.app.decor.page.terminal.TerminalActivity;
import com.eldedor.app.decor.page.trackexpense.TrackExpenseActivity;
import com.eldedor.app.decor.page.tuandetail.TuanDetailActivity;
import com.eldedor.app.decor.page.tuanorderdetail.TuanOrderDetailActivity;
import com.eldedor.app.decor.page.tuanorderquery.TuanOrderQueryActivity;
import com.eldedor.app.decor.page.web.WebViewActivity;
import com.eldedor.app.decor.page.webhalf.WebHalfActivity;
import com.eldedor.app.decor.page.webviewtest.WebViewTestActivity;
import com.eldedor.app.model.ModelFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Router {
    /**
     * Maps a page name, which is the host of a native url such as Login or CommonWeb, to its
     * Mapping. Only entries with a non-empty native flag are stored here.
     */
    private static HashMap<String, Mapping> mNativeJumpMap;
    /**
     * Maps an app flag, which is the host of an app or eldedor url such as 10100, to the page name
     * of the same entry, so an app url can be rewritten into a native url.
     */
    private static HashMap<String, String> mApp2NativeJumpMap;
    /**
     * Maps an app flag to an entry that carries a forward callback. startActivityWithAppUrl reads
     * it only after mApp2NativeJumpMap has no match for the flag.
     */
    private static HashMap<String, Mapping> mApp2CallbackJumpMap;
    /**
     * Every public jump reads this flag through checkRouterTableState. It starts true, and the
     * static block below fills the tables during class initialisation, so the tables exist before
     * any static method of this class can run.
     */
    private static boolean isRouterTableLoaded = true;

    static { loadJumpMappings(); }

    public static void initialize() {
        // The flag starts true and the tables are already filled, so this check normally logs an
        // error and returns without reloading. The background load runs only while the flag is
        // false.
        if (isRouterTableLoaded) {
            Debug.e("Router 已经实例化完成, 重复调用初始化");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                loadJumpMappings();
                // The flag is set only after loadJumpMappings returns, so until then
                // checkRouterTableState throws IllegalStateException on every jump.
                isRouterTableLoaded = true;
            }
        }).start();
    }



    public static void jumpTo(@NonNull Context context, @NonNull String url) {
        checkRouterTableState();

        Log.d("Router", url);

        Uri uri = Uri.parse(url);
        switch (uri.getScheme()) {
            case "native":
                startActivityWithNativeUrl(context, uri);
                break;

            case "app":
            case "eldedor":
                startActivityWithAppUrl(context, uri);
                break;

            case "http":
            case "https":
                startActivityWithWebView(context, url);
                break;

            // Only the host Notification starts anything. Any other host passes through
            // startSystemSettingsActivity without starting a page.
            case "settings":
                startSystemSettingsActivity(context, uri.getHost());
                break;

            // Unknown schemes only reach Debug.wtf and start no page.
            default:
                Debug.wtf("无法匹配到相应的路由协议. 请务必排查原因.");
                break;
        }
    }

    /**
     * Builds one intent for the first url and one for each extra url, then starts them all in one
     * startActivities call. Android stacks them with the last url's page on top and the earlier
     * pages beneath it in order.
     */
    public static void jumpUrisTo(@NonNull Context context, @NonNull String jumpUri, String... jumpUris) {
        checkRouterTableState();

        // Only the first url is logged.
        Log.d("Router", jumpUri);

        List<Intent> intents = new ArrayList<>();

        ArrayList<String> urls = new ArrayList<>();
        urls.add(jumpUri);
        // A lone url is rejected here with IllegalArgumentException. jumpTo handles a single url.
        if (Empty.isEmpty(jumpUris)){
            throw new IllegalArgumentException("jumpUris不能为空");
        }
        urls.addAll(Arrays.asList(jumpUris));

        // A url that resolves to no intent is dropped, so the started stack can be shorter than
        // the list. This happens for an unknown scheme, an unknown page, qiyu, a callback-only app
        // flag or a settings host other than Notification.
        for (String url : urls){
            Intent intent = getIntentForUri(context,url);
            if (intent != null){
                intents.add(intent);
            }
        }

        // Intents started here never go through forward callbacks or startActivityForResult,
        // whatever their Mapping sets.
        context.startActivities(intents.toArray(new Intent[0]));
    }

    /**
     * Uses the same scheme dispatch as jumpTo, but returns the intent instead of starting it. It
     * returns null when the scheme is not recognised, and a missing scheme throws
     * NullPointerException at the switch, as in jumpTo.
     */
    private static Intent getIntentForUri(Context context, String url) {
        Uri uri = Uri.parse(url);
        switch (uri.getScheme()) {
            case "native":
                return getIntentWithNativeUrl(context, uri);


            case "app":
            case "eldedor":
                return getIntentWithAppUrl(context, uri);

            case "http":
            case "https":
                return getIntentWithWebView(context,url);

            case "settings":
                return getSystemSettingsIntent(context,uri.getHost());

            default:
                Debug.wtf("无法匹配到相应的路由协议. 请务必排查原因.");
                break;
        }

        return null;

    }

    /**
     * For host Notification, returns the app details settings intent for this package, with data
     * package:<package name>. It returns null for any other host. FLAG_ACTIVITY_NEW_TASK lets the
     * intent start from a non-Activity context.
     */
    private static Intent getSystemSettingsIntent(Context context, String host) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        switch (host){
            case "Notification":
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                return intent;
            default:
                return null;
        }
    }

    private static Intent getIntentWithWebView(Context context, String url) {
        String urlEnCoded = null;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            urlEnCoded = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getIntentWithNativeUrl(context, Uri.parse("native://CommonWeb?link_url=" + urlEnCoded));
    }

    /**
     * Rewrites an app url into a native url through mApp2NativeJumpMap and returns null otherwise.
     * Unlike startActivityWithAppUrl, it never looks in mApp2CallbackJumpMap, so a flag that has
     * only a callback yields no intent.
     */
    private static Intent getIntentWithAppUrl(Context context, Uri uri) {
        String nativeUrl = mApp2NativeJumpMap.get(uri.getHost());
        if (Empty.isNotEmpty(nativeUrl)) {
            return getIntentWithNativeUrl(context, Uri.parse(String.format("native://%s/?%s", nativeUrl, uri.getQuery())));
        } else {
            Debug.wtf("未匹配的App协议");
        }

        return null;

    }

    /**
     * Intent-building twin of startActivityWithNativeUrl, used by jumpUrisTo. It never runs
     * forward callbacks. A page with a non-default request code is still returned as a plain
     * intent, so no result comes back from it.
     */
    private static Intent getIntentWithNativeUrl(Context context, Uri uri) {
        String hostUrl = uri.getHost();
        Intent intent;
        // No entry in the table has the page name qiyu, and startActivityWithNativeUrl hands it to
        // CustomService instead, so here it yields null.
        if ("qiyu".equals(hostUrl)) {
            Debug.wtf("打开多个页面的同是还打开七鱼？？？，你确定吗？这种还没实现，自己像个法子吧");
            return null;
        } else {
            Mapping mapping = mNativeJumpMap.get(hostUrl);
            if (mapping == null) {
                Debug.wtf("跳转 url 对应的 jump 为空");
                return null;
            } else {
                // When no user is logged in, a login-required page is replaced by the Login page.
                // Only login_source from the original url is carried over, or an empty string, and
                // the original page's other parameters are not kept. The recursion ends only if
                // the Login entry itself does not require login.
                if (mapping.isMustLogin() && !ModelFactory.getProfileService().isUserLogin()) {
                    String source = uri.getQueryParameter("login_source");

                    Uri.Builder builder = Uri.parse("native://Login").buildUpon();
                    builder.appendQueryParameter("login_source", Empty.isNotEmpty(source) ? source : "");

                    return getIntentWithNativeUrl(context, builder.build());
                }
                Class targetClass = mapping.getTargetClass();
                if (targetClass == null) {
                    throw new IllegalArgumentException("未找到跳转的 Activity, 检查 Mapping 的 Target Class 配置是否正确");
                } else {
                    // getDistinctContext passes a Context through unchanged and substitutes the
                    // application context for a null one.
                    Intent intent2 = new Intent(getDistinctContext(context), targetClass);
                    Bundle bundle = new Bundle();
                    // Each non-empty query parameter becomes a String extra under the same key. A
                    // page reading a value such as position or amount gets text and must parse it.
                    // For a repeated key, getQueryParameter keeps only the first value.
                    for (String key : uri.getQueryParameterNames()) {
                        String value = uri.getQueryParameter(key);
                        if (Empty.isNotEmpty(value)) {
                            bundle.putString(key, value);
                        }
                    }

                    intent2.putExtras(bundle);
                    // A non-default request code is only logged here. The intent is still returned
                    // and later started without a result.
                    if (mapping.getRequestCode() != Mapping.DEFAULT_REQUEST_CODE) {
                        Debug.wtf("这是一个需要有返回结果的Activity，你确定要放在这里吗，暂时可还没实现打开多个有返回结果的Activity的方法，也不可能有吧");
                    }
                    intent = intent2;
                }
            }
        }
        return intent;
    }

    /**
     * Starts the same app details settings screen as getSystemSettingsIntent for host
     * Notification. For any other host, the intent is built and dropped without starting anything.
     */
    private static void startSystemSettingsActivity(Context context, String host) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        switch (host){
            case "Notification":
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Fragment version of jumpTo. Only native urls keep the Fragment itself. A page with a request
     * code is then started from the Fragment's host Activity, so its result arrives in that
     * Activity's onActivityResult. The other schemes pass getActivity(), which is null while the
     * Fragment is detached.
     */
    public static void jumpTo(@NonNull Fragment fragment, @NonNull String url) {
        checkRouterTableState();

        Log.d("Router", url);

        Uri uri = Uri.parse(url);
        switch (uri.getScheme()) {
            case "native":
                startActivityWithNativeUrl(fragment, uri);
                break;

            case "app":
            case "eldedor":
                startActivityWithAppUrl(fragment.getActivity(), uri);
                break;

            case "http":
            case "https":
                startActivityWithWebView(fragment.getActivity(), url);
                break;
            case "settings":
                startSystemSettingsActivity(fragment.getActivity(),uri.getHost());
                break;

            default:
                Debug.wtf("无法匹配到相应的路由协议. 请务必排查原因.");
                break;
        }
    }


    /**
     * Opens url as an app url when its host has a page in mApp2NativeJumpMap, and otherwise opens
     * fallbackUrl in CommonWeb. The scheme of url is not checked and callback-only flags are not
     * looked up, so such a flag always falls back to the web page. fallbackUrl is always encoded
     * as a web address, whatever its scheme.
     */
    public static void jumpTo(Context context, String url, String fallbackUrl) {
        checkRouterTableState();

        Uri uri = Uri.parse(url);
        if (mApp2NativeJumpMap.get(uri.getHost()) != null) {
            startActivityWithAppUrl(context, uri);
        } else {
            startActivityWithWebView(context, fallbackUrl);
        }
    }

    /**
     * Looks up the url's host and then runs the entry's forward callback, redirects to Login, or
     * starts the target page with the query parameters as String extras. The caller object is kept
     * as it is until the launch, so a request code can still be started from an Activity or
     * Fragment.
     */
    private static void startActivityWithNativeUrl(Object contextOrFragment, Uri uri) {
        String hostUrl = uri.getHost();
        // The host qiyu opens the customer service chat at once and skips the table lookup below.
        if ("qiyu".equals(hostUrl)) {
            CustomService.gotoQiyuService(getDistinctContext(contextOrFragment));
            return;
        }

        // An unknown page name is only logged, and nothing starts.
        Mapping mapping = mNativeJumpMap.get(hostUrl);
        if (mapping == null) {
            Debug.wtf("跳转 url 对应的 jump 为空");
        } else {
            // A forward callback takes priority over both the login check and the target class. It
            // receives only the context, never the url's parameters.
            if (mapping.getForwardCallback() != null) {
                mapping.getForwardCallback().forward(getDistinctContext(contextOrFragment));
            } else {
                // Same Login redirect as in getIntentWithNativeUrl. The recursive call starts
                // Login with the same caller, and this method does not reopen the original page
                // after login.
                if (mapping.isMustLogin() && !ModelFactory.getProfileService().isUserLogin()) {
                    String source = uri.getQueryParameter("login_source");
                    Uri.Builder builder = Uri.parse("native://Login").buildUpon();
                    builder.appendQueryParameter("login_source", Empty.isNotEmpty(source) ? source : "");
                    startActivityWithNativeUrl(contextOrFragment, builder.build());
                } else {
                    Class targetClass = mapping.getTargetClass();
                    // An entry with neither a class nor a callback reaches this branch and throws.
                    // Every native entry must therefore name an Activity class or a callback.
                    if (targetClass == null) {
                        throw new IllegalArgumentException("未找到跳转的 Activity, 检查 Mapping 的 Target Class 配置是否正确");
                    } else {
                        Intent intent = new Intent(getDistinctContext(contextOrFragment), targetClass);
                        Bundle bundle = new Bundle();

                        for (String key : uri.getQueryParameterNames()) {
                            String value = uri.getQueryParameter(key);
                            if (Empty.isNotEmpty(value)) {
                                bundle.putString(key, value);
                            }
                        }

                        intent.putExtras(bundle);
                        // DEFAULT_REQUEST_CODE marks a page started without expecting a result. Any
                        // other code goes through startActivityForResult and needs an Activity or
                        // Fragment caller.
                        if (mapping.getRequestCode() == Mapping.DEFAULT_REQUEST_CODE) {
                            execStartActivity(contextOrFragment, intent);
                        } else {
                            execStartActivityForResult(contextOrFragment, intent, mapping.getRequestCode());
                        }
                    }
                }
            }
        }
    }

    private static void startActivityWithAppUrl(Context context, Uri uri) {
        // The host of an app or eldedor url is the app flag, for example 10100. The scheme does not
        // affect the lookup.
        String nativeUrl = mApp2NativeJumpMap.get(uri.getHost());
        if (Empty.isNotEmpty(nativeUrl)) {
            startActivityWithNativeUrl(context, Uri.parse(String.format("native://%s/?%s", nativeUrl, uri.getQuery())));
        } else {
            // Reached when the app flag has no page name. The entry's forward callback then runs
            // with the caller's context, and the app url's query is not passed on.
            Mapping mapping = mApp2CallbackJumpMap.get(uri.getHost());

            if (mapping != null && mapping.getForwardCallback() != null) {
                mapping.getForwardCallback().forward(context);
            } else {
                Debug.wtf("Unexpected App Host: " + uri.toString());
            }
        }
    }

    /**
     * Wraps a web url as the link_url of the CommonWeb page and goes through the native path.
     * CommonWeb's own entry therefore decides the login check and the request code.
     */
    private static void startActivityWithWebView(Context context, String url) {
        String urlEnCoded = null;
        try {
            urlEnCoded = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        startActivityWithNativeUrl(context, Uri.parse("native://CommonWeb?link_url=" + urlEnCoded));
    }

    /**
     * An Activity can start a page in its own task. Any other Context, such as the application
     * context, needs FLAG_ACTIVITY_NEW_TASK, which Android requires when an Activity is started
     * from outside an Activity.
     */
    private static void execStartActivity(Object contextOrFragment, Intent intent) {
        Context context = getDistinctContext(contextOrFragment);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Normalises the caller to a Context. A null caller is logged and replaced by the application
     * context. Any object that is neither a Context nor an android.app.Fragment throws
     * IllegalArgumentException.
     */
    private static Context getDistinctContext(Object contextOrFragment) {
        if (contextOrFragment == null) {
            Debug.wtf("传入的 Context 为 null, 务必排查原因");
            return DecorApplication.getInstance().getApplicationContext();
        } else {
            Context context;
            if (contextOrFragment instanceof Context) {
                context = (Context) contextOrFragment;
            } else {
                if (!(contextOrFragment instanceof Fragment)) {
                    throw new IllegalArgumentException("传入的 Context 的类型不合法");
                }

                // getActivity returns null while the Fragment is not attached. The caller then
                // gets null back, not the application context.
                context = ((Fragment) contextOrFragment).getActivity();
            }

            return context;
        }
    }

    /**
     * Only an Activity or an android.app.Fragment caller can start a page for a result. A Fragment
     * caller starts it through its host Activity, so the result goes to that Activity.
     */
    private static void execStartActivityForResult(Object contextOrFragment, Intent intent, int requestCode) {
        if (contextOrFragment instanceof Activity) {
            ((Activity) contextOrFragment).startActivityForResult(intent, requestCode);
        } else if (contextOrFragment instanceof Fragment) {
            ((Fragment) contextOrFragment).getActivity().startActivityForResult(intent, requestCode);
        } else {
            // For any other caller, such as the application context or null, the page is not
            // started at all; the call is only logged.
            Debug.wtf("非 Activity 类型的 Context 不能够调用 startActivityForResult, 请检查 Mapping 配置是否错误地配置了 request code, 或检查发起此次页面路由时传入的 Context 类型是否是 Activity/Fragment");
        }

    }

    /**
     * Guard shared by the public jump methods. It throws IllegalStateException while the tables
     * are not marked as loaded.
     */
    private static void checkRouterTableState() {
        if (!isRouterTableLoaded) {
            throw new IllegalStateException("路由表没有加载完成");
        }
    }

    /**
     * Builds every route as a Mapping in one list, then creates three new maps and indexes each
     * entry by its flags, replacing any tables that existed. An entry that gives only a page name,
     * such as Feedback, is reachable only by a native url. An entry that also gives a numeric app
     * flag, such as 10100 with DecorCompanyList, is reachable by both kinds of url. An entry that
     * pairs a numeric flag with a ForwardCallback runs code instead of opening a page.
     */
    private static void loadJumpMappings() {
        // The list is an anonymous ArrayList subclass whose instance initialiser adds the entries.
        // Order matters only when two entries share a flag, because a later put replaces an
        // earlier one.
        ArrayList<Mapping> mappings = new ArrayList<Mapping>() {
            {
                this.add(new Mapping("10000", "Login", LoginActivity.class, false, new String[]{"login_source", "back_url"}));

                this.add(new Mapping("10100", "DecorCompanyList", DecorCompanyListActivity.class, false));

                this.add(new Mapping("10105", "OnlineQuote", OnlineQuoteActivity.class, false));

                this.add(new Mapping("OnlineQuoteSuccess", OnlineQuoteSuccessActivity.class, false, new String[]{
                        "half_price",
                        "house_message",
                        "material_price",
                        "labour_price",
                        "installment_cost",
                        "share_title",
                        "share_msg",
                        "share_img_url",
                        "share_jump_url",
                        "get_more_url",
                        "ad_img_url",
                        "ad_url",
                }));
                //装修频道
                this.add(new Mapping("10106", "DecorChannel", DecorChannelActivity.class, false));

                //公司详情
                this.add(new Mapping("DecorCompanyDetail", DecorCompanyDetailActivity.class, false, new String[]{"companyId"}));

                this.add(new Mapping("10200", "MeiTuSingleList", MeiTuSingleListActivity.class, false, new String[]{"spaceId", "spaceTitle"}));
                //美图单图详情
                this.add(new Mapping("MeiTuSingleDetail", MeiTuSingleDetailActivity.class, false, new String[]{"imgUrl"}));

                this.add(new Mapping("MeiTuGroupList", MeiTuGroupListActivity.class, false));

                this.add(new Mapping("10205", "MeiTuList", MeiTuListActivity.class, false));
                this.add(new Mapping("MeiTuImageViewer", MeiTuImageViewerActivity.class, false, new String[]{"position"}));
                this.add(new Mapping("17000", "MeiTuRecommendDetail", MeiTuRecommendDetailActivity.class, false, new String[]{"url", "id", "time"}));
                //装修经验
                this.add(new Mapping("10300", "DecorationExperience", DecorationExperienceActivity.class, false));

                this.add(new Mapping("10305", "ExperienceArticle", ExperienceArticleActivity.class, false, new String[]{"id", "url"}));

                this.add(new Mapping("10600", "ApartDesign", ApartDesignActivity.class, false));

                this.add(new Mapping("10700", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        Router.jumpTo(context, "native://WebHalf?flag=10700&linkUrl=" + String.format("https://m.homedecor.example/tuan/%s/togojzj.html", ModelFactory.getDecorService().getSelectedBranch().getFullName()));
                    }
                }));
                //获取服务
                this.add(new Mapping("10800", new Mapping.ForwardCallback() {
                    // Opens the customer service chat directly, the same action that the native
                    // host qiyu triggers in startActivityWithNativeUrl.
                    public void forward(Context context) {
                        CustomService.gotoQiyuService(context);
                    }
                }));
                //案例库
                this.add(new Mapping("10900", "RealCaseList", RealCaseListActivity.class, false, new String[]{"style_id"}));

                this.add(new Mapping("10902", "RealCaseDetail", RealCaseDetailActivity.class, false, new String[]{"real_case_id", "real_case_title", "from"}));

                this.add(new Mapping("RealCaseImageViewer", RealCaseImageViewerActivity.class, 100, false, new String[]{"imageUrl"}));
                //拼团
                this.add(new Mapping("11000", "TuanDetail", TuanDetailActivity.class, false));
                //口碑
                this.add(new Mapping("11700", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        // Forwards to a fixed WebHalf link that does not depend on the selected
                        // branch.
                        Router.jumpTo(context, "native://WebHalf?flag=11700&linkUrl=https://m.homedecor.example/topic/koubei/");
                    }
                }));
                //优惠券列表
                this.add(new Mapping("12000", "CouponList", CouponListActivity.class, true));
                //局部装修
                this.add(new Mapping("12100", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        String cityName = ModelFactory.getDecorService().getSelectedBranch().getShortName();
                        Router.jumpTo(context, String.format("https://m.homedecor.example/%s/wzx/?title=局部装修", Empty.isEmpty(cityName) ? "hz" : cityName));
                    }
                }));

                this.add(new Mapping("12500", "Calculator", CalculatorActivity.class, false));

                this.add(new Mapping("12300", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        // Builds the same link as 10700 and differs only in the flag value passed
                        // to WebHalf.
                        Router.jumpTo(context, "native://WebHalf?flag=12300&linkUrl=" + String.format("https://m.homedecor.example/tuan/%s/togojzj.html", ModelFactory.getDecorService().getSelectedBranch().getFullName()));
                    }
                }));

                this.add(new Mapping("12900", "SpecialDecor", SpecialDecorActivity.class, false, new String[]{"linkUrl"}));
                //装修费用记录
                this.add(new Mapping("13100", "DecorExpense", DecorExpenseActivity.class, true));

                //费用跟踪
                this.add(new Mapping("TrackExpense", TrackExpenseActivity.class, TrackExpenseActivity.REQUEST_CODE, true, new String[]{"from", "id"}));

                // An entry like this one, whose request code differs from
                // Mapping.DEFAULT_REQUEST_CODE, goes through execStartActivityForResult and needs
                // an Activity or Fragment caller. Through jumpUrisTo it starts without a result.
                this.add(new Mapping("ImagePicker", ImagePickerActivity.class, ImagePickerActivity.REQUEST_CODE, false, new String[]{"amount"}));
                //建材商铺列表
                this.add(new Mapping("13300", "BuildStore", BuildStoreActivity.class, false));
                //装修日程
                this.add(new Mapping("13800", "ScheduleCategoryList", ScheduleCategoryListActivity.class, false));

                this.add(new Mapping("ScheduleTodoList", ScheduleTodoListActivity.class, false, new String[]{"category_id"}));

                this.add(new Mapping("ScheduleTodoDetail", ScheduleTodoDetailActivity.class, false));

                this.add(new Mapping("ScheduleAddMemo", ScheduleAddMemoActivity.class, true));

                this.add(new Mapping("ScheduleMemoList", ScheduleMemoListActivity.class, true));

                //品牌产品
                this.add(new Mapping("13900", "PinWare", PinWareListActivity.class, false));

                this.add(new Mapping("13903", "PinWareDetail", PinWareDetailActivity.class, false, new String[]{"ware_id"}));
                //开通领取礼包
                this.add(new Mapping("16000", "OpenRegisteredGift", OpenRegisteredGiftActivity.class, false));

                this.add(new Mapping("BuildStoreDetail", BuildStoreDetailActivity.class, false, new String[]{BuildStoreDetailActivity.BRANDER_ID}));

                this.add(new Mapping("Main", MainActivity.class, false, new String[]{"jumpUrl"}));

                this.add(new Mapping("Guidance", GuidanceActivity.class, false));

                this.add(new Mapping("PersonalData", PersonalDataActivity.class, false, new String[]{PersonalDataActivity.STEP}));

                this.add(new Mapping("SystemSetting", SystemSettingActivity.class, false));

                this.add(new Mapping("About", AboutActivity.class, false));

                this.add(new Mapping("Feedback", FeedbackActivity.class, false));

                this.add(new Mapping("WallTileCalculator", WallTileActivity.class, false));

                this.add(new Mapping("FloorTileCalculator", FloorTileActivity.class, false));

                this.add(new Mapping("WallPaperCalculator", WallPaperActivity.class, false));

                this.add(new Mapping("PaintCalculator", PaintActivity.class, false));

                this.add(new Mapping("FloorWoodCalculator", FloorWoodActivity.class, false));

                this.add(new Mapping("CurtainCalculator", CurtainsActivity.class, false));

                this.add(new Mapping("LoanCalculator", LoanCalculatorActivity.class, false));

                this.add(new Mapping("ProfileDetail", ProfileDetailActivity.class, false));

                this.add(new Mapping("OrderQuery", TuanOrderQueryActivity.class, true));

                this.add(new Mapping("OrderDetail", TuanOrderDetailActivity.class, false, new String[]{"order_id"}));

                this.add(new Mapping("DecorEvaluateList", DecorEvaluateListActivity.class, true));

                this.add(new Mapping("DecorEvaluateDetail", DecorEvaluateDetailActivity.class, true, new String[]{"is_from", "position", "state"}));

                this.add(new Mapping("NewMyCollection", NewMyCollectionActivity.class, true));

                this.add(new Mapping("DecorationExpStatus", DecorationExpStatusActivity.class, false));

                this.add(new Mapping("AddressManager", AddressManagerActivity.class, 100, true, new String[]{"choose_for_order"}));

                this.add(new Mapping("MyPinWareCollection", MyPinWareCollectionActivity.class, false));

                this.add(new Mapping("MyCommonCollection", MyCommonCollectionActivity.class, false, new String[]{"type"}));

                this.add(new Mapping("MyJingYanCollection", MyJingYanCollectionActivity.class, false));

                this.add(new Mapping("13901", "RecommendListDetail", RecommendListDetailActivity.class, false, new String[]{"url"}));

                this.add(new Mapping("EditAddress", AddressEditActivity.class, true, new String[]{"id"}));

                this.add(new Mapping("RegisteredGiftSuccess", RegisteredGiftSuccessActivity.class, false, new String[]{"received"}));

                this.add(new Mapping("BranchPicker", BranchPickerActivity.class, false));

                this.add(new Mapping("PinOrderConfirm", PinOrderConfirmActivity.class, true, new String[]{"ware_id", "group_id", "order_id", "nature", "alone", "grading_num"}));

                this.add(new Mapping("ProfileEditNickname", ProfileEditNicknameActivity.class, true));

                this.add(new Mapping("CouponSelect", CouponSelectActivity.class, 100, true, new String[]{"default_select_coupon_id"}));

                this.add(new Mapping("CropImage", CropImageActivity.class, false));

                this.add(new Mapping("FromSuccess", FromSuccessActivity.class, false, new String[]{"from", "phone", "page"}));

                this.add(new Mapping("CommentCompany", CommentCompanyActivity.class, true, new String[]{"provider_id", "company_name"}));

                this.add(new Mapping("Web", WebViewActivity.class, false, new String[]{"link_url"}));

                // The callback entries 10700, 11700 and 12300 all route to this page by its name
                // WebHalf.
                this.add(new Mapping("WebHalf", WebHalfActivity.class, false, new String[]{WebHalfActivity.EXTRA_URL, WebHalfActivity.FLAG}));

                this.add(new Mapping("PayResult", PayResultActivity.class, true, new String[]{"pay_result", "is_grading_auth"}));

                this.add(new Mapping("InstallmentResult", InstallmentResultActivity.class, false, new String[]{"order_id"}));

                this.add(new Mapping("FreeDesignApply", FreeDesignApplyActivity.class, false, new String[]{"type", "title", "apply", "item"}));

                this.add(new Mapping("NotificationCenter", NotificationCenterActivity.class, false));

                this.add(new Mapping("NotificationList", NotificationListActivity.class, false, new String[]{"title", "type"}));

                this.add(new Mapping("SelectedImagesViewer", SelectedImagesViewerActivity.class, 101, false, new String[]{"images", "initial_position"}));

                this.add(new Mapping("BuildStoreComment", BuildStoreCommentActivity.class, false, new String[]{"provider_id"}));

                this.add(new Mapping("ProprietorComment", ProprietorCommentActivity.class, false, new String[]{"store_id", "comment_state",}));

                this.add(new Mapping("ImageBrowser", ImageBrowserActivity.class, 20, false, new String[]{"usage"}));

                this.add(new Mapping("HackJump", HackJumpActivity.class, false));

                this.add(new Mapping("WebTest", WebViewTestActivity.class, false, new String[]{WebViewTestActivity.EXTRA_URL}));

                this.add(new Mapping("CommonWeb", CommonWebActivity.class, false, new String[]{"link_url"}));

                this.add(new Mapping("Map", MapActivity.class, false, new String[]{"latitude", "longitude", "name"}));

                this.add(new Mapping("PhotoAlbum", PhotoAlbumActivity.class, 20, false, new String[]{"current_select_images", "max_select_length"}));

                this.add(new Mapping("MyDecorFund", MyDecorFundActivity.class, true));

                this.add(new Mapping("13904", "PinOrderDetail", PinOrderDetailsActivity.class, true, new String[]{"order_id"}));

                this.add(new Mapping("13902", "PinOrderList", PinOrderListsActivity.class, true));

                this.add(new Mapping("ExpenseTable", ExpenseTableActivity.class, true));

                this.add(new Mapping("StoreAddressList", StoreAddressListActivity.class, true));

                this.add(new Mapping("MyDecorStage", MyDecorStageActivity.class, false));

                this.add(new Mapping("EldedorLab", LabActivity.class, false));

                this.add(new Mapping("18000", "ArticleDetail", ArticleDetailActivity.class, false));

                this.add(new Mapping("18001", "PictureGallery", PictureGalleryActivity.class, false));

                this.add(new Mapping("18002", "InspirationList", InspirationListActivity.class, false, new String[]{"tag_id", "page_type"}));

                this.add(new Mapping("18003", "AuthorDashboard", AuthorDashboardActivity.class, false));

                this.add(new Mapping("Terminal", TerminalActivity.class, false));
            }
        };
        // The capacity of 20 is only a starting size; each HashMap grows as entries are added.
        mNativeJumpMap = new HashMap(20);
        mApp2NativeJumpMap = new HashMap(20);
        mApp2CallbackJumpMap = new HashMap(20);

        for (Mapping mapping : mappings) {
            if (Empty.isNotEmpty(mapping.getNativeFlag())) {
                // A later entry with the same page name replaces an earlier one without any
                // warning.
                mNativeJumpMap.put(mapping.getNativeFlag(), mapping);
            }

            // app flags resolve either to a native page or to a forward callback
            if (Empty.isNotEmpty(mapping.getAppFlag())) {
                // Only an entry with both flags can be opened as a page from an app url; for
                // example, 10100 maps to DecorCompanyList.
                if (Empty.isNotEmpty(mapping.getNativeFlag())) {
                    mApp2NativeJumpMap.put(mapping.getAppFlag(), mapping.getNativeFlag());
                }

                // An entry with an app flag, a page name and a callback would land in both app
                // tables. startActivityWithAppUrl would take the page path, where
                // startActivityWithNativeUrl still runs the callback first.
                if (mapping.getForwardCallback() != null) {
                    mApp2CallbackJumpMap.put(mapping.getAppFlag(), mapping);
                }
            }

        }

    }
}
