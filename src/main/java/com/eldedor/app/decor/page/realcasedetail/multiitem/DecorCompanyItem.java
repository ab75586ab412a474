/*
 * Wraps one ProviderBean as a single list row of kind TYPE_COMPANY with a fixed label; the bean is
 * stored by reference and can be swapped through setDecorCompany.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

import com.eldedor.app.model.realcase.bean.RealCaseInfoBean;

public class DecorCompanyItem extends AbstractCaseInfoItem {

    private RealCaseInfoBean.CaseBean.ProviderBean mDecorCompany;

    /**
     * There is no null check, so a null bean is stored as is.
     */
    public DecorCompanyItem(RealCaseInfoBean.CaseBean.ProviderBean providerBean) {
        mDecorCompany = providerBean;
    }

    public RealCaseInfoBean.CaseBean.ProviderBean getDecorCompany() {
        return mDecorCompany;
    }

    public void setDecorCompany(RealCaseInfoBean.CaseBean.ProviderBean mDecorCompany) {
        this.mDecorCompany = mDecorCompany;
    }

    @Override
    public int getType() {
        return TYPE_COMPANY;
    }

    @Override
    public String getLabel() {
        return "装修公司";
    }
}
