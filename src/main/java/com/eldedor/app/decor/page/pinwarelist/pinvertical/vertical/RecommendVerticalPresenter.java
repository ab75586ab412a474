/*
 * Presenter for the recommend page. It fetches the same pin sort list as the outer page, takes the
 * recommend section's banners and ware list, and sends banner URLs and wares to the view. It
 * stores the banner beans, so a later banner click index can pick the matching link to open. It
 * uses state inherited from VerticalPresenter: the view, the pin service and a loaded flag.
 */
package com.eldedor.app.decor.page.pinwarelist.pinvertical.vertical;

import androidx.annotation.NonNull;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.pinwarelist.PinWareListContract;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendVerticalPresenter extends VerticalPresenter {

    public RecommendVerticalPresenter(PinWareListContract.VerticalSortMainView view) {
        // Passes category index 0 to the parent; this class replaces the fetch and does not use
        // that index.
        super(view, 0);
    }

    @Override
    public void fetchVerticalSortWare() {
        // After one successful load, later calls do nothing. A failed load leaves loaded false, so
        // the next call retries.
        if (loaded) return;
        mView.showLoadingIndicator("加载中...");

        mPinInterface.getPinSortList(new PinInterface.PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareSortListBean) {

                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // getRecommend is not null-checked. The outer adapter only creates this page when
                // the recommend section exists and has wares.
                mBannerBeans = pinWareSortListBean.getRecommend().getBanner();
                mView.showBanner(getUrlList(mBannerBeans));
                mView.render(pinWareSortListBean.getRecommend().getWareList());
                // Set only after the view has been filled, so a fetch that returns while the view
                // is inactive is not counted as loaded.
                loaded = true;
            }

            @Override
            public void onFailed(int code, @NonNull String message) {

                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(message);
            }
        });
    }

    private List<PinWareSortListBean.BannerBean> mBannerBeans;

    /**
     * Returns an empty list for null or empty input. Otherwise it returns one formatted URL per
     * bean, in the same order, so banner position i matches bean i.
     */
    private List<String> getUrlList(List<PinWareSortListBean.BannerBean> bannerBeans) {

        if (Empty.isEmpty(bannerBeans)) {
            return Collections.emptyList();
        }
        List<String> urlList = new ArrayList<>(bannerBeans.size());

        for (PinWareSortListBean.BannerBean bannerBean : bannerBeans) {
            urlList.add(Format.formatImageUrl(bannerBean.getImageUrl()));
        }

        return urlList;
    }

    @Override
    public void clickBanner(int position) {
        if (Empty.isNotEmpty(mBannerBeans)) {
            PinWareSortListBean.BannerBean bannerBeans = mBannerBeans.get(position);
            Router.jumpTo(mView.getActivity(), bannerBeans.getAppUrl(), Format.urlFormat(bannerBeans.getLocationUrl()));
        }
    }
}
