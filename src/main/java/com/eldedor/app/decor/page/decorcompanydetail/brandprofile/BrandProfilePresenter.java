/*
 * Presenter for the brand profile page that keeps one provider-info bean, handed in through
 * setProviderInfoBean, and passes it to the view each time start runs. The setter has to be called
 * before start; otherwise the view is given null.
 */
package com.eldedor.app.decor.page.decorcompanydetail.brandprofile;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

public class BrandProfilePresenter extends BasePresenter implements BrandProfileContract.Presenter{
    private BrandProfileContract.View mView;

    private CompanyDetailBean.ProviderInfoBean mProviderInfoBean;

    public BrandProfilePresenter(BrandProfileContract.View view) {
        mView = view;
    }

    @Override
    public void start(boolean isOnPageSelect) {
        mView.showBrandProfile(mProviderInfoBean);
    }

    public void setProviderInfoBean(CompanyDetailBean.ProviderInfoBean providerInfoBean) {
        mProviderInfoBean = providerInfoBean;
    }
}
