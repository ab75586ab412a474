/*
 * Holds a list of MeituBean entries as one row of kind TYPE_MEITU; the whole list backs a single
 * row rather than one row per entry, and the reference is kept without copying.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

import java.util.List;

public class MeituItem extends AbstractCaseInfoItem {

    private List<RealCaseInfoBean.CaseBean.MeituBean> mMeituList;

    public MeituItem(List<RealCaseInfoBean.CaseBean.MeituBean> meituJsonArray) {
        mMeituList = meituJsonArray;
    }

    public List<RealCaseInfoBean.CaseBean.MeituBean> getMeituList() {
        return mMeituList;
    }

    public void setMeituList(List<RealCaseInfoBean.CaseBean.MeituBean> mMeituList) {
        this.mMeituList = mMeituList;
    }

    @Override
    public String getLabel() {
        return "完工实景";
    }

    @Override
    public int getType() {
        return TYPE_MEITU;
    }
}
