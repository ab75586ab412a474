/*
 * Pairs the brand profile screen with its presenter: the view needs only showBrandProfile, and the
 * presenter adds nothing to the base contract.
 */
package com.eldedor.app.decor.page.decorcompanydetail.brandprofile;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

public class BrandProfileContract {

    BrandProfileContract() {}

    /**
     * Package-private and empty, so BrandProfileFragment is typed on it only through the base
     * presenter methods.
     */
    interface Presenter extends BasePresenterInterface {

    }

    public interface View extends BaseView<Presenter> {

        /**
         * 依据Profile展示各个block
         *
         * @param profile 供应商信息
         */
        void showBrandProfile(@NonNull CompanyDetailBean.ProviderInfoBean profile);

    }
}
