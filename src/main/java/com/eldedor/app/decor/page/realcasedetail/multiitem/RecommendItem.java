/*
 * Holds a list of RecommendBean entries as one row of kind TYPE_RECOMMENDED; unlike the other list
 * rows, it uses the top-level RecommendBean rather than a CaseBean member, and it keeps the
 * caller's list reference.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

import java.util.List;

public class RecommendItem extends AbstractCaseInfoItem {

    private List<RealCaseInfoBean.RecommendBean> mRecommendList;

    public RecommendItem(List<RealCaseInfoBean.RecommendBean> recommendList) {
        mRecommendList = recommendList;
    }

    public List<RealCaseInfoBean.RecommendBean> getRecommendList() {
        return mRecommendList;
    }

    public void setRecommendList(List<RealCaseInfoBean.RecommendBean> recommendList) {
        mRecommendList = recommendList;
    }

    @Override
    public int getType() {
        return TYPE_RECOMMENDED;
    }

    @Override
    public String getLabel() {
        return "大家都在看";
    }
}
