/*
 * Loads one real case from the real-case service and turns it into the typed list items the
 * fragment shows. It also handles the screen's actions: native-route navigation, sharing and
 * collecting. start shows the launch title and fetches only when forceRefresh is true; a
 * successful load stores mCaseInfoBean, records image positions and sets mCollectionId. A positive
 * mCollectionId means collected; the load, add and cancel paths all read or change it. Most
 * callbacks check noActive before touching the view.
 */
package com.eldedor.app.decor.page.realcasedetail;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.realcasedetail.multiitem.AbstractCaseInfoItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.CaseBaseInfoItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.CommentItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.ConstructionItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.DecorCompanyItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.HouseMapItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.MeituItem;
import com.eldedor.app.decor.page.realcasedetail.multiitem.RecommendItem;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.realcase.RealCaseInterface;
import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

import java.util.ArrayList;
import java.util.List;

class RealCaseDetailPresenter extends BasePresenter implements RealCaseDetailContract.Presenter {
    private final String mCaseId;
    private final String mCaseTitle;
    /**
     * True when the launch origin was "provider"; the provider and recommendation items are then
     * left out of the list.
     */
    private final boolean isShowProvider;

    private final RealCaseDetailContract.View mView;
    private final RealCaseInterface mRealCaseInterface;

    private RealCaseInfoBean mCaseInfoBean;
    /**
     * Entries pair a formatted image URL with its position: [1] for the house map, [2, i] for the
     * i-th picture across all picture groups, and [3, i] for the i-th construction image.
     */
    private List<ImagePosition> mImagePositionList = new ArrayList<>();

    /**
     * 收藏 id
     */
    private int mCollectionId;

    RealCaseDetailPresenter(RealCaseDetailContract.View view, String caseId, String caseTitle, boolean isShowProvider) {
        mView = view;
        mCaseId = caseId;
        mCaseTitle = caseTitle;
        this.isShowProvider = isShowProvider;
        // The load request and both collection requests go through this service.
        mRealCaseInterface = ModelFactory.getRealCaseService();
    }

    @Override
    public void start(boolean forceRefresh) {
        // The launch title shows at once; a successful load replaces it with the case's own title.
        mView.showTitle(mCaseTitle);
        if (forceRefresh) {
            requestRealCaseInfo();
        }
    }

    private void requestRealCaseInfo() {
        mRealCaseInterface.getRealCaseInfo(mCaseId, new RealCaseInterface.GetRealCaseInfoCallback() {
            @Override
            public void onSuccess(RealCaseInfoBean bean) {
                // Returning here stores nothing from the response, so mCaseInfoBean stays as it
                // was.
                if (mView.noActive()) {
                    return;
                }

                mCaseInfoBean = bean;
                RealCaseInfoBean.CaseBean caseBean = bean.getCaseBean();

                // Items are added in display order: base info, house map, picture groups, then
                // optional construction, comment, and provider with recommendations.
                List<AbstractCaseInfoItem> dataBeanList = new ArrayList<>();

                mView.showTitle(caseBean.getCaseTitle());

                CaseBaseInfoItem caseBaseInfoItem = new CaseBaseInfoItem(
                        caseBean.getHouseType(),
                        caseBean.getStyle(),
                        caseBean.getArea(),
                        caseBean.getBudget(),
                        caseBean.getProviderName(),
                        caseBean.getCaseTitle(),
                        caseBean.getBannerUrl()
                );
                dataBeanList.add(caseBaseInfoItem);

                //房屋布置图,只有一张
                HouseMapItem houseMapItem = new HouseMapItem(caseBean.getOverview().getOriginalImg(), caseBean.getOverview().getDescription());
                dataBeanList.add(houseMapItem);
                // The house map gets position [1], its adapter index right after the base info
                // item at 0.
                mImagePositionList.add(new ImagePosition(ImageURLFormat.formatImageUrl(
                        caseBean.getOverview().getOriginalImg()), 1));


                //美图集，有很多组
                List<RealCaseInfoBean.CaseBean.MeituBean> meituList = caseBean.getMeituList();
                MeituItem beautyTourImageItem = new MeituItem(meituList);
                dataBeanList.add(beautyTourImageItem);
                // index runs across all groups, so with groups of 3 and 2 pictures, the fifth
                // picture gets [2, 4].
                int index = 0;
                for (RealCaseInfoBean.CaseBean.MeituBean meituBean : caseBean.getMeituList()) {
                    for (RealCaseInfoBean.CaseBean.MeituBean.SingleMeituBean singleBean :
                            meituBean.getSingleMeituList()) {
                        mImagePositionList.add(new ImagePosition(ImageURLFormat.formatImageUrl(
                                singleBean.getPicUrl()), 2, index++));
                    }
                }

                //施工工人
                List<RealCaseInfoBean.CaseBean.ConsDataBean> consDataList = caseBean.getConsDataList();
                // The construction item and its [3, i] positions are added only for a non-empty
                // list, and index restarts at 0 for them.
                if (Empty.isNotEmpty(consDataList)) {
                    ConstructionItem constructionItem = new ConstructionItem(consDataList);
                    dataBeanList.add(constructionItem);
                    index = 0;
                    for (RealCaseInfoBean.CaseBean.ConsDataBean consDataBean :
                            consDataList) {
                        mImagePositionList.add(new ImagePosition(ImageURLFormat.formatImageUrl(
                                consDataBean.getImg()), 3, index++));
                    }
                }

                //业主评论
                RealCaseInfoBean.CaseBean.CommentBean comment = caseBean.getComment();

                if (comment != null) {
                    CommentItem commentItem = new CommentItem(comment);
                    dataBeanList.add(commentItem);
                }
                if (!isShowProvider) {
                    RealCaseInfoBean.CaseBean.ProviderBean provider = caseBean.getProvider();
                    DecorCompanyItem decorCompanyItem = new DecorCompanyItem(provider);
                    dataBeanList.add(decorCompanyItem);

                    //推荐作品
                    List<RealCaseInfoBean.RecommendBean> recommendList = bean.getRecommendList();
                    dataBeanList.add(new RecommendItem(recommendList));
                }

                mCollectionId = bean.getCollectionId();
                // A loaded collection id of 12, for example, shows the button filled; 0 shows it
                // unfilled.
                mView.showLikeButtonLiked(mCollectionId > 0);
                mView.showCaseInfoView(dataBeanList);
            }

            @Override
            public void onFailed(int code, @NonNull String errorMsg) {
                // The same message is shown whatever code and errorMsg arrive.
                mView.showMessage("网络不给力，请稍后再试");
            }
        });

    }

    @Override
    public void clickGetPriceForFree() {
        mView.goFreeReservation();
    }

    @Override
    public void clickHouseMap(@NonNull String imgUrl) {
        mView.jumpTo("native://RealCaseImageViewer?" +
                "imageUrl=" + Uri.encode(imgUrl));
    }

    @Override
    public void clickProvider(String companyId) {
        if (Empty.isEmpty(companyId)) {
            return;
        }
        mView.jumpTo("native://DecorCompanyDetail?" +
                "companyId=" + companyId);
    }

    @Override
    public void clickRecommendedCase(String caseId, String caseName) {
        // The query names equal the EXTRA keys read by RealCaseDetailActivity; only the title is
        // encoded.
        mView.jumpTo("native://RealCaseDetail?" +
                "real_case_id=" + caseId +
                "&real_case_title=" + Uri.encode(caseName));
    }

    @Override
    public void changeScrollPosition(String imgUrl) {
    }

    @Override
    public void shareRealCase() {
        mView.showSharePopup();
    }

    @Override
    public void addCollectRealCase() {
        // A logged-out user's button is set back to unfilled, undoing the toggle just made, and
        // the user is sent to login with this page's source id.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            mView.showLikeButtonLiked(false);

            mView.jumpTo("native://Login?" +
                    "login_source=" + Entry.XUE_CASE_DETAIL_COLLECT.sourceId);

            return;
        }
        if (isCollected()) return;//已经收藏，不再收藏

        mRealCaseInterface.addRealCaseCollection(mCaseId, new RealCaseInterface.OnCaseCollectionCallback() {
            @Override
            public void onSuccess(Integer collectionId) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏成功");
                }

                // Stored even when the view is gone, so a later cancel sends this id.
                mCollectionId = collectionId;
            }

            @Override
            public void onDuplicatelyCollect() {
                if (mView.noActive()) {
                    return;
                }

                mView.showMessage("不可重复收藏");

                // The button is forced filled, but mCollectionId keeps its current value here.
                mView.showLikeButtonLiked(true);
            }

            @Override
            public void onFailed(int code, @NonNull String errorMsg) {
                if (!mView.noActive()) {
                    mView.showMessage("收藏失败: " + errorMsg);

                    mView.showLikeButtonLiked(false);
                }
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }

                mView.logOutShowLogIn();
            }
        });
    }

    private boolean isCollected() {
        return mCollectionId > 0;
    }

    @Override
    public void cancelCollectRealCase() {
        if (!ModelFactory.getProfileService().isUserLogin()) {
            mView.showLikeButtonLiked(false);

            mView.jumpTo("native://Login");

            return;
        }
        if (!isCollected()) return;//没有收藏，不取消收藏

        // The stored collection id, not the case id, names what to cancel; an id of 12 is sent as
        // "12".
        mRealCaseInterface.cancelCollectRealCase(String.valueOf(mCollectionId), new RealCaseInterface.CancelCollectCallback() {
            @Override
            public void onSuccess() {
                // Cleared before the active check, so the collected state is right even after the
                // view is gone.
                mCollectionId = 0;

                if (mView.noActive()) {
                    return;
                }

                mView.showMessage("取消收藏成功");
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }

                // 出现异常取消收藏失败也需要将图标变为实心
                mView.showLikeButtonLiked(true);

                mView.showMessage(message);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }

                mView.logOutShowLogIn();
            }
        });
    }

    /**
     * 分享弹出了的点击事件
     */
    @Override
    public void clickPopupItem(int postion) {
        // Sharing needs the loaded case, so before a successful load the click does nothing; the
        // popup index becomes the share platform.
        if (mCaseInfoBean == null) {
            return;
        }
        mView.shareRealCase(mCaseInfoBean.getCaseBean(), postion);
    }
}
