/*
 * Loads the user's history rights once from the profile service and pushes them to the view,
 * handling success, failure and auth failure. Each callback first checks noActive, so a view that
 * is no longer active is not touched. goToWeb replaces an empty title with a fixed default and
 * passes the formatted URL to the view's jumpTo.
 */
package com.eldedor.app.decor.page.historyright;

import androidx.annotation.NonNull;

import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;

import java.util.ArrayList;
import java.util.List;

class HistoryRightPresenter extends BasePresenter implements HistoryRightContract.Presenter {

    private HistoryRightContract.View mView;

    private final ProfileInterface mProfileService;
    /**
     * Holds every record received so far; success adds to it, and render is given the whole list
     * rather than only the new batch.
     */
    private List<HistoryRightsBean> mHistoryRightList;

    HistoryRightPresenter(HistoryRightContract.View view) {

        mView = view;

        mProfileService = ModelFactory.getProfileService();

        mHistoryRightList = new ArrayList<>();

    }

    @Override
    public void start(boolean firstRun) {

        // Only the first start fetches, and later calls leave the rendered rows untouched.
        if (!firstRun) {
            return;
        }

        mView.showLoadingIndicator("加载中...");

        mProfileService.getHistoryRight(new ProfileInterface.GetHistoryRightCallBack() {

            @Override
            public void onSuccess(List<HistoryRightsBean> allHistoryRightBean) {
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();

                    mHistoryRightList.addAll(allHistoryRightBean);

                    mView.render(mHistoryRightList);
                }
            }

            @Override
            public void onFailed(int errCode, @NonNull String errMsg) {
                if (!mView.noActive()) {
                    mView.hideLoadingIndicator();

                    mView.showMessage(errMsg);
                }
            }

            @Override
            public void onAuthFailed() {
                if (!mView.noActive()) {
                    mView.logOutShowLogIn();
                }
            }

        });

    }


    /**
     * 打开网页，标题为空时使用默认标题
     */
    @Override
    public void goToWeb(@NonNull String url, String title) {

        // TextUtil.isEmpty decides what counts as blank; an empty title becomes the fixed fallback
        // before the URL is formatted.
        title = TextUtil.isEmpty(title) ? "装修基金5000元" : title;

        mView.jumpTo(Format.urlFormat(url, title));

    }

}
