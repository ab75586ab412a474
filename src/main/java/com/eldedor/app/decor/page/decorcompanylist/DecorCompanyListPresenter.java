/*
 * Loads decorating companies page by page and keeps every loaded row in one list, which is handed
 * whole to the view after each success. mPage tracks the last requested page: refresh sets it to
 * 1, load-more increments it, and a failure steps it back. Page 1 results replace the list, while
 * later pages are appended. Every callback returns early once the view is no longer active.
 */
package com.eldedor.app.decor.page.decorcompanylist;

import android.support.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.DecorCompanyBean;

import java.util.ArrayList;
import java.util.List;

class DecorCompanyListPresenter extends BasePresenter implements DecorCompanyListContract.Presenter{

    /**
     * Starts at 1, matching the first page that start requests.
     */
    private int mPage = 1;

    private DecorCompanyListContract.View mView;
    private JuInterface mJuInterface;

    private List<DecorCompanyBean> mDecorCompanyBeanList;

    DecorCompanyListPresenter(@NonNull DecorCompanyListContract.View view) {
        mView = view;
        mJuInterface = ModelFactory.getJuService();
        mDecorCompanyBeanList = new ArrayList<>();
    }

    @Override
    public void start(boolean inAnimation) {
        // Only an entrance with animation shows the loading text and fetches page 1.
        if (inAnimation) {
            mView.showLoadingIndicator("加载中...");
            getCompanyDate(1);
        }
    }

    @Override
    public void getCompanyDate(int currentPage) {
        mJuInterface.getAllDecoCompany(currentPage, new JuInterface.GetAllDecoCompanyCallBack() {
            @Override
            public void onSuccess(List<DecorCompanyBean> companyBeanList) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // This tests the captured argument, not mPage, so a page-1 reply still clears the
                // list before adding its rows.
                if(currentPage==1){
                    mDecorCompanyBeanList.clear();
                }
                mDecorCompanyBeanList.addAll(companyBeanList);
                mView.render(mDecorCompanyBeanList);
                mView.loadCompleted();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                if (mView.noActive()) {
                    return;
                }
                // Rolls back the increment from loadMoreDate so the next load-more asks for the
                // same page again; for example, page 3 fails, mPage returns to 2, and the next
                // request asks for 3.
                if (mPage >= 1) {
                    mPage--;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
                mView.loadCompleted();
            }

            @Override
            public void noMoreDate() {
                if (mView.noActive()) {
                    return;
                }
                mView.showNoMoreDate();
            }
        });
    }

    @Override
    public void loadMoreDate() {
        mPage++;
        getCompanyDate(mPage);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getCompanyDate(mPage);
    }
}
