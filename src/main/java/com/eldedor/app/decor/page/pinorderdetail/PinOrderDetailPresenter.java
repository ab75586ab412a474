/*
 * Loads one order's detail through the pin service and turns it into three row lists for the view:
 * contact, order amounts and refund. start triggers the load once on first start. A successful
 * callback stores the order in mOrderBean and passes it to handleOrderDetail, which chooses amount
 * rows by balance, presale and coupon fields before calling render. The click handlers then read
 * that stored order to build jump URLs, adding the logged-in user's id and token when those
 * parameters are missing.
 */
package com.eldedor.app.decor.page.pinorderdetail;

import android.net.Uri;
import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinOrderBean;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.ArrayList;

class PinOrderDetailPresenter extends BasePresenter implements PinOrderDetailContract.Presenter {

    private final PinOrderDetailContract.View mView;
    private final int mOrderId;
    private final PinInterface mPinInterface;
    /**
     * Null until getOrderDetail succeeds; buttonClick, payClick, shopAddressClick and clickApply
     * all read it, so they depend on a completed load.
     */
    private PinOrderBean mOrderBean;

    PinOrderDetailPresenter(PinOrderDetailContract.View view, int orderId) {
        this.mView = view;
        this.mOrderId = orderId;
        this.mPinInterface = ModelFactory.getPinService();
    }

    @Override
    public void start(boolean isFirstStart) {
        if (isFirstStart) {
            // Only the first start loads, so returning to the page keeps the rows already
            // rendered.
            this.loadWareOrderDetail();
        }
    }

    @Override
    public void backClick() {
        this.mView.goBack();
    }

    /**
     * Builds the rows in display order; the amount rows take one of three paths: balance
     * (isBalance > 0), presale stages, or a plain down payment.
     */
    private void handleOrderDetail(PinOrderBean pinOrderBean) {
        // 联系人
        ArrayList<RowItem> aboutExpressList = new ArrayList<>();
        aboutExpressList.add(new RowItem("姓名", pinOrderBean.getExpressName()));
        aboutExpressList.add(new RowItem("联系方式", pinOrderBean.getExpressMobile()));
        aboutExpressList.add(new RowItem("安装地址", pinOrderBean.getExpressAddress()));

        // 关于订单
        ArrayList<RowItem> aboutOrderList = new ArrayList<>();
        aboutOrderList.add(new RowItem("定单编号", String.valueOf(pinOrderBean.getOrderId())));
        aboutOrderList.add(new RowItem("下单时间", pinOrderBean.getCreateTime()));
        aboutOrderList.add(new RowItem("支付方式", pinOrderBean.getPayKind()));
        aboutOrderList.add(new RowItem("商品金额", Format.moneyFormat(pinOrderBean.getPrice()), true));

        // The balance path shows the remaining payment, an optional coupon and the paid amount,
        // and never shows the install button.
        if (pinOrderBean.getIsBalance() > 0) {

            // 判断是否已经分期
            String installNum = pinOrderBean.getInstallOrderBean() != null
                    ? pinOrderBean.getInstallOrderBean().getInstallNum() : null;
            // A non-empty install count above zero switches the label, e.g. "3" gives the
            // installment label, while null, "" or "0" give the plain balance label.
            if (!Empty.isEmpty(installNum) && Integer.parseInt(installNum) > 0) {
                aboutOrderList.add(new RowItem("尾款支付金额(已选择分期)",
                        Format.moneyFormat(pinOrderBean.getBalanceMoney()), true));
            } else {
                aboutOrderList.add(new RowItem("尾款金额", Format.moneyFormat(pinOrderBean.getBalanceMoney()), true));
            }

            // 优惠
            if (pinOrderBean.getCouponMoney() > 0) {
                aboutOrderList.add(new RowItem("优惠金额", Format.moneyFormat(pinOrderBean.getCouponMoney()), true));
            }


            aboutOrderList.add(new RowItem("支付金额", Format.moneyFormat(pinOrderBean.getMoney()), true));


        } else {
            // Presale orders show up to two stage rows, with the coupon row placed between stage 1
            // and stage 2.
            if (pinOrderBean.getPresaleBean() != null) {
                PinOrderBean.PresaleBean presaleBean = pinOrderBean.getPresaleBean();
                PinOrderBean.PresaleBean.PresaleBeanItem stageFirst = presaleBean.getStageFirst();
                PinOrderBean.PresaleBean.PresaleBeanItem stageSecond = presaleBean.getStageSecond();

                if (stageFirst != null) {

                    // Stage 1 desc reads "<money> 抵 <deduction>", both formatted with
                    // Format.moneyFormat; its highlight follows the stage status through needMark.
                    RowItem rowItem = new RowItem("定金阶段1", String.format("%s 抵 %s",
                            Format.moneyFormat(stageFirst.getMoney()),
                            Format.moneyFormat(stageFirst.getDeduction())), needMark(stageFirst.getStatus()));


                    aboutOrderList.add(rowItem);
                }

                if (pinOrderBean.getCouponMoney() > 0) {
                    aboutOrderList.add(new RowItem("优惠金额", Format.moneyFormat(pinOrderBean.getCouponMoney()), true));
                }

                if (stageSecond != null) {
                    RowItem rowItem = new RowItem("定金阶段2",
                            Format.moneyFormat(stageSecond.getMoney()),
                            needMark(stageSecond.getStatus()));
                    // The stage 2 tip is attached only when non-empty, so the row keeps its null
                    // subtitle otherwise.
                    if (!Empty.isEmpty(stageSecond.getTips())) {
                        rowItem.setSubTitle(stageSecond.getTips());
                    }
                    aboutOrderList.add(rowItem);
                }

            } else {
                aboutOrderList.add(new RowItem("定金金额", Format.moneyFormat(pinOrderBean.getDownPayment()),
                        needMark(pinOrderBean.getStatus())));

                // 优惠
                if (pinOrderBean.getCouponMoney() > 0) {
                    aboutOrderList.add(new RowItem("优惠金额", Format.moneyFormat(pinOrderBean.getCouponMoney()), true));
                }

                aboutOrderList.add(new RowItem("支付金额", Format.moneyFormat(pinOrderBean.getMoney()), true));
            }

            // Outside the balance path, an install button bean decides the action: type "apply"
            // shows the install button, any other type shows the unfinished-apply state, both
            // labelled with the bean title.
            if (pinOrderBean.getInstallOrderBean() != null &&
                    pinOrderBean.getInstallOrderBean().getButtonBean() != null) {
                PinOrderBean.InstallOrderBean.ButtonBean buttonBean
                        = pinOrderBean.getInstallOrderBean().getButtonBean();
                if ("apply".equals(buttonBean.getType())) {
                    this.mView.showInstallButton(buttonBean.getTitle());
                } else {
                    this.mView.showUnfinishedApply(buttonBean.getTitle());
                }
            }
        }

        // 退款金额及时间
        ArrayList<RowItem> aboutRefundList = new ArrayList<>();
        // The refund list stays empty when there is neither a positive refund fee nor a refund
        // time.
        if (pinOrderBean.getRefundFee() > 0) {
            aboutRefundList.add(new RowItem("退款金额", Format.moneyFormat(pinOrderBean.getRefundFee()), true));
        }
        if (!Empty.isEmpty(pinOrderBean.getRefundTime())) {
            RowItem row = new RowItem("退款时间", pinOrderBean.getRefundTime());

            // The arrival-time hint is added and highlighted only while the order is refunding or
            // a refund is applied for.
            if (pinOrderBean.getStatus() == PinOrderBean.STATUS_REFUNDING || pinOrderBean.getStatus() == PinOrderBean.STATUS_REFUND_APPLY) {
                row.setSubTitle("退款金额将在3~5个工作日内到账");
                row.setMarkSubTitle(true);
            }

            aboutRefundList.add(row);
        }

        // The second argument tells the view whether a shop URL exists, which gates
        // shopAddressClick's jump.
        this.mView.render(pinOrderBean, !Empty.isEmpty(pinOrderBean.getShopUrl()),
                aboutExpressList, aboutOrderList, aboutRefundList);
    }

    /**
     * Highlight rule shared by the stage and down-payment rows: status 0 or any status of 4 and
     * above is marked, so 0 and 5 give true while 2 gives false.
     */
    private boolean needMark(int status) {
        return status == 0 || status >= 4;
    }


    private void loadWareOrderDetail() {
        this.mView.showLoadingIndicator("加载中...");
        this.mPinInterface.getOrderDetail(this.mOrderId, new PinInterface.GetOrderDetailCallBack() {
            @Override
            public void onSuccess(@NonNull PinOrderBean pinOrderBean) {
                // Both callbacks do nothing once the view reports itself inactive, so a late
                // response never touches a closed page.
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    mOrderBean = pinOrderBean;
                    handleOrderDetail(pinOrderBean);

                    // The bottom bar is shown only for a positive payAble value; zero or negative
                    // hides it.
                    if (mOrderBean.getPayAble() > 0) {
                        mView.showBottomBar();
                    } else {
                        mView.hideBottomBar();
                    }

                    Logger.d(pinOrderBean);
                }

            }

            @Override
            public void onFailed(int status, @NonNull String msg) {
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();
                    Logger.d(msg);
                    mView.showMessage(msg);
                }
            }
        });
    }

    @Override
    public void buttonClick(int position) {

        UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();


        String urlStr = mOrderBean.getButtonList().get(position).getUrl();

        if (!TextUtil.isEmpty(urlStr)) {

            Uri uri = Uri.parse(urlStr);
            Uri.Builder builder = uri.buildUpon();

            Logger.d(urlStr);

            // tg_user_id and skey are appended only when the URL lacks a non-empty value, so
            // values already in the link win.
            if (TextUtil.isEmpty(uri.getQueryParameter("tg_user_id"))) {
                builder.appendQueryParameter("tg_user_id", String.valueOf(userBean.getUserId()));
            }

            if (TextUtil.isEmpty(uri.getQueryParameter("skey"))) {
                builder.appendQueryParameter("skey", userBean.getToken());
            }

            // Only URLs containing the group page path get title and share parameters, each again
            // added only when missing.
            if (urlStr.contains("m.pinstore.example/pin/group/")) {
                if (TextUtil.isEmpty(uri.getQueryParameter("title"))) {
                    builder.appendQueryParameter("title", "查看详情");
                }

                if (TextUtil.isEmpty(uri.getQueryParameter("forword_title"))) {
                    builder.appendQueryParameter("forword_title", mOrderBean.getShare().getShareTitle());
                }

                if (TextUtil.isEmpty(uri.getQueryParameter("forword_url"))) {
                    // The group URL is passed through Uri.encode first; the builder encodes the
                    // value again when appending it.
                    builder.appendQueryParameter("forword_url", Uri.encode(mOrderBean.getShare().getGroupUrl()));
                }

                if (TextUtil.isEmpty(uri.getQueryParameter("forword_image"))) {
                    builder.appendQueryParameter("forword_image", mOrderBean.getShare().getIndexImage());
                }

                if (TextUtil.isEmpty(uri.getQueryParameter("forword_desc"))) {
                    builder.appendQueryParameter("forword_desc", mOrderBean.getShare().getShareTitle());
                }
            }

            urlStr = builder.toString();

            this.mView.jumpTo(urlStr);

        }
    }

    @Override
    public void payClick() {
        // Uses the pay order id, not mOrderId, as the order_id of the native confirm page.
        this.mView.jumpTo("native://PinOrderConfirm?&order_id=" + this.mOrderBean.getPayOrderId());
    }

    @Override
    public void shopAddressClick() {
        String urlStr = this.mOrderBean.getShopUrl();
        Logger.d(urlStr);

        // An empty shop URL leaves the click with no effect.
        if (!TextUtil.isEmpty(urlStr)) {
            this.addTokenJump(urlStr);
        }
    }

    /**
     * Same token rule as buttonClick without the share parameters: user id and token are appended
     * only when absent or empty, then the view jumps.
     */
    private void addTokenJump(String urlStr) {

        Uri uri = Uri.parse(urlStr);
        Uri.Builder builder = uri.buildUpon();
        UserBean userBean = ModelFactory.getProfileService().getLoginUserBean();

        if (TextUtil.isEmpty(uri.getQueryParameter("tg_user_id"))) {
            builder.appendQueryParameter("tg_user_id", String.valueOf(userBean.getUserId()));
        }

        if (TextUtil.isEmpty(uri.getQueryParameter("skey"))) {
            builder.appendQueryParameter("skey", userBean.getToken());
        }

        this.mView.jumpTo(builder.toString());
    }

    @Override
    public void clickApply() {
        // Reachable after the install button or unfinished-apply state was shown, which happens
        // only when the install order and its button bean are present.
        this.addTokenJump(this.mOrderBean.getInstallOrderBean().getButtonBean().getUrl());
    }

    @Override
    public void setLayoutParams(boolean show) {
        // Passes 48 when shown and 0 when hidden to showSmoothBar.
        if (show) {
            this.mView.showSmoothBar(48);
        } else {
            this.mView.showSmoothBar(0);
        }
    }

    /**
     * One display row with a title, a description and an optional subtitle, each of description
     * and subtitle carrying its own highlight flag.
     */
    public static class RowItem {
        /**
         * 标题
         */
        private String title;
        private String subTitle;
        /**
         * Set by handleOrderDetail for the refund-time hint so the view can highlight the
         * subtitle.
         */
        private boolean markSubTitle;
        /**
         * 描述
         */
        private String desc;

        /**
         * 是否标注desc
         */
        private boolean markDesc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public boolean isMarkSubTitle() {
            return markSubTitle;
        }

        public void setMarkSubTitle(boolean markSubTitle) {
            this.markSubTitle = markSubTitle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isMarkDesc() {
            return markDesc;
        }

        public void setMarkDesc(boolean markDesc) {
            this.markDesc = markDesc;
        }

        @Override
        public String toString() {
            return "RowItem{" +
                    "title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", markSubTitle=" + markSubTitle +
                    ", desc='" + desc + '\'' +
                    ", markDesc=" + markDesc +
                    '}';
        }

        /**
         * Both short constructors delegate to the full one with a null, unmarked subtitle; this
         * one lets the caller choose whether desc is highlighted.
         */
        public RowItem(String title, String desc, boolean markDesc) {
            this(title, null, false, desc, markDesc);
        }

        /**
         * Plain row with desc not highlighted, used for contact details, order number, time and
         * pay kind.
         */
        public RowItem(String title, String desc) {
            this(title, null, false, desc, false);
        }

        public RowItem(String title, String subTitle, boolean markSubTitle, String desc, boolean markDesc) {
            this.title = title;
            this.subTitle = subTitle;
            this.markSubTitle = markSubTitle;
            this.desc = desc;
            this.markDesc = markDesc;
        }

    }
}
