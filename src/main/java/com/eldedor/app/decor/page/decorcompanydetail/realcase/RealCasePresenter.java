/*
 * Presenter for the real-case page. It holds a list set through setRealCaseList and, on start,
 * shows that list or the empty view. When a case is tapped, it builds a native route URI carrying
 * the case id and title and asks the view to jump to it.
 */
package com.eldedor.app.decor.page.decorcompanydetail.realcase;

import android.net.Uri;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.List;

public class RealCasePresenter extends BasePresenter implements RealCaseContract.Presenter {

    private final RealCaseContract.View mView;

    /**
     *装修案例列表
     */
    private List<CompanyDetailBean.RealcaseBean> mRealCaseList;

    public RealCasePresenter(RealCaseContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean onPageSelect) {
        // A null or empty list goes to showEmptyView, so showRealCaseList only ever receives data.
        if (!Empty.isEmpty(mRealCaseList)){
            mView.showRealCaseList(mRealCaseList);
        }else {
            mView.showEmptyView();
        }
    }

    /**
     * The id is appended as is, while the title goes through Uri.encode so characters like & or
     * spaces cannot split the query. For example, the title "A&B" becomes "A%26B". The trailing
     * from=provider marks the entry point.
     */
    @Override
    public void clickRealCaseItem(CompanyDetailBean.RealcaseBean bean) {
        //跳装修实景详情页
        mView.jumpTo("native://RealCaseDetail" +
                "?real_case_id=" +bean.getId() +
                "&real_case_title=" + Uri.encode(bean.getCaseTitle()) +
                "&from=provider");
    }

    public void setRealCaseList(List<CompanyDetailBean.RealcaseBean> realCaseList) {
        mRealCaseList = realCaseList;
    }

}
