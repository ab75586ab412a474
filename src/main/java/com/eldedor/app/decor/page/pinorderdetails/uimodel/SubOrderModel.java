/*
 * Holds the view data for one sub-order on the order details page, built from either an order item
 * bean or a sub-order detail bean. Both constructors take the first entry of the bean's list as
 * the primary title and amount and copy the remaining entries into a fresh list of item pairs.
 * Status, status text, money and the intro text are taken as they are, and the setters let callers
 * override them afterwards.
 */
package com.eldedor.app.decor.page.pinorderdetails.uimodel;

import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubOrderModel {

    /**
     * Set only by the order-item constructor; the sub-order constructor leaves it false.
     */
    private boolean isCreditType;
    private String mPrimaryTitle;
    private float mPrimaryMoney;

    private int mStatus;
    private String mStatusText;
    private float mMoney;

    private String mOrderIntro;

    private List<PinOrderDetailsBean.ListBean> mOrderItemPairs;
    private List<PinOrderDetailsBean.ButtonListBean> mOrderButtons;

    public boolean isCreditType() {
        return isCreditType;
    }

    /**
     * Removes the first entry from the bean's own list, so building a second model from the same
     * bean would take the next entry as primary. Example: list [A, B, C] gives primary A and pairs
     * [B, C]. On an empty list it returns early, leaving both lists null and the numbers at zero.
     */
    public SubOrderModel(PinOrderDetailsBean.OrderItemBean orderItemBean, String orderIntro) {
        List<PinOrderDetailsBean.ListBean> listBeans = orderItemBean.getList();
        if (Empty.isEmpty(listBeans)) return;
        isCreditType = listBeans.get(0).isCreditType();
        mPrimaryTitle = listBeans.get(0).getTitle();
        mPrimaryMoney = listBeans.get(0).getMoney();
        listBeans.remove(0);

        mStatus = orderItemBean.getStatus();
        mStatusText = orderItemBean.getStatusText();
        mMoney = orderItemBean.getMoney();
        mOrderIntro = orderIntro;

        mOrderItemPairs = new ArrayList<>(listBeans.size());
        mOrderItemPairs.addAll(listBeans);

        // Order items carry no buttons here, so this list is empty rather than null.
        mOrderButtons = Collections.emptyList();
    }

    /**
     * Same steps as the other constructor, and it also removes the first entry from the bean's
     * list, but the buttons come from the bean. An empty list again leaves every field at its
     * default.
     */
    public SubOrderModel(PinOrderDetailsBean.SubPinOrderDetailBean subPinOrderDetailBean, String orderIntro) {
        List<PinOrderDetailsBean.ListBean> subPinOrderList = subPinOrderDetailBean.getSubPinOrderList();
        if (Empty.isEmpty(subPinOrderList)) return;
        mPrimaryTitle = subPinOrderList.get(0).getTitle();
        mPrimaryMoney = subPinOrderList.get(0).getMoney();
        subPinOrderList.remove(0);

        mStatus = subPinOrderDetailBean.getStatus();
        mStatusText = subPinOrderDetailBean.getStatusText();
        mMoney = subPinOrderDetailBean.getMoney();
        mOrderIntro = orderIntro;

        mOrderItemPairs = new ArrayList<>(subPinOrderList.size());
        mOrderItemPairs.addAll(subPinOrderList);

        mOrderButtons = subPinOrderDetailBean.getButtonList();
    }

    public String getPrimaryTitle() {
        return mPrimaryTitle;
    }

    public void setPrimaryTitle(String primaryTitle) {
        mPrimaryTitle = primaryTitle;
    }

    public float getPrimaryMoney() {
        return mPrimaryMoney;
    }

    public void setPrimaryMoney(float primaryMoney) {
        mPrimaryMoney = primaryMoney;
    }

    public List<PinOrderDetailsBean.ListBean> getOrderItemPairs() {
        return mOrderItemPairs;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getStatusText() {
        return mStatusText;
    }

    public void setStatusText(String statusText) {
        mStatusText = statusText;
    }

    public float getMoney() {
        return mMoney;
    }

    public void setMoney(float money) {
        mMoney = money;
    }

    public List<PinOrderDetailsBean.ButtonListBean> getOrderButtons() {
        return mOrderButtons;
    }

    public void setOrderButtons(List<PinOrderDetailsBean.ButtonListBean> orderButtons) {
        mOrderButtons = orderButtons;
    }

    public String getOrderIntro() {
        return mOrderIntro;
    }
}
