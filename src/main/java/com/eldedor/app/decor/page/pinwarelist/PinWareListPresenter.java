/*
 * Loads the group-buy sort list and decides how the fragment shows it. When the response has
 * types, the list is cleared and the vertical child menu is shown; otherwise child fragments are
 * hidden and the ware sections are rendered in the plain list. Share title, description, url and
 * icon are cached from the last successful response and later handed to the view by showPinShare.
 * start ignores its refresh flag and always reloads.
 */
package com.eldedor.app.decor.page.pinwarelist;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼品列表 二级菜单页 Presenter
 */
public class PinWareListPresenter extends BasePresenter implements PinWareListContract.Presenter {

    private PinWareListContract.View mView;
    private PinInterface mPinInterface;
    /**
     * These stay null until the first successful load, so a showPinShare call before then passes
     * nulls to the view.
     */
    private String mShareTitle,mShareDescription,mShareUrl,mShareIconUrl;

    private List<PinWareSortListBean.WareSortBean.PinWareSortBean> mPinWareSortBeans;

    public PinWareListPresenter(PinWareListContract.View mView) {
        this.mView = mView;
        this.mPinInterface = ModelFactory.getPinService();
        mPinWareSortBeans = new ArrayList<>();
    }

    @Override
    public void start(boolean refresh) {
        getPinData();
    }

    @Override
    public void showPinShare(int position) {
        mView.sharePinList(position,mShareTitle,mShareDescription,mShareUrl,mShareIconUrl);
    }

    @Override
    public void getPinData() {
        mView.showLoadingIndicator();
        mPinInterface.getPinSortList(new PinInterface.PinSortCallBack() {
            @Override
            public void onSuccess(@NonNull PinWareSortListBean pinWareSortListBean) {
                // A result that arrives after the view is no longer active is dropped entirely,
                // and the share fields are then left unchanged.
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                if (Empty.isNotEmpty(pinWareSortListBean.getTypes())){
                    // Both branches clear the list first, so rows from an earlier load never
                    // remain beside the new content.
                    mView.clearData();
                    mView.showVerticalFragment();
                }else {
                    mView.clearData();
                    mView.hideAllFragment();
                    mView.render(pinWareSortListBean.getWareSort());
                }
                mShareTitle = pinWareSortListBean.getTitle();
                mShareDescription = pinWareSortListBean.getDescription();
                mShareUrl = pinWareSortListBean.getUrl();
                mShareIconUrl = pinWareSortListBean.getIconUrl();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                // A failure only hides the loading indicator; the current content and cached share
                // data are left as they were.
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
            }
        });
    }



}
