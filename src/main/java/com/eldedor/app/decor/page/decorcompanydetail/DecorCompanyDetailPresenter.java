/*
 * Drives the company detail screen. start fetches the detail through the Ju service, caches the
 * bean, and pushes it to the view. The top-right click asks the service whether the user may
 * comment, then jumps to a native comment URI. The popup click shares the cached forward fields.
 * Both click paths read the cached bean and return quietly until it has loaded. Every service
 * callback first returns if the view is no longer active.
 */
package com.eldedor.app.decor.page.decorcompanydetail;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

class DecorCompanyDetailPresenter extends BasePresenter implements DecorCompanyDetailContract.Presenter {

    private final DecorCompanyDetailContract.View mView;
    private final JuInterface mJuInterface;
    /**
     * Holds -1 when the activity found no id; it is passed to the service unchanged.
     */
    private int mCompanyId;
    /**
     * Null until getCompanyDetail succeeds; it is never cleared afterwards.
     */
    private CompanyDetailBean mCompanyDetailBean;

    DecorCompanyDetailPresenter(DecorCompanyDetailContract.View view,int companyId) {
        mView = view;
        mJuInterface = ModelFactory.getJuService();
        mCompanyId = companyId;
    }

    @Override
    public void start(boolean fromAuthChange) {
        getCompanyDetail(mCompanyId);

    }

    /**
     * 右上点评按钮，跳转到点评首页，需要判断有没有登录
     */
    @Override
    public void onRightImgClick() {
        mView.showLoadingIndicator("加载中...");
        // isRepeatComment takes the id as text, so 42 becomes "42".
        mJuInterface.isRepeatComment("" + mCompanyId, new BaseInterface.SimpleAuthCallBack() {
            @Override
            public void onAuthFailed() {
                // An auth failure hides the loading indicator and sends the user to log in.
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.logOutShowLogIn();
            }

            @Override
            public void onSuccess() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // 公司详情尚未加载完成
                if (mCompanyDetailBean == null) {
                    return;
                }
                String company_name = mCompanyDetailBean.getProviderInfo().getShortName();
                // Uri.encode escapes the name, so a space becomes %20 and cannot break the query
                // string.
                String uri = "native://CommentCompany?provider_id=" + mCompanyId + "&company_name=" + Uri.encode(company_name);
                mView.jumpTo(uri);
            }

            @Override
            public void onFailed(int status, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }
        });
    }


    @Override
    public void onPopupClick(@NonNull Activity activity, int position) {
        // 公司详情尚未加载完成
        if (mCompanyDetailBean == null) {
            return;
        }
        // position is forwarded unchanged from the popup; all share content comes from the
        // provider info.
        ShareUtils.getInstance().share(activity,
                position,
                2,
                mCompanyDetailBean.getProviderInfo().getForwardTitle(),
                mCompanyDetailBean.getProviderInfo().getForwardDescription(),
                mCompanyDetailBean.getProviderInfo().getForwardUrl(),
                mCompanyDetailBean.getProviderInfo().getForwardImage()
        );
    }

    //获取公司详情
    private void getCompanyDetail(int companyId) {
        // On failure only a message is shown, the bean stays null, and the comment and share
        // actions stay inert.
        mJuInterface.getCompanyDetail(companyId, new JuInterface.GetCompanyDetailCallBack() {
            @Override
            public void onSuccess(CompanyDetailBean companyDetailBean) {
                if (mView.noActive()) {
                    return;
                }
                DecorCompanyDetailPresenter.this.mCompanyDetailBean = companyDetailBean;
                mView.showCompanyDetail(companyDetailBean);
            }

            @Override
            public void onFailed(int status, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                mView.showMessage(message);
            }
        });

    }

}
