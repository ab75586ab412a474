/*
 * Carries a list of ConsDataBean entries as one row of kind TYPE_CONSTRUCTION; the caller's list
 * object is kept, not copied, so edits to it after construction change what the row holds.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

import java.util.List;

public class ConstructionItem extends AbstractCaseInfoItem {

    private List<RealCaseInfoBean.CaseBean.ConsDataBean> mConsDataList;

    /**
     * Null or empty lists are accepted unchanged.
     */
    public ConstructionItem(List<RealCaseInfoBean.CaseBean.ConsDataBean> consDataJsonArray) {
        mConsDataList = consDataJsonArray;
    }

    public List<RealCaseInfoBean.CaseBean.ConsDataBean> getConsDataList() {
        return mConsDataList;
    }

    public void setConsDataList(List<RealCaseInfoBean.CaseBean.ConsDataBean> mConsDataList) {
        this.mConsDataList = mConsDataList;
    }

    @Override
    public int getType() {
        return TYPE_CONSTRUCTION;
    }

    @Override
    public String getLabel() {
        return "工地实拍";
    }
}
