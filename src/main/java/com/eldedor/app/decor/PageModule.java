/*
 * Registers the app's routable pages with Router. It first adds two custom URI handlers, then a
 * single list of Mapping entries that bind a numeric code, a name or both to either an activity
 * class or a forward callback. The class cannot be instantiated, so callers use only the static
 * registerPages, which returns early once Router.isRouterTableLoaded is set. The list is an
 * anonymous ArrayList subclass whose instance initializer adds every Mapping before the whole list
 * goes to Router.registerPages in one call. Forward callbacks build their destination only when
 * invoked, reading the selected branch from ModelFactory's decor service. They then redirect
 * through Router.jumpTo, in most cases to the WebHalf page registered in the same list.
 */
package com.eldedor.app.decor;

import android.app.Activity;

import com.eldedor.app.core.ext.MallKit;
import com.eldedor.app.core.router.Mapping;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.about.AboutActivity;
import com.eldedor.app.decor.page.addressedit.AddressEditActivity;
import com.eldedor.app.decor.page.addressmanager.AddressManagerActivity;
import com.eldedor.app.decor.page.apartdesign.ApartDesignActivity;
import com.eldedor.app.decor.page.articledetail.ArticleDetailActivity;
import com.eldedor.app.decor.page.authordetail.AuthorDetailActivity;
import com.eldedor.app.decor.page.bargain.BargainActivity;
import com.eldedor.app.decor.page.bphistory.BPHistoryActivity;
import com.eldedor.app.decor.page.branchpicker.BranchPickerActivity;
import com.eldedor.app.decor.page.budgetdetail.BudgetDetailActivity;
import com.eldedor.app.decor.page.budgetsetting.BudgetSettingActivity;
import com.eldedor.app.decor.page.changemobile.ChangeMobileActivity;
import com.eldedor.app.decor.page.collection.CollectionActivity;
import com.eldedor.app.decor.page.commonweb.CommonWebActivity;
import com.eldedor.app.decor.page.contentfilter.ContentFilterActivity;
import com.eldedor.app.decor.page.couponlist.CouponListActivity;
import com.eldedor.app.decor.page.couponselect.CouponSelectActivity;
import com.eldedor.app.decor.page.cropimage.CropImageActivity;
import com.eldedor.app.decor.page.decorbookshare.DecorBookShareActivity;
import com.eldedor.app.decor.page.decorevaluationlist.DecorEvaluationListActivity;
import com.eldedor.app.decor.page.decorexpense.DecorExpenseActivity;
import com.eldedor.app.decor.page.decorexperience.DecorExperiencePagerActivity;
import com.eldedor.app.decor.page.decortopicdetail.DecorTopicDetailActivity;
import com.eldedor.app.decor.page.decortopiclist.DecorTopicListActivity;
import com.eldedor.app.decor.page.expensetable.ExpenseTableActivity;
import com.eldedor.app.decor.page.expressinfo.DeliveryInfoActivity;
import com.eldedor.app.decor.page.feedback.FeedbackActivity;
import com.eldedor.app.decor.page.followerlist.FollowerListActivity;
import com.eldedor.app.decor.page.formsuccess.FromSuccessActivity;
import com.eldedor.app.decor.page.freedesignapply.FreeDesignApplyActivity;
import com.eldedor.app.decor.page.hackjump.HackJumpActivity;
import com.eldedor.app.decor.page.helper.view.CustomService;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.eldedor.app.decor.page.imagedetail.ImageDetailActivity;
import com.eldedor.app.decor.page.imagedetail.ImageDetailActivityKt;
import com.eldedor.app.decor.page.imagepicker.ImagePickerActivity;
import com.eldedor.app.decor.page.lab.LabActivity;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.map.MapActivity;
import com.eldedor.app.decor.page.mycollection.MyCollectionActivity;
import com.eldedor.app.decor.page.mycommoncollection.MyCommonCollectionActivity;
import com.eldedor.app.decor.page.mydecorfund.MyDecorFundActivity;
import com.eldedor.app.decor.page.myjingyancollection.MyJingYanCollectionActivity;
import com.eldedor.app.decor.page.mymeitucollection.MyMeiTuCollectionActivity;
import com.eldedor.app.decor.page.mypinwarecollection.MyPinWareCollectionActivity;
import com.eldedor.app.decor.page.myrealcasecollection.MyRealCaseCollectionActivity;
import com.eldedor.app.decor.page.myrecommendlistcollection.MyRecommendListActivity;
import com.eldedor.app.decor.page.newmycollection.NewMyCollectionActivity;
import com.eldedor.app.decor.page.notificationcenter.NotificationCenterActivity;
import com.eldedor.app.decor.page.notificationlist.NotificationListActivity;
import com.eldedor.app.decor.page.onlinequote.OnlineQuoteActivity;
import com.eldedor.app.decor.page.onlinequotesuccess.OnlineQuoteSuccessActivity;
import com.eldedor.app.decor.page.openregisteredgift.OpenRegisteredGiftActivity;
import com.eldedor.app.decor.page.payresult.PayResultActivity;
import com.eldedor.app.decor.page.phonemanager.PhoneManagerActivity;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.page.pinorderdetails.PinOrderDetailsActivity;
import com.eldedor.app.decor.page.pinorderlists.PinOrderListsActivity;
import com.eldedor.app.decor.page.pinware.PinWareActivity;
import com.eldedor.app.decor.page.pinwarelist.PinWareListActivity;
import com.eldedor.app.decor.page.profile.ProfileActivity;
import com.eldedor.app.decor.page.redeemorders.RedeemOrderActivity;
import com.eldedor.app.decor.page.registeredgiftsuccess.RegisteredGiftSuccessActivity;
import com.eldedor.app.decor.page.registersuccess.RegisterSuccessActivity;
import com.eldedor.app.decor.page.reserveevaluation.ReserveEvaluationActivity;
import com.eldedor.app.decor.page.reservelist.ReserveListActivity;
import com.eldedor.app.decor.page.scheduleaddmemo.ScheduleAddMemoActivity;
import com.eldedor.app.decor.page.schedulecategorylist.ScheduleCategoryListActivity;
import com.eldedor.app.decor.page.schedulememolist.ScheduleMemoListActivity;
import com.eldedor.app.decor.page.scheduletododetail.ScheduleTodoDetailActivity;
import com.eldedor.app.decor.page.scheduletodolist.ScheduleTodoListActivity;
import com.eldedor.app.decor.page.selectedimagesviewer.SelectedImagesViewerActivity;
import com.eldedor.app.decor.page.specialdecor.SpecialDecorActivity;
import com.eldedor.app.decor.page.storeaddresslist.StoreAddressListActivity;
import com.eldedor.app.decor.page.stylesurvey.StyleSurveyActivity;
import com.eldedor.app.decor.page.systemsetting.SystemSettingActivity;
import com.eldedor.app.decor.page.tagresult.TagResultPagerActivity;
import com.eldedor.app.decor.page.terminal.TerminalActivity;
import com.eldedor.app.decor.page.trackexpense.TrackExpenseActivity;
import com.eldedor.app.decor.page.tuandetail.TuanDetailActivity;
import com.eldedor.app.decor.page.historyright.HistoryRightActivity;
import com.eldedor.app.decor.page.tokengoods.TokenGoodsActivity;
import com.eldedor.app.decor.page.vip.VipActivity;
import com.eldedor.app.decor.page.vipgift.VipGiftActivity;
import com.eldedor.app.decor.page.tuanorderdetail.TuanOrderDetailActivity;
import com.eldedor.app.decor.page.tuanorderquery.TuanOrderQueryActivity;
import com.eldedor.app.decor.page.web.WebViewActivity;
import com.eldedor.app.decor.page.webhalf.WebHalfActivity;
import com.eldedor.app.decor.page.zxing.ZxingActivity;

import android.content.Context;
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
import com.eldedor.app.decor.page.decorchannel.DecorChannelActivity;
import com.eldedor.app.decor.page.decorcompanydetail.DecorCompanyDetailActivity;
import com.eldedor.app.decor.page.decorcompanylist.DecorCompanyListActivity;
import com.eldedor.app.decor.page.decorevaluatedetail.DecorEvaluateDetailActivity;
import com.eldedor.app.decor.page.decorevaluatelist.DecorEvaluateListActivity;
import com.eldedor.app.decor.page.experiencearticle.ExperienceArticleActivity;
import com.eldedor.app.decor.page.guidance.GuidanceActivity;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.inspirationlist.InspirationListActivity;
import com.eldedor.app.decor.page.installmentresult.InstallmentResultActivity;
import com.eldedor.app.decor.page.loancalculator.LoanCalculatorActivity;
import com.eldedor.app.decor.page.meituangrouplist.MeiTuGroupListActivity;
import com.eldedor.app.decor.page.meituimageviewer.MeiTuImageViewerActivity;
import com.eldedor.app.decor.page.meitulist.MeiTuListActivity;
import com.eldedor.app.decor.page.meiturecommenddetail.MeiTuRecommendDetailActivity;
import com.eldedor.app.decor.page.meitusingledetail.MeiTuSingleDetailActivity;
import com.eldedor.app.decor.page.meitusinglelist.MeiTuSingleListActivity;
import com.eldedor.app.decor.page.mydecorstage.MyDecorStageActivity;
import com.eldedor.app.decor.page.personaldata.PersonalDataActivity;
import com.eldedor.app.decor.page.picturegallery.PictureGalleryActivity;
import com.eldedor.app.decor.page.profileeditnickname.ProfileEditNicknameActivity;
import com.eldedor.app.decor.page.proprietorcomment.ProprietorCommentActivity;
import com.eldedor.app.decor.page.realcasedetail.RealCaseDetailActivity;
import com.eldedor.app.decor.page.realcaseimageviewer.RealCaseImageViewerActivity;
import com.eldedor.app.decor.page.realcaselist.RealCaseListActivity;
import com.eldedor.app.decor.page.recommendlistdetail.RecommendListDetailActivity;
import com.eldedor.app.decor.page.webviewtest.WebViewTestActivity;
import com.eldedor.app.model.ModelFactory;
import com.norvonia.togo.activity.decorexperiencefunc.DecorationExpStatusActivity;
import com.norvonia.togo.activity.decorexperiencefunc.DecorationExperienceActivity;
import java.util.ArrayList;

/**
 * Page module for router pages
 */
class PageModule {

    /**
     * The only constructor always throws a RuntimeException whose message says the module may not
     * be instantiated, so no instance ever exists and all work goes through the static
     * registerPages.
     */
    PageModule() {
        throw new RuntimeException("Page Module 不可以被实例化");
    }

    /**
     * Registers the two custom routes first and then the full Mapping list, each through its own
     * Router call. The method keeps no state of its own, so any protection against repeat calls
     * comes only from the isRouterTableLoaded check at its top.
     */
    static void registerPages() {
        // Once Router reports its table loaded, the method returns before either custom route or
        // any Mapping is registered, so a second call adds nothing.
        if (Router.isRouterTableLoaded) {
            return;
        }

        // register custom route pages
        Router.registerCustomRoutePage("app://10800", (context, targetUri) -> {
            String url = targetUri.getQueryParameter("url");
            String title = targetUri.getQueryParameter("title");

            // A missing title is replaced before the call, while url is passed through unchanged
            // and can therefore be null when the URI carries no url parameter.
            CustomService.gotoQiyuService(context, url, title == null ? "" : title);
        });

        // The context is cast to Activity, so this route works only when jumped to from an
        // Activity context; any other Context makes the cast throw ClassCastException. The url
        // query parameter is passed as given, and the result callback is empty, so neither the
        // result nor the throwable is acted on here.
        Router.registerCustomRoutePage("AliMall", (context, targetUri) -> MallKit.openAliMall((Activity) context, targetUri.getQueryParameter("url"), "")
                .subscribe((alibcTradeResult, throwable) -> {
                }));

        // register pages
        Router.registerPages(new ArrayList<Mapping>() {
            {
                // Login uses the longest constructor shape: code, name, activity class, an int
                // (here 32), the boolean, a null, then the trailing strings. ImageDetail further
                // down uses the same shape with an empty String array in the trailing position.
                add(new Mapping("10000", "Login", LoginActivity.class, 32, false, null, "login_source", "back_url"));
                add(new Mapping("10105", "OnlineQuote", OnlineQuoteActivity.class, false));
                // Entries without a leading code are registered by name alone. This one carries
                // twelve trailing strings, more than any other entry in the list.
                add(new Mapping("OnlineQuoteSuccess", OnlineQuoteSuccessActivity.class, false, "half_price", "house_message", "material_price",
                        "labour_price", "installment_cost", "share_title", "share_msg", "share_img_url", "share_jump_url", "get_more_url",
                        "ad_img_url", "ad_url"));
                add(new Mapping("10600", "ApartDesign", ApartDesignActivity.class, false));
                add(new Mapping("11000", "TuanDetail", TuanDetailActivity.class, false));
                // A code can map to a ForwardCallback instead of an activity, and the lambda form
                // works because ForwardCallback's single method takes only the Context. This one
                // reroutes to the WebHalf name registered further down, passing its own code 11700
                // as the flag query parameter together with a fixed linkUrl.
                add(new Mapping("11700", context -> Router.jumpTo(context, "native://WebHalf?flag=11700&linkUrl=https://m.shop.example/topic/koubei/")));
                add(new Mapping("12000", "CouponList", CouponListActivity.class, true));
                add(new Mapping("12900", "SpecialDecor", SpecialDecorActivity.class, false, "linkUrl"));
                add(new Mapping("13100", "DecorExpense", DecorExpenseActivity.class, false));
                // The int slot takes the activity's own REQUEST_CODE constant here and for
                // ImagePicker, so the number is defined in the activity class rather than in this
                // list.
                add(new Mapping("TrackExpense", TrackExpenseActivity.class, TrackExpenseActivity.REQUEST_CODE, true, "from", "id"));
                add(new Mapping("ImagePicker", ImagePickerActivity.class, ImagePickerActivity.REQUEST_CODE, false, "amount"));
                add(new Mapping("13800", "ScheduleCategoryList", ScheduleCategoryListActivity.class, false));
                add(new Mapping("ScheduleTodoList", ScheduleTodoListActivity.class, false, "category_id"));
                add(new Mapping("ScheduleTodoDetail", ScheduleTodoDetailActivity.class, false));
                add(new Mapping("ScheduleAddMemo", ScheduleAddMemoActivity.class, true));
                add(new Mapping("ScheduleMemoList", ScheduleMemoListActivity.class, true));
                // Code 13900 and the name PinWare open PinWareListActivity, while PinWareActivity
                // is reached through 13903 and the name PinWareDetail. The name PinWare therefore
                // does not lead to the class of the same name.
                add(new Mapping("13900", "PinWare", PinWareListActivity.class, false));
                add(new Mapping("16000", "OpenRegisteredGift", OpenRegisteredGiftActivity.class, false));
                add(new Mapping("10001", "Main", MainActivity.class, false, "jumpUrl"));
                add(new Mapping("SystemSetting", SystemSettingActivity.class, false));
                add(new Mapping("About", AboutActivity.class, false));
                add(new Mapping("Feedback", FeedbackActivity.class, false));
                add(new Mapping("ProfileDetail", ProfileActivity.class, false));
                // The names OrderQuery and OrderDetail lead to the Tuan order activities, so
                // searching by route name alone won't match the activity names.
                add(new Mapping("OrderQuery", TuanOrderQueryActivity.class, true));
                add(new Mapping("OrderDetail", TuanOrderDetailActivity.class, false, "order_id"));
                // NewMyCollection, Collection and MyCollection are three distinct names bound to
                // three distinct activities, alongside the per-type My*Collection pages that
                // follow.
                add(new Mapping("NewMyCollection", NewMyCollectionActivity.class, true));
                add(new Mapping("Collection", CollectionActivity.class, true));
                // The int 100 here is also given to CouponSelect and RealCaseImageViewer, and 20
                // is shared by ImageBrowser and PhotoAlbum. These numbers are not unique across
                // the list, so check the other entries before relying on one to tell pages apart.
                add(new Mapping("AddressManager", AddressManagerActivity.class, 100, true, "choose_for_order"));
                add(new Mapping("MyPinWareCollection", MyPinWareCollectionActivity.class, false));
                add(new Mapping("MyCommonCollection", MyCommonCollectionActivity.class, false, "type"));
                add(new Mapping("MyJingYanCollection", MyJingYanCollectionActivity.class, false));
                add(new Mapping("MyMeiTuCollection", MyMeiTuCollectionActivity.class, false));
                add(new Mapping("MyRealCaseCollection", MyRealCaseCollectionActivity.class, false));
                add(new Mapping("MyRecommendList", MyRecommendListActivity.class, false));
                add(new Mapping("MyCollection", MyCollectionActivity.class, true));
                add(new Mapping("EditAddress", AddressEditActivity.class, true, "id"));
                add(new Mapping("RegisteredGiftSuccess", RegisteredGiftSuccessActivity.class, false, "received"));
                add(new Mapping("BranchPicker", BranchPickerActivity.class, false));
                add(new Mapping("PinOrderConfirm", PinOrderConfirmActivity.class, true, "ware_id", "group_id", "order_id", "alone"));
                add(new Mapping("CouponSelect", CouponSelectActivity.class, 100, true, "default_select_coupon_id"));
                add(new Mapping("CropImage", CropImageActivity.class, false));
                add(new Mapping("FromSuccess", FromSuccessActivity.class, false, "from", "phone", "page"));
                add(new Mapping("Web", WebViewActivity.class, false, "link_url"));
                add(new Mapping("WebHalf", WebHalfActivity.class, false, WebHalfActivity.EXTRA_URL, WebHalfActivity.FLAG));
                add(new Mapping("PayResult", PayResultActivity.class, true, "pay_result", "is_grading_auth"));
                add(new Mapping("FreeDesignApply", FreeDesignApplyActivity.class, false, "type", "title", "apply", "item"));
                add(new Mapping("NotificationCenter", NotificationCenterActivity.class, false));
                add(new Mapping("NotificationList", NotificationListActivity.class, false, "title", "type"));
                // SelectedImagesViewer is the only entry that passes 101 in the int slot.
                add(new Mapping("SelectedImagesViewer", SelectedImagesViewerActivity.class, 101, false, "images", "initial_position"));
                add(new Mapping("ImageBrowser", ImageBrowserActivity.class, 20, false, "usage"));
                add(new Mapping("HackJump", HackJumpActivity.class, false));
                add(new Mapping("CommonWeb", CommonWebActivity.class, false, "link_url"));
                add(new Mapping("Map", MapActivity.class, false, "latitude", "longitude", "name"));
                add(new Mapping("PhotoAlbum", PhotoAlbumActivity.class, 20, false, "current_select_images", "max_select_length"));
                add(new Mapping("MyDecorFund", MyDecorFundActivity.class, true));
                add(new Mapping("13904", "PinOrderDetail", PinOrderDetailsActivity.class, true, "order_id"));
                add(new Mapping("13902", "PinOrderList", PinOrderListsActivity.class, true));
                add(new Mapping("ExpenseTable", ExpenseTableActivity.class, true));
                add(new Mapping("StoreAddressList", StoreAddressListActivity.class, true));
                add(new Mapping("EldedorLab", LabActivity.class, false));
                // The name AuthorDashboard opens AuthorDetailActivity under code 18003, alongside
                // 18001 PictureGallery and 18002 InspirationList at the end of the list.
                add(new Mapping("18003", "AuthorDashboard", AuthorDetailActivity.class, false));
                add(new Mapping("DecorBookShare", DecorBookShareActivity.class, true));
                add(new Mapping("Terminal", TerminalActivity.class, false));
                add(new Mapping("13903", "PinWareDetail", PinWareActivity.class, false));
                add(new Mapping("DeliveryInfo", DeliveryInfoActivity.class, true));
                add(new Mapping("BudgetSetting", BudgetSettingActivity.class, true));
                add(new Mapping("BudgetDetail", BudgetDetailActivity.class, true));
                add(new Mapping("BargainInfo", BargainActivity.class, false));
                add(new Mapping("Vip", VipActivity.class, true));
                add(new Mapping("VipGift", VipGiftActivity.class, true, "orderId"));
                add(new Mapping("HistoryRight", HistoryRightActivity.class, true));
                add(new Mapping("TokenGoods", TokenGoodsActivity.class, true, "orderId", "issueId"));
                add(new Mapping("Zxing", ZxingActivity.class, true));
                // ImageDetail takes its request code from ImageDetailActivityKt rather than from
                // the activity class, and after the null passes new String[0], an empty trailing
                // list.
                add(new Mapping("19000", "ImageDetail", ImageDetailActivity.class, ImageDetailActivityKt.REQUEST_IMAGE_DETAIL, false, null, new String[0]));
                add(new Mapping("18000", "ArticleDetail", ArticleDetailActivity.class, false));
                add(new Mapping("18100", "DecorTopicList", DecorTopicListActivity.class, false));
                // The name ExperienceList opens DecorExperiencePagerActivity, while
                // DecorationExperience at code 10300 further down opens a different activity from
                // the com.norvonia.togo package.
                add(new Mapping("18200", "ExperienceList", DecorExperiencePagerActivity.class, false));
                // DecorEvaluationList and the later DecorEvaluateList are separate names bound to
                // separate activities, and only the first has a code.
                add(new Mapping("18300", "DecorEvaluationList", DecorEvaluationListActivity.class, false));
                add(new Mapping("18110", "DecorTopicDetail", DecorTopicDetailActivity.class, false));
                add(new Mapping("TagResult", TagResultPagerActivity.class, false));
                add(new Mapping("ContentFilter", ContentFilterActivity.class, false));
                add(new Mapping("10900", "ReserveList", ReserveListActivity.class, true));
                add(new Mapping("ReserveEvaluation", ReserveEvaluationActivity.class, true));
                add(new Mapping("FollowerList", FollowerListActivity.class, true));
                add(new Mapping("PhoneManager", PhoneManagerActivity.class, true));
                add(new Mapping("ChangeMobile", ChangeMobileActivity.class, true));
                add(new Mapping("13200", "StyleSurvey", StyleSurveyActivity.class, false));
                add(new Mapping("17000", "BPHistory", BPHistoryActivity.class, true));
                add(new Mapping("17100", "RedeemOrder", RedeemOrderActivity.class, true));
                add(new Mapping("RegisterSuccess", RegisterSuccessActivity.class, true));
                // The pages that only the app's older route table (decor/router) named, so that
                // every page stays reachable through this Router. Where that table gave a page a
                // code this table already gives another page, the page keeps its name only.
                add(new Mapping("10100", "DecorCompanyList", DecorCompanyListActivity.class, false));
                add(new Mapping("10106", "DecorChannel", DecorChannelActivity.class, false));
                // From here on the trailing strings are passed as an explicit String array.
                // Earlier entries pass bare strings in the same position, so that parameter is
                // varargs and both forms register the same keys.
                add(new Mapping("DecorCompanyDetail", DecorCompanyDetailActivity.class, false, new String[]{"companyId"}));
                add(new Mapping("10200", "MeiTuSingleList", MeiTuSingleListActivity.class, false, new String[]{"spaceId", "spaceTitle"}));
                add(new Mapping("MeiTuSingleDetail", MeiTuSingleDetailActivity.class, false, new String[]{"imgUrl"}));
                add(new Mapping("MeiTuGroupList", MeiTuGroupListActivity.class, false));
                add(new Mapping("10205", "MeiTuList", MeiTuListActivity.class, false));
                add(new Mapping("MeiTuImageViewer", MeiTuImageViewerActivity.class, false, new String[]{"position"}));
                add(new Mapping("MeiTuRecommendDetail", MeiTuRecommendDetailActivity.class, false, new String[]{"url", "id", "time"}));
                add(new Mapping("10300", "DecorationExperience", DecorationExperienceActivity.class, false));
                add(new Mapping("10305", "ExperienceArticle", ExperienceArticleActivity.class, false, new String[]{"id", "url"}));
                add(new Mapping("10700", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        Router.jumpTo(context, "native://WebHalf?flag=10700&linkUrl=" + String.format("https://m.homedecor.example/tuan/%s/togojzj.html", ModelFactory.getDecorService().getSelectedBranch().getFullName()));
                    }
                }));
                // RealCaseList has no code, while RealCaseDetail next to it keeps 10902.
                add(new Mapping("RealCaseList", RealCaseListActivity.class, false, new String[]{"style_id"}));
                add(new Mapping("10902", "RealCaseDetail", RealCaseDetailActivity.class, false, new String[]{"real_case_id", "real_case_title", "from"}));
                add(new Mapping("RealCaseImageViewer", RealCaseImageViewerActivity.class, 100, false, new String[]{"imageUrl"}));
                add(new Mapping("12100", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        // This route uses the branch's short name, not the full name used by 10700
                        // and 12300, as the first path segment of the URL.
                        String cityName = ModelFactory.getDecorService().getSelectedBranch().getShortName();
                        Router.jumpTo(context, String.format("https://m.homedecor.example/%s/wzx/?title=局部装修", Empty.isEmpty(cityName) ? "hz" : cityName));
                    }
                }));
                add(new Mapping("12500", "Calculator", CalculatorActivity.class, false));
                add(new Mapping("12300", new Mapping.ForwardCallback() {
                    public void forward(Context context) {
                        // Identical to the 10700 callback except for the flag it passes. For a
                        // given branch both codes reach the same page URL but carry different flag
                        // values.
                        Router.jumpTo(context, "native://WebHalf?flag=12300&linkUrl=" + String.format("https://m.homedecor.example/tuan/%s/togojzj.html", ModelFactory.getDecorService().getSelectedBranch().getFullName()));
                    }
                }));
                add(new Mapping("13300", "BuildStore", BuildStoreActivity.class, false));
                // BuildStoreDetail's only key is the BRANDER_ID constant from its activity;
                // PersonalData and WebTest below also take their keys from activity constants.
                add(new Mapping("BuildStoreDetail", BuildStoreDetailActivity.class, false, new String[]{BuildStoreDetailActivity.BRANDER_ID}));
                add(new Mapping("Guidance", GuidanceActivity.class, false));
                add(new Mapping("PersonalData", PersonalDataActivity.class, false, new String[]{PersonalDataActivity.STEP}));
                add(new Mapping("WallTileCalculator", WallTileActivity.class, false));
                add(new Mapping("FloorTileCalculator", FloorTileActivity.class, false));
                add(new Mapping("WallPaperCalculator", WallPaperActivity.class, false));
                add(new Mapping("PaintCalculator", PaintActivity.class, false));
                add(new Mapping("FloorWoodCalculator", FloorWoodActivity.class, false));
                add(new Mapping("CurtainCalculator", CurtainsActivity.class, false));
                add(new Mapping("LoanCalculator", LoanCalculatorActivity.class, false));
                add(new Mapping("DecorEvaluateList", DecorEvaluateListActivity.class, true));
                add(new Mapping("DecorEvaluateDetail", DecorEvaluateDetailActivity.class, true, new String[]{"is_from", "position", "state"}));
                // DecorationExpStatus, like DecorationExperience, is bound to an activity from the
                // com.norvonia.togo package rather than this module's page package.
                add(new Mapping("DecorationExpStatus", DecorationExpStatusActivity.class, false));
                add(new Mapping("13901", "RecommendListDetail", RecommendListDetailActivity.class, false, new String[]{"url"}));
                add(new Mapping("ProfileEditNickname", ProfileEditNicknameActivity.class, true));
                add(new Mapping("CommentCompany", CommentCompanyActivity.class, true, new String[]{"provider_id", "company_name"}));
                add(new Mapping("InstallmentResult", InstallmentResultActivity.class, false, new String[]{"order_id"}));
                add(new Mapping("BuildStoreComment", BuildStoreCommentActivity.class, false, new String[]{"provider_id"}));
                // The trailing comma after comment_state is legal in a Java array initializer and
                // adds no element, so this mapping carries exactly two keys.
                add(new Mapping("ProprietorComment", ProprietorCommentActivity.class, false, new String[]{"store_id", "comment_state",}));
                add(new Mapping("WebTest", WebViewTestActivity.class, false, new String[]{WebViewTestActivity.EXTRA_URL}));
                add(new Mapping("MyDecorStage", MyDecorStageActivity.class, false));
                add(new Mapping("18001", "PictureGallery", PictureGalleryActivity.class, false));
                // This is the last entry; the instance initializer ends here and the filled list
                // goes to Router.registerPages in a single call.
                add(new Mapping("18002", "InspirationList", InspirationListActivity.class, false, new String[]{"tag_id", "page_type"}));
            }
        });
    }
}
