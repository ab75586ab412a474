package com.eldedor.app.decor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.core.util.Pair
import com.baidu.mapapi.SDKInitializer
import com.eldedor.app.core.router.Mapping
import com.eldedor.app.core.router.Router
import com.eldedor.app.decor.page.commonweb.CommonWebActivity
import com.eldedor.app.decor.page.login.Entry
import com.eldedor.app.decor.page.main.MainActivity
import com.eldedor.app.decor.page.payresult.PayResultActivity
import com.eldedor.app.decor.widget.dialog.ReserveDialog
import com.eldedor.app.model.ModelFactory
import com.facebook.drawee.backends.pipeline.Fresco
import com.eldedor.app.model.design.entity.SocialReserveEvent
import com.growingio.android.sdk.collection.GrowingIO
import com.norvonia.togo.util.QiYuCache
import com.pelredex.eldedor.kit.TGKit
import com.qiyukf.unicorn.api.YSFOptions
import com.umeng.message.PushAgent
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * These are private to this file, so no other file can read these push credentials.
 */
private const val MEIZU_ID = "YOUR_MEIZU_APP_ID"
private const val MEIZU_KEY = "YOUR_MEIZU_APP_KEY"
private const val XIAOMI_ID = "YOUR_XIAOMI_APP_ID"
private const val XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY"
private const val PUSH_SECRET_KEY = "YOUR_PUSH_SECRET_KEY"

/** The backend the app talks to, on this machine unless the setting names another. */
private const val DEFAULT_BASE_URL = "http://127.0.0.1:8590/"

class DecorApplication : Application() {

    var isUpdateDialogShown = false

    private var isMapInitialized = false

    /** The page the user sees, for the dialogs the application itself shows. */
    private var resumedActivity = WeakReference<Activity>(null)

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        context = applicationContext
        TGKit.attach(this)
        Fresco.initialize(this)
        QiYuCache.ysfOptions = YSFOptions()
        ModelFactory.initialize(this, BuildConfig.DEBUG, BuildConfig.CHANNEL,
                System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumedActivity.get() === activity) resumedActivity.clear()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        EventBus.getDefault().register(this)
        registerBuiltPages()
    }

    /**
     * The router's pages that are in the build so far, as PageModule names them; PageModule (which
     * names every page) takes over once all its pages are in the build.
     */
    private fun registerBuiltPages() {
        Router.registerPages(listOf(
                Mapping("10001", "Main", MainActivity::class.java, false, "jumpUrl"),
                Mapping("10600", "ApartDesign", com.eldedor.app.decor.page.apartdesign.ApartDesignActivity::class.java, false),
                Mapping("10200", "MeiTuSingleList", com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListActivity::class.java, false, "spaceId", "spaceTitle"),
                Mapping("MeiTuSingleDetail", com.eldedor.app.decor.page.meitusingledetail.MeiTuSingleDetailActivity::class.java, false, "imgUrl"),
                Mapping("MeiTuGroupList", com.eldedor.app.decor.page.meituangrouplist.MeiTuGroupListActivity::class.java, false),
                Mapping("10205", "MeiTuList", com.eldedor.app.decor.page.meitulist.MeiTuListActivity::class.java, false),
                Mapping("MeiTuImageViewer", com.eldedor.app.decor.page.meituimageviewer.MeiTuImageViewerActivity::class.java, false, "position"),
                Mapping("MeiTuRecommendDetail", com.eldedor.app.decor.page.meiturecommenddetail.MeiTuRecommendDetailActivity::class.java, false, "url", "id", "time"),
                Mapping("RealCaseList", com.eldedor.app.decor.page.realcaselist.RealCaseListActivity::class.java, false, "style_id"),
                Mapping("10902", "RealCaseDetail", com.eldedor.app.decor.page.realcasedetail.RealCaseDetailActivity::class.java, false, "real_case_id", "real_case_title", "from"),
                Mapping("RealCaseImageViewer", com.eldedor.app.decor.page.realcaseimageviewer.RealCaseImageViewerActivity::class.java, 100, false, "imageUrl"),
                Mapping("18000", "ArticleDetail", com.eldedor.app.decor.page.articledetail.ArticleDetailActivity::class.java, false),
                Mapping("18001", "PictureGallery", com.eldedor.app.decor.page.picturegallery.PictureGalleryActivity::class.java, false),
                Mapping("18003", "AuthorDashboard", com.eldedor.app.decor.page.authordetail.AuthorDetailActivity::class.java, false),
                Mapping("FollowerList", com.eldedor.app.decor.page.followerlist.FollowerListActivity::class.java, true),
                Mapping("TagResult", com.eldedor.app.decor.page.tagresult.TagResultPagerActivity::class.java, false),
                Mapping("ContentFilter", com.eldedor.app.decor.page.contentfilter.ContentFilterActivity::class.java, false),
                Mapping("19000", "ImageDetail", com.eldedor.app.decor.page.imagedetail.ImageDetailActivity::class.java, 10, false, null, *arrayOf<String>()),
                Mapping("ImageBrowser", com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity::class.java, 20, false, "usage"),
                Mapping("18100", "DecorTopicList", com.eldedor.app.decor.page.decortopiclist.DecorTopicListActivity::class.java, false),
                Mapping("18110", "DecorTopicDetail", com.eldedor.app.decor.page.decortopicdetail.DecorTopicDetailActivity::class.java, false),
                Mapping("18200", "ExperienceList", com.eldedor.app.decor.page.decorexperience.DecorExperiencePagerActivity::class.java, false),
                Mapping("10305", "ExperienceArticle", com.eldedor.app.decor.page.experiencearticle.ExperienceArticleActivity::class.java, false, "id", "url"),
                Mapping("13901", "RecommendListDetail", com.eldedor.app.decor.page.recommendlistdetail.RecommendListDetailActivity::class.java, false, "url"),
                Mapping("18002", "InspirationList", com.eldedor.app.decor.page.inspirationlist.InspirationListActivity::class.java, false, "tag_id", "page_type"),
                Mapping("10106", "DecorChannel", com.eldedor.app.decor.page.decorchannel.DecorChannelActivity::class.java, false),
                Mapping("SelectedImagesViewer", com.eldedor.app.decor.page.selectedimagesviewer.SelectedImagesViewerActivity::class.java, 101, false, "images", "initial_position"),
                Mapping("PayResult", PayResultActivity::class.java, true, "pay_result", "is_grading_auth"),
                Mapping("CommonWeb", CommonWebActivity::class.java, false, "link_url"),
                Mapping("PinOrderConfirm", com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity::class.java, true, "ware_id", "group_id", "order_id", "alone"),
                Mapping("13904", "PinOrderDetail", com.eldedor.app.decor.page.pinorderdetails.PinOrderDetailsActivity::class.java, true, "order_id"),
                Mapping("CouponSelect", com.eldedor.app.decor.page.couponselect.CouponSelectActivity::class.java, 100, true, "default_select_coupon_id"),
                Mapping("AddressManager", com.eldedor.app.decor.page.addressmanager.AddressManagerActivity::class.java, 100, true, "choose_for_order"),
                Mapping("EditAddress", com.eldedor.app.decor.page.addressedit.AddressEditActivity::class.java, true, "id"),
                Mapping("StoreAddressList", com.eldedor.app.decor.page.storeaddresslist.StoreAddressListActivity::class.java, true),
                Mapping("DeliveryInfo", com.eldedor.app.decor.page.expressinfo.DeliveryInfoActivity::class.java, true),
                Mapping("NewMyCollection", com.eldedor.app.decor.page.newmycollection.NewMyCollectionActivity::class.java, true),
                Mapping("Collection", com.eldedor.app.decor.page.collection.CollectionActivity::class.java, true),
                Mapping("MyPinWareCollection", com.eldedor.app.decor.page.mypinwarecollection.MyPinWareCollectionActivity::class.java, false),
                Mapping("MyCommonCollection", com.eldedor.app.decor.page.mycommoncollection.MyCommonCollectionActivity::class.java, false, "type"),
                Mapping("MyJingYanCollection", com.eldedor.app.decor.page.myjingyancollection.MyJingYanCollectionActivity::class.java, false),
                Mapping("Web", com.eldedor.app.decor.page.web.WebViewActivity::class.java, false, "link_url"),
                Mapping("WebHalf", com.eldedor.app.decor.page.webhalf.WebHalfActivity::class.java, false, com.eldedor.app.decor.page.webhalf.WebHalfActivity.EXTRA_URL, com.eldedor.app.decor.page.webhalf.WebHalfActivity.FLAG),
                Mapping("WebTest", com.eldedor.app.decor.page.webviewtest.WebViewTestActivity::class.java, false, com.eldedor.app.decor.page.webviewtest.WebViewTestActivity.EXTRA_URL),
                Mapping("Map", com.eldedor.app.decor.page.map.MapActivity::class.java, false, "latitude", "longitude", "name"),
                Mapping("PhotoAlbum", com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity::class.java, 20, false, "current_select_images", "max_select_length"),
                Mapping("ImagePicker", com.eldedor.app.decor.page.imagepicker.ImagePickerActivity::class.java, 100, false, "amount"),
                Mapping("CropImage", com.eldedor.app.decor.page.cropimage.CropImageActivity::class.java, false),
                Mapping("13900", "PinWare", com.eldedor.app.decor.page.pinwarelist.PinWareListActivity::class.java, false),
                Mapping("13903", "PinWareDetail", com.eldedor.app.decor.page.pinware.PinWareActivity::class.java, false),
                Mapping("11000", "TuanDetail", com.eldedor.app.decor.page.tuandetail.TuanDetailActivity::class.java, false),
                Mapping("12900", "SpecialDecor", com.eldedor.app.decor.page.specialdecor.SpecialDecorActivity::class.java, false, "linkUrl"),
                Mapping("BargainInfo", com.eldedor.app.decor.page.bargain.BargainActivity::class.java, false),
                Mapping("Vip", com.eldedor.app.decor.page.vip.VipActivity::class.java, true),
                Mapping("VipGift", com.eldedor.app.decor.page.vipgift.VipGiftActivity::class.java, true, "orderId"),
                Mapping("HistoryRight", com.eldedor.app.decor.page.historyright.HistoryRightActivity::class.java, true),
                Mapping("TokenGoods", com.eldedor.app.decor.page.tokengoods.TokenGoodsActivity::class.java, true, "orderId", "issueId"),
                Mapping("10300", "DecorationExperience", com.norvonia.togo.activity.decorexperiencefunc.DecorationExperienceActivity::class.java, false),
                Mapping("DecorationExpStatus", com.norvonia.togo.activity.decorexperiencefunc.DecorationExpStatusActivity::class.java, false),
                Mapping("13902", "PinOrderList", com.eldedor.app.decor.page.pinorderlists.PinOrderListsActivity::class.java, true),
                Mapping("12000", "CouponList", com.eldedor.app.decor.page.couponlist.CouponListActivity::class.java, true),
                Mapping("OrderQuery", com.eldedor.app.decor.page.tuanorderquery.TuanOrderQueryActivity::class.java, true),
                Mapping("OrderDetail", com.eldedor.app.decor.page.tuanorderdetail.TuanOrderDetailActivity::class.java, false, "order_id"),
                Mapping("MyDecorFund", com.eldedor.app.decor.page.mydecorfund.MyDecorFundActivity::class.java, true),
                Mapping("17100", "RedeemOrder", com.eldedor.app.decor.page.redeemorders.RedeemOrderActivity::class.java, true),
                Mapping("InstallmentResult", com.eldedor.app.decor.page.installmentresult.InstallmentResultActivity::class.java, false, "order_id"),
                Mapping("10000", "Login", com.eldedor.app.decor.page.login.LoginActivity::class.java, 32, false, null, "login_source", "back_url"),
                Mapping("16000", "OpenRegisteredGift", com.eldedor.app.decor.page.openregisteredgift.OpenRegisteredGiftActivity::class.java, false),
                Mapping("SystemSetting", com.eldedor.app.decor.page.systemsetting.SystemSettingActivity::class.java, false),
                Mapping("Feedback", com.eldedor.app.decor.page.feedback.FeedbackActivity::class.java, false),
                Mapping("ProfileDetail", com.eldedor.app.decor.page.profile.ProfileActivity::class.java, false),
                Mapping("RegisteredGiftSuccess", com.eldedor.app.decor.page.registeredgiftsuccess.RegisteredGiftSuccessActivity::class.java, false, "received"),
                Mapping("NotificationCenter", com.eldedor.app.decor.page.notificationcenter.NotificationCenterActivity::class.java, false),
                Mapping("NotificationList", com.eldedor.app.decor.page.notificationlist.NotificationListActivity::class.java, false, "title", "type"),
                Mapping("HackJump", com.eldedor.app.decor.page.hackjump.HackJumpActivity::class.java, false),
                Mapping("EldedorLab", com.eldedor.app.decor.page.lab.LabActivity::class.java, false),
                Mapping("Terminal", com.eldedor.app.decor.page.terminal.TerminalActivity::class.java, false),
                Mapping("PhoneManager", com.eldedor.app.decor.page.phonemanager.PhoneManagerActivity::class.java, true),
                Mapping("ChangeMobile", com.eldedor.app.decor.page.changemobile.ChangeMobileActivity::class.java, true),
                Mapping("17000", "BPHistory", com.eldedor.app.decor.page.bphistory.BPHistoryActivity::class.java, true),
                Mapping("RegisterSuccess", com.eldedor.app.decor.page.registersuccess.RegisterSuccessActivity::class.java, true),
                Mapping("Guidance", com.eldedor.app.decor.page.guidance.GuidanceActivity::class.java, false),
                Mapping("PersonalData", com.eldedor.app.decor.page.personaldata.PersonalDataActivity::class.java, false, com.eldedor.app.decor.page.personaldata.PersonalDataActivity.STEP),
                Mapping("ProfileEditNickname", com.eldedor.app.decor.page.profileeditnickname.ProfileEditNicknameActivity::class.java, true),
                Mapping("10100", "DecorCompanyList", com.eldedor.app.decor.page.decorcompanylist.DecorCompanyListActivity::class.java, false),
                Mapping("DecorCompanyDetail", com.eldedor.app.decor.page.decorcompanydetail.DecorCompanyDetailActivity::class.java, false, "companyId"),
                Mapping("DecorEvaluateList", com.eldedor.app.decor.page.decorevaluatelist.DecorEvaluateListActivity::class.java, true),
                Mapping("DecorEvaluateDetail", com.eldedor.app.decor.page.decorevaluatedetail.DecorEvaluateDetailActivity::class.java, true, "is_from", "position", "state"),
                Mapping("18300", "DecorEvaluationList", com.eldedor.app.decor.page.decorevaluationlist.DecorEvaluationListActivity::class.java, false),
                Mapping("10900", "ReserveList", com.eldedor.app.decor.page.reservelist.ReserveListActivity::class.java, true),
                Mapping("ReserveEvaluation", com.eldedor.app.decor.page.reserveevaluation.ReserveEvaluationActivity::class.java, true),
                Mapping("13300", "BuildStore", com.eldedor.app.decor.page.buildstore.BuildStoreActivity::class.java, false),
                Mapping("BuildStoreDetail", com.eldedor.app.decor.page.buildstoredetail.BuildStoreDetailActivity::class.java, false, com.eldedor.app.decor.page.buildstoredetail.BuildStoreDetailActivity.BRANDER_ID),
                Mapping("BuildStoreComment", com.eldedor.app.decor.page.buildstorecomment.BuildStoreCommentActivity::class.java, false, "provider_id"),
                Mapping("ProprietorComment", com.eldedor.app.decor.page.proprietorcomment.ProprietorCommentActivity::class.java, false, "store_id", "comment_state"),
                Mapping("CommentCompany", com.eldedor.app.decor.page.commentcompany.CommentCompanyActivity::class.java, true, "provider_id", "company_name"),
                Mapping("FreeDesignApply", com.eldedor.app.decor.page.freedesignapply.FreeDesignApplyActivity::class.java, false, "type", "title", "apply", "item"),
                Mapping("FromSuccess", com.eldedor.app.decor.page.formsuccess.FromSuccessActivity::class.java, false, "from", "phone", "page"),
                Mapping("10105", "OnlineQuote", com.eldedor.app.decor.page.onlinequote.OnlineQuoteActivity::class.java, false),
                Mapping("OnlineQuoteSuccess", com.eldedor.app.decor.page.onlinequotesuccess.OnlineQuoteSuccessActivity::class.java, false, "half_price", "house_message", "material_price",
                        "labour_price", "installment_cost", "share_title", "share_msg", "share_img_url", "share_jump_url", "get_more_url",
                        "ad_img_url", "ad_url"),
                Mapping("BranchPicker", com.eldedor.app.decor.page.branchpicker.BranchPickerActivity::class.java, false),
                Mapping("DecorBookShare", com.eldedor.app.decor.page.decorbookshare.DecorBookShareActivity::class.java, true),
                Mapping("MyDecorStage", com.eldedor.app.decor.page.mydecorstage.MyDecorStageActivity::class.java, false),
                Mapping("13100", "DecorExpense", com.eldedor.app.decor.page.decorexpense.DecorExpenseActivity::class.java, false),
                Mapping("TrackExpense", com.eldedor.app.decor.page.trackexpense.TrackExpenseActivity::class.java, 100, true, "from", "id"),
                Mapping("ExpenseTable", com.eldedor.app.decor.page.expensetable.ExpenseTableActivity::class.java, true),
                Mapping("BudgetSetting", com.eldedor.app.decor.page.budgetsetting.BudgetSettingActivity::class.java, true),
                Mapping("BudgetDetail", com.eldedor.app.decor.page.budgetdetail.BudgetDetailActivity::class.java, true),
                Mapping("13800", "ScheduleCategoryList", com.eldedor.app.decor.page.schedulecategorylist.ScheduleCategoryListActivity::class.java, false),
                Mapping("ScheduleTodoList", com.eldedor.app.decor.page.scheduletodolist.ScheduleTodoListActivity::class.java, false, "category_id"),
                Mapping("ScheduleTodoDetail", com.eldedor.app.decor.page.scheduletododetail.ScheduleTodoDetailActivity::class.java, false),
                Mapping("ScheduleAddMemo", com.eldedor.app.decor.page.scheduleaddmemo.ScheduleAddMemoActivity::class.java, true),
                Mapping("ScheduleMemoList", com.eldedor.app.decor.page.schedulememolist.ScheduleMemoListActivity::class.java, true),
                Mapping("12500", "Calculator", com.eldedor.app.decor.page.calculator.home.CalculatorActivity::class.java, false),
                Mapping("WallTileCalculator", com.eldedor.app.decor.page.calculator.walltile.WallTileActivity::class.java, false),
                Mapping("FloorTileCalculator", com.eldedor.app.decor.page.calculator.floortile.FloorTileActivity::class.java, false),
                Mapping("WallPaperCalculator", com.eldedor.app.decor.page.calculator.wallpaper.WallPaperActivity::class.java, false),
                Mapping("PaintCalculator", com.eldedor.app.decor.page.calculator.paint.PaintActivity::class.java, false),
                Mapping("FloorWoodCalculator", com.eldedor.app.decor.page.calculator.floorwood.FloorWoodActivity::class.java, false),
                Mapping("CurtainCalculator", com.eldedor.app.decor.page.calculator.curtain.CurtainsActivity::class.java, false),
                Mapping("LoanCalculator", com.eldedor.app.decor.page.loancalculator.LoanCalculatorActivity::class.java, false),
                Mapping("About", com.eldedor.app.decor.page.about.AboutActivity::class.java, false)))
        Router.isRouterTableLoaded = true
    }

    /** Starts the SDKs that need the phone state permission. */
    fun initializeAfterGrantedPermission() {
        UMConfigure.init(this, null, BuildConfig.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PUSH_SECRET_KEY)
    }

    fun tryInitMap() {
        if (!isMapInitialized) {
            SDKInitializer.initialize(this)
            isMapInitialized = true
        }
    }

    /** Signs the user out, unties this device's push token and forgets the analytics user id. */
    fun logoutWithClearTokenAndGIOId() {
        val profileService = ModelFactory.getProfileService()
        profileService.logout()
        profileService.untieDeviceToken(PushAgent.getInstance(this).registrationId)
        GrowingIO.getInstance().clearUserId()
    }

    /** After a few likes or collects, offers the reservation form over the page the user sees. */
    @Subscribe
    fun onSocialReserveDialogEvent(event: SocialReserveEvent) {
        val activity = resumedActivity.get() as? FragmentActivity ?: return
        ReserveDialog.of(event.title, Entry.SOCIAL_RESERVE_POPUP.sourceId)
                .show(activity.supportFragmentManager, "social_reserve")
    }

    companion object {
        /** The setting that points the app at its backend. */
        const val BASE_URL_PROPERTY = "decor.base.url"

        @JvmStatic
        lateinit var INSTANCE: DecorApplication

        lateinit var context: Context

        @JvmField
        val sWxPrepayStack = Stack<Pair<String, Int>>()

        @JvmStatic
        fun getInstance(): DecorApplication = INSTANCE
    }
}
