/*
 * Drives a group-buy ware detail screen. It loads the ware's detail through the pin service, keeps
 * the result in mPinWareListDetailBean, and pushes each section to the view: banners, prices,
 * grading options, services, addresses and the pay button. When under a day of a timed offer
 * remains, a 100 ms CountDownTimer decrements mDeadline and re-renders the time-limit area until
 * it reaches zero. Purchase clicks gather the selected attribute names and grading quantity into
 * fields and build a native PinOrderConfirm route, for group buys only after a server pre-check.
 * Most click handlers dereference mPinWareListDetailBean without a null check, so they rely on a
 * detail load (start, onResume, onRefresh or cancelBuy) having already succeeded.
 */
package com.eldedor.app.decor.page.pinwaredetail;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.growingio.android.sdk.collection.GrowingIO;
import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.bridge.base.BridgePresenterImpl;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.collection.CollectionInterface;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.eldedor.app.model.pin.bean.PinWareListDetailBean;
import com.eldedor.app.model.profile.ProfileInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State spans reloads: user choices such as the grading index and attribute selections live in
 * fields, while the server data in mPinWareListDetailBean is replaced on every successful load.
 */
class PinWareDetailPresenter extends BridgePresenterImpl<PinWareDetailContract.View> implements PinWareDetailContract.Presenter {
    /**
     * Prefix shown before the formatted remaining time in timeJudgment, used only when at least
     * one whole day remains.
     */
    private static final String TIME_LIMIT_DISPLAY = "抢购中，还剩";
    private final int mWareId;
    private final PinInterface mPinInterface;
    private final CollectionInterface mCollectionInterface;
    private CountDownTimer mTimer;
    private String mNature;
    private boolean mAlone;
    private String mSource;
    /**
     * Quantity of the chosen grading kind, set in gotoPinWareConfirm and reused by confirmBuy; it
     * stays 0 when no grading option or no matching index exists.
     */
    private int mGradingNum;
    /**
     * Remaining time of the timed offer in milliseconds. It is set from the server's value times
     * 1000, then lowered by 100 on each timer tick; zero or below counts as ended.
     */
    private long mDeadline;
    private PinWareListDetailBean mPinWareListDetailBean;
    /**
     * Attribute list saved by refreshAttribute so that a reload of the same ware can put the
     * user's selections back onto the fresh bean.
     */
    private List<PinWareListBean.WareAttribute> mWareAttributeList;
    /**
     * Pay-button enabled state, decided in showList or timeJudgment, and also handed to the
     * attribute dialog.
     */
    private boolean mPayAble;
    private ProfileInterface mProfileInterface;
    /**
     * Index into the grading option kinds. It defaults to 0 and survives reloads because it lives
     * on the presenter, not the bean.
     */
    private int mGradingOptionSelectedIndex;

    PinWareDetailPresenter(PinWareDetailContract.View view, int wareId) {
        super(view);
        mWareId = wareId;
        // The base presenter receives the id as a decimal string, e.g. 42 becomes "42".
        setWareId(mWareId + "");

        mPinInterface = ModelFactory.getPinService();
        mCollectionInterface = ModelFactory.getCollectionService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean isVisibleToUser) {
        // Work happens only while the page is visible: render the layout, start the detail load,
        // then send a show event carrying ware_id.
        if (isVisibleToUser) {
            mView.render();

            loadWareDetail();
            JSONObject jsonObject = new JSONObject();
            // A JSONException here is only logged, and the show event is still tracked with
            // whatever the object holds.
            try {
                jsonObject.put("ware_id", mWareId);
            } catch (JSONException e) {
                Logger.d(e.getMessage());
            }
            GrowingIO.getInstance().track(GIO.EVENT_WARE_SHOW_COUNT, jsonObject);
        }
    }

    private void loadWareDetail() {
        // Each callback below first returns when the view is no longer active, so a late response
        // never touches a torn-down screen.
        mView.showLoadingIndicator("加载中...");
        mPinInterface.getWareListDetail(mWareId, new PinInterface.GetPinWareListDetailCallBack() {
            @Override
            public boolean onNetError() {
                if (mView.noActive()) {
                    return true;
                }
                mView.hideLoadingIndicator();
                // The full error view appears only when nothing has loaded yet. After an earlier
                // success the old content stays and only a message is shown.
                if (mPinWareListDetailBean == null) {
                    mView.showNetErrorView();
                } else {
                    mView.showMessage("网络出错");
                }
                return true;
            }

            @Override
            public void onSuccess(@NonNull PinWareListDetailBean pinWareListDetailBean) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showNetSuccess();
                mPinWareListDetailBean = pinWareListDetailBean;

                // Restores selections kept by refreshAttribute, but only if the reloaded ware has
                // the same id. A reload after closing the attribute dialog therefore keeps the
                // chosen specs.
                if (Empty.isNotEmpty(mWareAttributeList)) {
                    PinWareListBean pinWareListBean = mPinWareListDetailBean.getWare();
                    if (mWareId == pinWareListBean.getWareId()) {
                        mPinWareListDetailBean.getWare().setWareAttribute(mWareAttributeList);
                    }
                }

                PinWareListBean.PictureShowBean pictureShowBean = mPinWareListDetailBean.getWare().getPictureShowBean();
                if (pictureShowBean != null) {
                    // Server seconds become milliseconds, e.g. timed 5400 gives 5,400,000. When
                    // there is no picture bean, mDeadline keeps its previous value.
                    mDeadline = pictureShowBean.getTimed() * 1000L;
                }

                TimeFormat timeFormat = new TimeFormat(mDeadline);
                // The ticking timer runs only under one day. For example, 3,600,000 ms gives day 0
                // and starts it, while 90,000,000 ms (25 h) gives day 1 and leaves the static day
                // text.
                if (mDeadline > 0 && timeFormat.getDay() <= 0) {
                    countdown();
                }

                showList(mPinWareListDetailBean);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showNetBusyView();
                mView.showMessage(message);
                mView.hideLoadingIndicator();
            }
        });

    }

    /**
     * Renders every section of the loaded bean in a fixed order. Later steps can change what
     * earlier ones set, e.g. the enableClick block near the end always sets mPayAble and the pay
     * button text last.
     */
    private void showList(PinWareListDetailBean pinWareListDetailBean){

            if (mView.noActive()) {
                return;
            }
            mView.showBannerList(pinWareListDetailBean.getWare().getBannerImg());
            mView.showBannerTag( pinWareListDetailBean.getWare().getBannerTag());

            // Runs before the banner logic so the count-limit and time areas are in place before
            // the grading or advanced-sale branch may hide the time-limit area.
            showTimeLimit();

            PinWareListBean.PictureShowBean pictureShowBean = mPinWareListDetailBean.getWare().getPictureShowBean();
            //商品类型为10或15时显示横幅图片
            if(null!=pictureShowBean){
                // Grading and advanced-sale wares show the banner only when the picture bean has
                // type text; otherwise the time-limit area is hidden.
                if (PinWareListBean.ACTIVITY_TYPE_GRADING == mPinWareListDetailBean.getWare().getWareType() || PinWareListBean.ACTIVITY_TYPE_ADVANCED_SALE == mPinWareListDetailBean.getWare().getWareType()) {
                    if (Empty.isNotEmpty(pictureShowBean.getType())) { //有类型文字时显示横幅图片，否则隐藏限时区
                        mView.showBannerPicture(pictureShowBean.getBackground());
                        mView.showBannerText(pictureShowBean.getType(), pictureShowBean.getButtonLabel());
                    } else {
                        mView.hideTimeLimit();
                    }
                }
            }

            // The advanced-sale image is shown or hidden only for advanced-sale wares; other types
            // leave that view untouched.
            if(PinWareListBean.ACTIVITY_TYPE_ADVANCED_SALE == mPinWareListDetailBean.getWare().getWareType()){
                if(Empty.isNotEmpty(mPinWareListDetailBean.getWare().getPriceGroupBean().getImgAdvancedSaleUrl())){
                    mView.showAdvancedSaleImg(mPinWareListDetailBean.getWare().getPriceGroupBean().getImgAdvancedSaleUrl());
                }else{
                    mView.hideAdvancedSaleImg();
                }
            }

            PinWareListBean.GradingOption gradingOption = mPinWareListDetailBean.getWare().getGradingOption();

            // The grading selector is shown with the remembered index, so a reload keeps the
            // user's choice highlighted.
            if(PinWareListBean.ACTIVITY_TYPE_GRADING == mPinWareListDetailBean.getWare().getWareType()) {
                if (null != gradingOption) {
                    mView.showGradingOptionBean(gradingOption, mGradingOptionSelectedIndex);
                } else {
                    mView.hideGradingOption();
                }
            }else{
                mView.hideGradingOption();
            }

            // Only the normal price is turned into a string through concatenation; the other price
            // fields go to the view unchanged.
            mView.showPriceArea("" + mPinWareListDetailBean.getWare().getPriceGroupBean().getNormalPrice(), mPinWareListDetailBean.getWare()
                    .getPriceGroupBean().getOriginalPrice(), mPinWareListDetailBean.getWare().getWareUnit(), mPinWareListDetailBean.getWare()
                    .getPriceGroupBean().getPriceDescription(), mPinWareListDetailBean.getWare()
                    .getPriceGroupBean().getPriceUrl(),mPinWareListDetailBean.getWare().getPriceGroupBean().getWareNumber());

            if(Empty.isNotEmpty(mPinWareListDetailBean.getWare().getPriceGroupBean().getPriceLabel())) {
                mView.showPriceLabel(mPinWareListDetailBean.getWare().getPriceGroupBean().getPriceLabel());
            }

            if(Empty.isNotEmpty(pinWareListDetailBean.getWare().getTitleBrand())) {
                mView.showWareTitle(pinWareListDetailBean.getWare().getTitleBrand());
            }
            // The page title always joins brand and description with " | ", whether or not the
            // brand check above passed.
            mView.showTitle(pinWareListDetailBean.getWare().getTitleBrand() + " | " + pinWareListDetailBean.getWare().getTitleDescription());

            // The titles of the service entries feed the after-sale row. An empty service list
            // hides that row, and the full entries appear later in afterSellerClick.
            List<String> afterSellerList = new ArrayList();
            if (mPinWareListDetailBean.getWare().getServiceShowBean().size() > 0) {
                for (PinWareListBean.ServiceShowBean serviceShowBean : mPinWareListDetailBean.getWare().getServiceShowBean()) {
                    afterSellerList.add(serviceShowBean.getTitle());
                }
                mView.showAfterSeller(afterSellerList);
            } else {
                mView.hideAfterSeller();
            }

            // The attribute row is only hidden when no attributes exist. Its "selected" text is
            // filled in separately by refreshAttribute.
            if (Empty.isEmpty(mPinWareListDetailBean.getWare().getWareAttribute())) {
                mView.hideAttribute();
            }
            //是否有可加入的组团
            if (!Empty.isEmpty(mPinWareListDetailBean.getWaitingGroup())) {
                // Joinable waiting groups are listed; waitingGroupClick later indexes this same
                // list by position.
                mView.showWaitingGroupBean(mPinWareListDetailBean.getWaitingGroup());
            } else {
                mView.hideRollPinTuan();
            }

            if(Empty.isNotEmpty(mPinWareListDetailBean.getWare().getPriceGroupBean().getTuanLabel())) {
                mView.showTuanLabel(mPinWareListDetailBean.getWare().getPriceGroupBean().getTuanLabel());
            }

            //类型0显示独立购买
            if(0 == mPinWareListDetailBean.getWare().getWareType()) {
                // Type 0 wares offer a separate buy-alone button and show the banner with rounded
                // corners.
                mView.showAloneBuy(mPinWareListDetailBean.getWare().getPinButton());
                if (null != pictureShowBean) {
                    mView.showBannerPicture(pictureShowBean.getBackground());
                    mView.showBannerText(pictureShowBean.getType(), pictureShowBean.getButtonLabel());
                    mView.showBannerRound(); //横幅图片加圆角
                }

            }

            // New-type wares show the banner with an extra tip line and rounded corners.
            if(PinWareListBean.ACTIVITY_TYPE_NEW == mPinWareListDetailBean.getWare().getWareType() && null != pictureShowBean) {
                mView.showBannerPicture(pictureShowBean.getBackground());
                mView.showBannerText(pictureShowBean.getType(), pictureShowBean.getButtonLabel());
                mView.showBannerTip(pictureShowBean.getTip());
                mView.showBannerRound();
            }


            //后台的isCancel如果是1,显示划线,其他的都不显示划线
            if (mPinWareListDetailBean.getWare().getPriceGroupBean().getIsCancel() == 1) {
                // The original price is struck through only when isCancel is exactly 1; any other
                // value shows it plain.
                mView.showUnderline(mPinWareListDetailBean.getWare().getPriceGroupBean().getOriginalPrice(), true);
            } else {
                mView.showUnderline(mPinWareListDetailBean.getWare().getPriceGroupBean().getOriginalPrice(), false);
            }

            if (!Empty.isEmpty(mPinWareListDetailBean.getWare().getInnerUrl())) {
                // The inner page URL goes through Format.urlFormat and is loaded with an empty
                // header map.
                mView.showWebView(Format.urlFormat(mPinWareListDetailBean.getWare().getInnerUrl()), new HashMap<String, String>(0));
            } else {
                mView.hideWebView();
            }

            // A positive collection id means the ware is already collected; collectionClick keeps
            // this id in step with the server.
            if (mPinWareListDetailBean.getCollectionId() > 0) {
                mView.selectedCollection();
            } else {
                mView.unSelectedCollection();
            }

            if (mPinWareListDetailBean.getWare().getWareType() == PinWareListBean.ACTIVITY_TYPE_COUNT_LIMIT && pictureShowBean != null && pictureShowBean.getForm() == PinWareListBean.PictureShowBean.FORM_FORESHOW) {
                mPayAble = true;
                mView.showPayButtonText("开抢提醒", mPayAble);
            }

            //后台的enableClick为1时可以购买
            if (mPinWareListDetailBean.getWare().getButtonLabelBean().getEnableClick() == 1) {
                // The server's enableClick flag decides whether buying is possible, and that state
                // is also passed to the attribute dialog.
                mPayAble = true;
                mView.showPayButtonText(mPinWareListDetailBean.getWare().getButtonLabelBean().getStateDescription(), mPayAble);
            } else {
                mPayAble = false;
                mView.showPayButtonText(mPinWareListDetailBean.getWare().getButtonLabelBean().getStateDescription(), mPayAble);
            }

            // The parameter row shows only when the first product attribute has a title; the full
            // list opens in afterProductAttribute.
            if(Empty.isNotEmpty(mPinWareListDetailBean.getWare().getProductAttributeBean())
                    && Empty.isNotEmpty(mPinWareListDetailBean.getWare().getProductAttributeBean().get(0).getTitle())) {
                mView.showProductAttribute(mPinWareListDetailBean.getWare().getProductAttributeBean());
            }else{
                mView.hideProductAttribute();
            }

            //取货方式为1时显示门店地址，否则显示团地址
            if(1 == mPinWareListDetailBean.getWare().getPickMode()){
                // Pick mode 1 uses store addresses, any other value uses group addresses. Each row
                // shows only the first entry, and the click handlers open the whole list.
                mView.hideTuanAddressList();
                //获取商品对应的门店地址列表
                List<PinWareListBean.AddressListBean> addressListBeen = mPinWareListDetailBean.getWare().getAddressList();

                if(Empty.isNotEmpty(addressListBeen) && Empty.isNotEmpty(addressListBeen.get(0).getDescription())){
                    mView.showAddressList(addressListBeen.get(0).getName(),addressListBeen.get(0).getDescription());
                    mView.hideProductViewLine(true);
                }else {
                    mView.hideAddressList();
                }
            }else{
                mView.hideAddressList();
                //获取商品对应的团地址列表
                List<PinWareListBean.TuanAddressBean> tuanAddressBeens = mPinWareListDetailBean.getWare().getTuanAddressList();
                // The group address row needs at least one entry; its date and address come from
                // the first one.
                if(Empty.isNotEmpty(tuanAddressBeens)){
                    mView.showTuanAddressList(tuanAddressBeens.get(0).getTuanDate(), tuanAddressBeens.get(0).getTuanAddress());
                    mView.hideProductViewLine(true);
                }else {
                    mView.hideTuanAddressList();
                }
            }
    }

    /**
     * Called from showList and on every timer tick. It handles only count-limit wares that have a
     * picture bean and chooses the display by the bean's form.
     */
    private void showTimeLimit() {
        if (mView.noActive()) {
            return;
        }
        TimeFormat timeFormat = new TimeFormat(mDeadline);

        PinWareListBean.PictureShowBean pictureShowBean = mPinWareListDetailBean.getWare().getPictureShowBean();

        if (pictureShowBean != null && PinWareListBean.ACTIVITY_TYPE_COUNT_LIMIT == mPinWareListDetailBean.getWare().getWareType()) {
            switch (pictureShowBean.getForm()) {
                // Foreshow form: the type text is split on spaces and its first two pieces fill
                // the reminder banner.
                case PinWareListBean.PictureShowBean.FORM_FORESHOW:
                    //提醒
                    mView.showTimeLimitRemind(pictureShowBean.getBackground(), pictureShowBean.getType().split(" ")[0],
                            pictureShowBean.getType().split(" ")[1], pictureShowBean.getButtonLabel());
                    // No countdown is shown in reminder mode, so any running timer is stopped.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    break;
                // Both timed forms share timeJudgment and differ only in whether a remaining piece
                // count is added.
                case PinWareListBean.PictureShowBean.FORM_LIMIT_COUNT:
                case PinWareListBean.PictureShowBean.FORM_LIMIT_NORMAL:
                    //限时和限时限量处理
                    timeJudgment(timeFormat);
                    break;
                //普通限量
                default:
                    // Plain count limit: the remaining pieces are shown, e.g. limit 3 gives
                    // "还剩3件", or the sold-out text when the limit is 0 or less.
                    mView.showCountLimit(pictureShowBean.getBackground(), 0, pictureShowBean.getLimit() > 0 ?
                            String.format("还剩%s件", pictureShowBean.getLimit()) : "已拼完");
                    break;
            }
        } else {
            mView.hideCountLimit();
        }
    }

    /**
     * Chooses one of three displays from mDeadline and its TimeFormat: ended, one day or more, or
     * under a day with a live counter.
     */
    private void timeJudgment(TimeFormat timeFormat) {
        PinWareListBean.PictureShowBean pictureShowBean = mPinWareListDetailBean.getWare().getPictureShowBean();
        if (pictureShowBean == null) {
            return;
        }

        // Ended offer: shows the ended text, disables the pay button and removes the ticking
        // counter.
        if (mDeadline <= 0) {
            mView.showTimeLimit(pictureShowBean.getBackground(), "已结束", "", pictureShowBean.getType());
            if (pictureShowBean.getForm() == PinWareListBean.PictureShowBean.FORM_LIMIT_COUNT) {
                mView.showLimitCount(pictureShowBean.getLimit() > 0 ? String.format("还剩%s件", pictureShowBean.getLimit()) : "已拼完");
            }
            mPayAble = false;
            mView.showPayButtonText("已抢光", mPayAble);

            mView.hideTimeCount();
        } else if (timeFormat.getDay() > 0) {
            mView.hideTimeCount();

            // At least one day left: a static line such as the prefix plus "2天", and a note that
            // the normal price, formatted by Format.floatToString, returns when the offer ends.
            mView.showTimeLimit(pictureShowBean.getBackground(),
                    String.format("%s%s", TIME_LIMIT_DISPLAY, timeFormat.toString()),
                    String.format("限时结束恢复￥%s",
                            Format.floatToString( mPinWareListDetailBean.getWare().getPriceGroupBean().getNormalPrice())),
                    pictureShowBean.getType());
            if (pictureShowBean.getForm() == PinWareListBean.PictureShowBean.FORM_LIMIT_COUNT) {
                mView.showLimitCount(pictureShowBean.getLimit() > 0 ? String.format("还剩%s件", pictureShowBean.getLimit()) : "已拼完");
            }
        } else {
            // Under a day: the static line is swapped for the counter. For example, 3,723,400 ms
            // shows 1 h, 2 min, 3 s and tenths digit 4.
            mView.hideTimeLimit();

            mView.showTimeCountTitle(pictureShowBean.getType());

            mView.showTimeCount(pictureShowBean.getBackground(),
                    timeFormat.getHour(), timeFormat.getMinute(), timeFormat.getSecond(), timeFormat.getMilliSecondX100(),
                    pictureShowBean.getButtonLabel());

            if (pictureShowBean.getForm() == PinWareListBean.PictureShowBean.FORM_LIMIT_COUNT) {
                mView.showTimeLimitCount(pictureShowBean.getLimit() > 0 ? String.format("还剩%s件", pictureShowBean.getLimit()) : "已拼完");
            }
        }
    }

    @Override
    public void gradingGuideClick() {
        // The guide jump happens only when both the grading option and its way object exist.
        if (mPinWareListDetailBean.getWare().getGradingOption() != null
                && mPinWareListDetailBean.getWare().getGradingOption().getWay() != null) {
            mView.jumpTo(mPinWareListDetailBean.getWare().getGradingOption().getWay().getUrl());
        }
    }

    @Override
    public void gradingOptionSelected(int selectedIndex) {
        // The new index is stored before redrawing so gotoPinWareConfirm and later reloads use it.
        mGradingOptionSelectedIndex = selectedIndex;
        mView.showGradingOptionBean(mPinWareListDetailBean.getWare().getGradingOption(), mGradingOptionSelectedIndex);
    }

    @Override
    public void waitGroupStatistics(){
        // waitGroupStatistics, payStatistics and alonePayStatics each only pass the current login
        // state to the matching view method.
        if(mProfileInterface.isUserLogin()) {
            mView.showWaitGroup(true);
        }else {
            mView.showWaitGroup(false);
        }
    }

    @Override
    public void payStatistics(){
        if(mProfileInterface.isUserLogin()) {
            mView.showPay(true);
        }else {
            mView.showPay(false);
        }
    }

    @Override
    public void alonePayStatics(){
        if(mProfileInterface.isUserLogin()) {
            mView.showAlonePay(true);
        }else {
            mView.showAlonePay(false);
        }
    }

    /**
     * 价格说明点击事件
     */
    @Override
    public void clickTitleDescription() {
        // Opens the price explanation URL from the price group.
        mView.jumpTo(mPinWareListDetailBean.getWare().getPriceGroupBean().getPriceUrl());
    }

    /**
     * banner图片点击事件
     */
    @Override
    public void clickPinTuanBanner() {
        // Uses the picture bean's jump URL, so it needs a picture bean to be present.
        mView.jumpTo(mPinWareListDetailBean.getWare().getPictureShowBean().getBannerJumpUrl());
    }

    /**
     * 支付按钮文字点击事件
     */
    @Override
    public void confirmBuy() {
        // Reuses the nature, alone flag, grading quantity and source saved by the last
        // gotoPinWareConfirm call, always with group id 0.
        mView.jumpTo(String.format("native://PinOrderConfirm?&ware_id=%s&group_id=%s&nature=%s&alone=%s&grading_num=%s&login_source=%s", mWareId, 0, mNature, mAlone ? 1 : 0, mGradingNum, mSource));
    }

    /**
     * 支付取消回调
     */
    @Override
    public void cancelBuy() {
        // After a cancelled payment the detail is fetched again so the page shows the server's
        // current state.
        loadWareDetail();
    }

    /**
     * 下拉刷新之刷新页面事件
     */
    @Override
    public void onRefresh() {
        loadWareDetail();
    }

    /**
     * Stops any earlier timer first, so at most one timer lowers mDeadline at a time.
     */
    private void countdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // The timer lasts Integer.MAX_VALUE ms (about 24.8 days) with 100 ms ticks. In practice it
        // ends when mDeadline reaches zero, not through onFinish.
        mTimer = new CountDownTimer(Integer.MAX_VALUE, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The presenter's own counter is lowered instead of using millisUntilFinished. For
                // example, 250 becomes 150, then 50, then -50, so the third tick ends it.
                mDeadline = mDeadline - 100;
                if (mDeadline <= 0) {
                    //开抢提醒类型，倒计时结束后重新加载
                    PinWareListBean.PictureShowBean pictureShowBean = mPinWareListDetailBean.getWare().getPictureShowBean();
                    // A reminder-type offer whose countdown ends is reloaded and its spec dialog
                    // closed. Other types draw their ended state once through showTimeLimit and
                    // then stop.
                    if (mPinWareListDetailBean.getWare().getWareType() == PinWareListBean.ACTIVITY_TYPE_COUNT_LIMIT && pictureShowBean != null && pictureShowBean.getForm() == PinWareListBean.PictureShowBean.FORM_FORESHOW){
                        mTimer.cancel();
                        mView.hideAttributeDialog();
                        loadWareDetail();
                    }else {
                        showTimeLimit();
                        mTimer.cancel();
                    }
                } else {
                    if (mView.noActive()) {
                        return;
                    }
                    showTimeLimit();
                }
            }

            @Override
            public void onFinish() {
                // Reached only if the very long timer runs out; it reloads when the deadline has
                // passed.
                if (mDeadline <= 0) {
                    loadWareDetail();
                    mTimer.cancel();
                }
            }
        };
        mTimer.start();
        // Logs the starting deadline in milliseconds.
        Logger.d(mDeadline);
    }

    /**
     * 后退键点击事件
     */
    @Override
    public void backClick() {
        mView.goBack();
    }

    /**
     * 售后服务点击事件
     */
    @Override
    public void afterSellerClick() {
        // Hands the full service entries, not just the titles used by showList, to the dialog.
        mView.showAfterSellerDialog(mPinWareListDetailBean.getWare().getServiceShowBean());
    }

    /**
     * 产品参数点击事件
     */
    @Override
    public void afterProductAttribute() {
        if(Empty.isNotEmpty(mPinWareListDetailBean.getWare().getProductAttributeBean())) {
            // The product dialog opens only when there are attributes to list.
            mView.showProductDialog(mPinWareListDetailBean.getWare().getProductAttributeBean());
        }
    }

    /**
     * 门店地址点击事件
     */
    @Override
    public void afterStoreAddress() {
        if(Empty.isNotEmpty( mPinWareListDetailBean.getWare().getAddressList())) {
            // The store address dialog opens only when the list is not empty.
            mView.showAddressDialog(mPinWareListDetailBean.getWare().getAddressList());
        }
    }

    /**
     * 团地址点击事件
     */
    @Override
    public void afterTuanAddress(){
        if(Empty.isNotEmpty( mPinWareListDetailBean.getWare().getTuanAddressList())) {
            // The group address dialog opens only when the group address list is not empty.
            mView.showTuanAddressDialog(mPinWareListDetailBean.getWare().getTuanAddressList());
        }
    }

    /**
     * 售后服务dialog关闭点击事件
     */
    @Override
    public void afterSellerDialogCloseClick() {
        mView.hideAfterSellerDialog();
    }

    /**
     * Saves src and alone into fields first so confirmBuy can rebuild the same route later.
     */
    private void gotoPinWareConfirm(int wareId, int groupId, boolean alone, String src) {
        mSource = src;
        mAlone = alone;

        // 商品规格
        mNature = "";
        // Every attribute needs a selected name. The first one missing reopens the spec dialog and
        // cancels the purchase; otherwise names are joined, e.g. Red and L give "Red;L".
        if (!Empty.isEmpty(mPinWareListDetailBean.getWare().getWareAttribute())) {
            List<String> nature = new ArrayList<>();
            for (PinWareListBean.WareAttribute wareAttribute : mPinWareListDetailBean.getWare().getWareAttribute()) {
                if (Empty.isEmpty(wareAttribute.getSelectedName())) {
                    attributeClick();
                    return;
                }
                nature.add(wareAttribute.getSelectedName());
            }
            mNature = Format.join(nature, ";");
        }

        // 选中档位的数量
        mGradingNum = 0;
        // The selected index is checked against the kind list size; an index out of range leaves
        // the grading quantity at 0.
        PinWareListBean.GradingOption gradingOption = mPinWareListDetailBean.getWare().getGradingOption();
        if (gradingOption != null && !Empty.isEmpty(gradingOption.getKind()) && gradingOption.getKind().size() > mGradingOptionSelectedIndex) {
            mGradingNum = gradingOption.getKind().get(mGradingOptionSelectedIndex).getNum();
        }

        // Buy-alone and normal-type wares jump straight to order confirmation. Other types first
        // ask getIsPop, which may give a message, a discount-ended dialog, a login prompt or
        // success.
        if (alone || mPinWareListDetailBean.getWare().getWareType() == PinWareListBean.ACTIVITY_TYPE_NORMAL) {         //独立购买或类型12直接跳转，不先查询
            mView.jumpTo(String.format("native://PinOrderConfirm?&ware_id=%s&group_id=%s&nature=%s&alone=%s&grading_num=%s&login_source=%s", wareId, groupId, mNature, alone ? 1 : 0, mGradingNum, mSource));
        } else {
            mView.showLoadingIndicator("加载中...");
            mPinInterface.getIsPop(mWareId, new PinInterface.GetIsPopCallback() {
                @Override
                public void toast(@NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(message);
                }

                @Override
                public void dialog(@NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showDiscountEnd(message);
                }

                @Override
                public void onSuccess() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.jumpTo(String.format("native://PinOrderConfirm?&ware_id=%s&group_id=%s&nature=%s&alone=%s&grading_num=%s&login_source=%s", wareId, groupId, mNature, alone ? 1 : 0, mGradingNum, mSource));
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    mView.showMessage(message);
                }

                @Override
                public void onAuthFailed() {
                    if (mView.noActive()) {
                        return;
                    }
                    mView.hideLoadingIndicator();
                    // An auth failure logs the user out and opens login with the saved source.
                    mView.logOutShowLogIn(mSource);
                }
            });
        }
    }

    /**
     * 独立购买事件
     */
    @Override
    public void aloneBuyClick(){
        // Buy-alone uses group id 0 and its own login source.
        gotoPinWareConfirm(mPinWareListDetailBean.getWare().getWareId(), 0, true, Entry.PIN_WARE_DETAIL_BUY.sourceId);
    }

    /**
     * 滚动加入事件
     */
    @Override
    public void waitingGroupClick(int position) {
        // Positions beyond the waiting group list are ignored.
        if (position >= mPinWareListDetailBean.getWaitingGroup().size()) { //越界判断
            return;
        }
        // Joins the chosen waiting group by its group id as a group purchase.
        gotoPinWareConfirm(mPinWareListDetailBean.getWare().getWareId(), mPinWareListDetailBean.getWaitingGroup().get(position).getGroupId(),
                false, Entry.PIN_WARE_DETAIL_PIN.sourceId);
    }

    /**
     * 收藏事件
     */
    @Override
    public void collectionClick() {
        //判断是否登录,如果登录,就执行下面的逻辑,未登录,就让他跳转到用户登录界面
        if (!ModelFactory.getProfileService().isUserLogin()) {
            // A logged-out user sees the icon reset and goes to login instead of changing the
            // collection.
            mView.unSelectedCollection();
            mView.jumpTo("native://Login?login_source=" + Entry.PIN_WARE_DETAIL_COLLECT.sourceId);
            return;
        }

        // Toggles the state: a positive id deletes the collection, otherwise it adds one. On
        // success the bean's id changes, and on failure the icon goes back to the prior state.
        if (mPinWareListDetailBean.getCollectionId() > 0) {
            mCollectionInterface.deleteCollection(mPinWareListDetailBean.getCollectionId(), new CollectionInterface.DeleteCollectionCallBack() {
                @Override
                public void onSuccess(@NonNull String message) {
                    mPinWareListDetailBean.setCollectionId(0);
                    mView.unSelectedCollection();
                    Logger.d(mPinWareListDetailBean);
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    mView.selectedCollection();
                    mView.showMessage(message);
                }
            });
        } else {
            mPinInterface.addPinWareCollection(mPinWareListDetailBean.getWare().getWareId(), new PinInterface.AddPinWareCollectionCallBack() {
                @Override
                public void onSuccess(int collectionId,@NonNull String message) {
                    mPinWareListDetailBean.setCollectionId(collectionId);
                    mView.selectedCollection();
                    // The collect statistic is recorded only after a successful add, with the
                    // brand title.
                    Statistics.onElectricitySupplierCollect(mView.getActivity(), mPinWareListDetailBean.getWare().getTitleBrand());
                    Logger.d(mPinWareListDetailBean);
                }

                @Override
                public void onFailed(int code, @NonNull String message) {
                    mView.unSelectedCollection();
                    mView.showMessage(message);
                }
            });

        }
    }

    /**
     * 分享按钮点击事件
     */
    @Override
    public void shareBtnClick() {
        // Without loaded data or share info, the share window never opens.
        if (mPinWareListDetailBean == null || mPinWareListDetailBean.getShare() == null) {
            return;
        }
        mView.showShareWindow();
    }

    /**
     * 分享事件
     */
    @Override
    public void shareClick(int shareId) {
        mView.hideShareWindow();
        // Closes the window before sharing the bean's share data to the chosen target.
        mView.share(mPinWareListDetailBean.getShare(), shareId);
    }

    @Override
    public void customerServiceClick() {
        //调用启动七鱼客服
        String sourceUrl = String.format("https://m.decor-shop.example/pin/%s/ware/%s", ModelFactory.getDecorService().getSelectedBranch().getFullName(), mWareId);
        // The source page address for the customer service session combines the selected branch's
        // full name and the ware id.
        mView.gotoQiyuService(sourceUrl);
    }

    /**
     * 确认按钮事件
     */
    @Override
    public void confirmClick(String src) {
        // Nothing happens before the first successful load, and offline wares cannot be bought.
        if (mPinWareListDetailBean == null) {
            return;
        }
        if (mPinWareListDetailBean.getWare().isOnline()) {
            gotoPinWareConfirm(mPinWareListDetailBean.getWare().getWareId(), 0, false, src);
        }
    }

    /**
     * 首页按钮事件
     */
    @Override
    public void homeClick() {
        mView.jumpTo("native://Main");
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps ticks from touching the view after it is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onResume() {
        // Every resume reloads the detail; start also loads when the page becomes visible.
        loadWareDetail();
    }

    /**
     * 商品规格点击事件
     */
    @Override
    public void attributeClick() {
        if (mPinWareListDetailBean.getWare() != null) {
            // The dialog gets the ware and the current pay state, which decides whether buying is
            // offered there.
            mView.showAttributeDialog(mPinWareListDetailBean.getWare(), mPayAble);
        }
    }

    /**
     * Keeps a reference to the ware's attribute list for reloads and shows the chosen names joined
     * by ";". Nothing changes on screen when no attribute is selected.
     */
    private void refreshAttribute() {
        List<String> selectedWareAttributeList = new ArrayList<>();
        mWareAttributeList = mPinWareListDetailBean.getWare().getWareAttribute();
        for (PinWareListBean.WareAttribute wareAttribute : mWareAttributeList) {
            String selectedName = wareAttribute.getSelectedName();
            if (!Empty.isEmpty(selectedName)) {
                selectedWareAttributeList.add(selectedName);
            }
        }
        if (!selectedWareAttributeList.isEmpty()) {
            mView.showAttribute(String.format("已选：%s", Format.join(selectedWareAttributeList, ";")));
        }
    }

    /**
     * 商品规格dialog中的确定按钮点击事件
     */
    @Override
    public void attributeDialogBuyClick() {
        // Attributes are refreshed first so the saved list and label match the dialog before the
        // purchase flow reads them.
        refreshAttribute();
        confirmClick(Entry.PIN_WARE_DETAIL_SPEC.sourceId);
    }

    /**
     * 商品规格dialog中的取消按钮点击事件
     */
    @Override
    public void attributeDialogCloseClick() {
        // Closing the dialog only saves and shows the current selections; no purchase starts.
        refreshAttribute();
    }

    /**
     * Splits a millisecond count into days, hours, minutes, seconds and milliseconds. For example,
     * 90,061,500 gives 1 day, 1 h, 1 min, 1 s and 500 ms.
     */
    private class TimeFormat {
        private long input;
        private int day;
        private int hour;
        private int minute;
        private int second;
        private int milliSecond;

        TimeFormat(long input) {
            // Zero leaves every field at 0, so toString returns the empty string.
            if (input == 0) {
                return;
            }
            this.input = input;

            long second = input / 1000;
            long minute = second / 60;
            long hour = minute / 60;

            day = (int) (hour / 24);
            this.hour = (int) (hour % 24);

            this.minute = (int) (minute % 60);
            this.second = (int) (second % 60);
            this.milliSecond = (int) (input % 1000);
        }

        int getDay() {
            return day;
        }

        int getHour() {
            return hour;
        }

        int getMinute() {
            return minute;
        }

        int getSecond() {
            return second;
        }

        int getMilliSecond() {
            return milliSecond;
        }

        int getMilliSecondX100() {
            // Tenths of a second, e.g. 500 ms gives 5; used as the counter's last digit.
            return milliSecond / 100;
        }

        @Override
        public String toString() {
            String timeLimitTxt = "";
            if (input == 0) {
                return timeLimitTxt;
            }
            // One day or more shows only the day count, e.g. "2天". Otherwise it shows a
            // zero-padded clock with tenths, e.g. 3,723,400 gives "01:02:03.4".
            if (day > 0) {
                return String.format("%s天", day);
            } else {
                return String.format(Locale.CHINA, "%02d:%02d:%02d.%d", hour, minute, second, milliSecond / 100);
            }
        }
    }
}
